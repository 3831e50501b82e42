/*
 * Describes the conditions of one upgrade level: a key, a type code with its text, share
 * thresholds, a payment amount, direct and indirect task targets, and two partner fees. It has
 * accessors only. The four task fields share names with those in PartnerMemberEntity, but no
 * comparison between a config and a member's figures happens in this class.
 */
package com.elvatra.mobilepay.entity.home;

public class UpgradeConfigEntity {

	private String key_id;// 等级
	/**
	 * An int code with no set of allowed values fixed here; type_msg carries separate text, and
	 * setting one never changes the other.
	 */
	private int type; // 会员和店主类型
	private String type_msg; // 类型说明

	/**
	 * Thresholds are plain ints with no range check; an unset threshold reads as 0.
	 */
	private int shar_user_number;// 共享用户数
	private int shar_store_number;// 共享商户数
	/**
	 * All three money fields are floats, and each reads as 0.0f until set.
	 */
	private float pay_money; // 缴费金额

	/**
	 * These task targets have getters and setters in a different order from their declarations;
	 * the order has no effect on behavior.
	 */
	private int direct_action_p; // 直推任务人数
	private int direct_action_l; // 直推任务里程
	private int indirect_p; // 间推任务人数
	private int indirect_l; // 间推任务里程
	private float bai_money; // 百城合伙人缴费金额
	private float pu_money; // 普通合伙人缴费金额

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getShar_user_number() {
		return shar_user_number;
	}

	public void setShar_user_number(int shar_user_number) {
		this.shar_user_number = shar_user_number;
	}

	public int getShar_store_number() {
		return shar_store_number;
	}

	public void setShar_store_number(int shar_store_number) {
		this.shar_store_number = shar_store_number;
	}

	public float getPay_money() {
		return pay_money;
	}

	public void setPay_money(float pay_money) {
		this.pay_money = pay_money;
	}

	public float getBai_money() {
		return bai_money;
	}

	public void setBai_money(float bai_money) {
		this.bai_money = bai_money;
	}

	public float getPu_money() {
		return pu_money;
	}

	public void setPu_money(float pu_money) {
		this.pu_money = pu_money;
	}

	public int getDirect_action_p() {
		return direct_action_p;
	}

	public void setDirect_action_p(int direct_action_p) {
		this.direct_action_p = direct_action_p;
	}

	public int getDirect_action_l() {
		return direct_action_l;
	}

	public void setDirect_action_l(int direct_action_l) {
		this.direct_action_l = direct_action_l;
	}

	public int getIndirect_l() {
		return indirect_l;
	}

	public void setIndirect_l(int indirect_l) {
		this.indirect_l = indirect_l;
	}

	public int getIndirect_p() {
		return indirect_p;
	}

	public void setIndirect_p(int indirect_p) {
		this.indirect_p = indirect_p;
	}

	public String getType_msg() {
		return type_msg;
	}

	public void setType_msg(String type_msg) {
		this.type_msg = type_msg;
	}
}
