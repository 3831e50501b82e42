/*
 * Holds three image path strings and implements Serializable so the whole object can go through
 * Java serialization. No serialVersionUID is declared, so the runtime computes one from the class
 * shape, and adding or renaming a field changes it.
 */
package com.elvatra.mobilepay.entity.home;

import java.io.Serializable;

public class RealQEntity implements Serializable {

	private String personPath; // 头像路径
	private String cardPath; // 身份证正面照路径
	/**
	 * A separate field from personPath with its own getter and setter; the two names differ by one
	 * letter.
	 */
	private String persionPath; // 手持身份证路径

	public RealQEntity() {
		super();
	}

	public String getPersonPath() {
		return personPath;
	}

	public void setPersonPath(String personPath) {
		this.personPath = personPath;
	}

	public String getCardPath() {
		return cardPath;
	}

	public void setCardPath(String cardPath) {
		this.cardPath = cardPath;
	}

	public String getPersionPath() {
		return persionPath;
	}

	public void setPersionPath(String persionPath) {
		this.persionPath = persionPath;
	}
}
