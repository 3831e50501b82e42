/*
 * Collects a merchant qualification form: legal person and enterprise details, area selection,
 * bank account, document and photo references, scenario and identity fields. Setters fill it field
 * by field, and verifyInfo reports whether every required field holds text. The display fields
 * (area_names, bank_name and the three *_msg strings) and action are not part of that check.
 */
package com.elvatra.mobilepay.entity.home;

import android.text.TextUtils;

public class QualificationBEntity {

	/**
	 * The next five fields and bank_name hold display text only; verifyInfo ignores them, so
	 * leaving them null does not block the form.
	 */
	private String area_names;// 地域-名称
	private String legal_person;// 法人
	private String enterprise_name;// 商户/企业名称
	private String p_type_msg;// 地域-合伙人
	private String class_type_msg;// 地域-类别
	private String enterprise_type_msg;// 地域-企业(商户)类型

	private String license_number;// 营业执照编号

	private String acct_name; // 账户名称
	private String cert_id; // 法人身份证
	private String phone_num; // 收款人手机号
	private String enterprise_type; //企业类型
	/**
	 * Starts as "" rather than null, but TextUtils.isEmpty treats both alike, so verifyInfo still
	 * fails until setArea_ids supplies a non-empty value.
	 */
	private String area_ids = "";// 地域-ID
	private String bank_id;// 银行ID
	private String bank_name; // 银行名称
	private String bank_card_number;// 银行卡号
	/**
	 * verifyInfo requires this field to be non-empty in the same way as bank_card_number.
	 */
	private String againBankCardNumber;// 再次输入银行卡号
	/**
	 * The document fields from here to other_certificates are plain strings; verifyInfo checks
	 * only that each is non-empty, never what it refers to.
	 */
	private String hand_card_img1;// 合照
	private String hand_license;// 营业执照
	private String hand_account_license;// 开户许可证
	private String license_chapter;// 执照公章
	private String other_certificates;// 其他证明文件
	private String scenario;// 场景
	/**
	 * Defaults to 1 and has no range check; verifyInfo does not read it.
	 */
	private int action = 1;// 操作

	public String getArea_names() {
		return area_names;
	}

	public void setArea_names(String area_names) {
		this.area_names = area_names;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getClass_type_msg() {
		return class_type_msg;
	}

	public void setClass_type_msg(String class_type_msg) {
		this.class_type_msg = class_type_msg;
	}

	public String getP_type_msg() {
		return p_type_msg;
	}

	public void setP_type_msg(String p_type_msg) {
		this.p_type_msg = p_type_msg;
	}

	public String getEnterprise_type_msg() {
		return enterprise_type_msg;
	}

	public void setEnterprise_type_msg(String enterprise_type_msg) {
		this.enterprise_type_msg = enterprise_type_msg;
	}

	public String getLegal_person() {
		return legal_person;
	}

	public void setLegal_person(String legal_person) {
		this.legal_person = legal_person;
	}

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

	public String getLicense_number() {
		return license_number;
	}

	public void setLicense_number(String license_number) {
		this.license_number = license_number;
	}

	public String getEnterprise_type() {
		return enterprise_type;
	}

	public void setEnterprise_type(String enterprise_type) {
		this.enterprise_type = enterprise_type;
	}

	public String getArea_ids() {
		return area_ids;
	}

	public void setArea_ids(String area_ids) {
		this.area_ids = area_ids;
	}

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public String getBank_card_number() {
		return bank_card_number;
	}

	public void setBank_card_number(String bank_card_number) {
		this.bank_card_number = bank_card_number;
	}

	public String getAgainBankCardNumber() {
		return againBankCardNumber;
	}

	public void setAgainBankCardNumber(String againBankCardNumber) {
		this.againBankCardNumber = againBankCardNumber;
	}

	public String getHand_card_img1() {
		return hand_card_img1;
	}

	public void setHand_card_img1(String hand_card_img1) {
		this.hand_card_img1 = hand_card_img1;
	}

	public String getHand_license() {
		return hand_license;
	}

	public void setHand_license(String hand_license) {
		this.hand_license = hand_license;
	}

	public String getHand_account_license() {
		return hand_account_license;
	}

	public void setHand_account_license(String hand_account_license) {
		this.hand_account_license = hand_account_license;
	}

	public String getLicense_chapter() {
		return license_chapter;
	}

	public void setLicense_chapter(String license_chapter) {
		this.license_chapter = license_chapter;
	}

	public String getOther_certificates() {
		return other_certificates;
	}

	public void setOther_certificates(String other_certificates) {
		this.other_certificates = other_certificates;
	}

	public String getScenario() {
		return scenario;
	}

	public void setScenario(String scenario) {
		this.scenario = scenario;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getAcct_name() {
		return acct_name;
	}

	public void setAcct_name(String acct_name) {
		this.acct_name = acct_name;
	}

	public String getCert_id() {
		return cert_id;
	}

	public void setCert_id(String cert_id) {
		this.cert_id = cert_id;
	}

	public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	/**
	 * Returns true only when all 17 required fields are non-null and non-empty. TextUtils.isEmpty
	 * treats null and "" the same. The flag is cleared instead of returning early, so every field
	 * is tested, but the result shows only that something is missing, not which field. Text made
	 * only of spaces counts as filled. Example: a form with every required field set except
	 * scenario runs all the checks and returns false.
	 */
	public boolean verifyInfo() {
		boolean b = true;
		if (TextUtils.isEmpty(legal_person)) {
			b = false;
		}
		if (TextUtils.isEmpty(enterprise_name)) {
			b = false;
		}
		if (TextUtils.isEmpty(license_number)) {
			b = false;
		}
		if (TextUtils.isEmpty(enterprise_type)) {
			b = false;
		}
		// This check can fail even on a fresh object that looks untouched, because of the ""
		// default above.
		if (TextUtils.isEmpty(area_ids)) {
			b = false;
		}
		if (TextUtils.isEmpty(bank_id)) {
			b = false;
		}
		if (TextUtils.isEmpty(bank_card_number)) {
			b = false;
		}
		if (TextUtils.isEmpty(againBankCardNumber)) {
			b = false;
		}
		if (TextUtils.isEmpty(hand_card_img1)) {
			b = false;
		}
		if (TextUtils.isEmpty(hand_license)) {
			b = false;
		}
		if (TextUtils.isEmpty(hand_account_license)) {
			b = false;
		}
		if (TextUtils.isEmpty(license_chapter)) {
			b = false;
		}
		if (TextUtils.isEmpty(other_certificates)) {
			b = false;
		}
		if (TextUtils.isEmpty(scenario)) {
			b = false;
		}
		// The identity and contact fields are checked last; their order does not change the
		// result, since every check only clears the same flag.
		if (TextUtils.isEmpty(acct_name)) {
			b = false;
		}
		if (TextUtils.isEmpty(cert_id)) {
			b = false;
		}
		if (TextUtils.isEmpty(phone_num)) {
			b = false;
		}
		return b;
	}

}
