/*
 * Holds one record of feature switches for a user, identified by key_id and uid, as eleven pairs
 * of strings: a *_bool state and a *_bool_msg text for each prefix. The states are strings, not
 * booleans, so any test of a switch is a string comparison made outside this class. The class does
 * no parsing, and every field is null until set.
 */
package com.elvatra.mobilepay.entity.login;

public class PermissionEntity {

	// 各 *_bool 字段为功能开关状态，*_bool_msg 为对应的说明文字

	private String key_id;

	/**
	 * key_id and uid are separate identifiers; neither is checked for null or format.
	 */
	private String uid;

	/**
	 * A state that was never set is null, which is different from an empty string, so a caller
	 * that tests it with equals on a literal gets false for both.
	 */
	private String sys_bool;
	private String sys_bool_msg;

	private String sj_bool;
	private String sj_bool_msg;

	private String gd_bool;
	private String gd_bool_msg;

	private String fyf_bool;
	private String fyf_bool_msg;

	private String sq_bool;
	private String sq_bool_msg;

	private String gg_bool;
	private String gg_bool_msg;

	private String gb_bool;
	private String gb_bool_msg;

	private String fr_bool;
	private String fr_bool_msg;

	private String wd_bool;
	private String wd_bool_msg;

	private String ad_bool;
	private String ad_bool_msg;

	private String yj_bool;
	private String yj_bool_msg;

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * The state accessors come first, one pair per prefix; each getter returns the stored string
	 * with no conversion or default.
	 */
	public String getSys_bool() {
		return sys_bool;
	}

	public void setSys_bool(String sys_bool) {
		this.sys_bool = sys_bool;
	}

	public String getSj_bool() {
		return sj_bool;
	}

	public void setSj_bool(String sj_bool) {
		this.sj_bool = sj_bool;
	}

	public String getGd_bool() {
		return gd_bool;
	}

	public void setGd_bool(String gd_bool) {
		this.gd_bool = gd_bool;
	}

	public String getFyf_bool() {
		return fyf_bool;
	}

	public void setFyf_bool(String fyf_bool) {
		this.fyf_bool = fyf_bool;
	}

	public String getSq_bool() {
		return sq_bool;
	}

	public void setSq_bool(String sq_bool) {
		this.sq_bool = sq_bool;
	}

	public String getGg_bool() {
		return gg_bool;
	}

	public void setGg_bool(String gg_bool) {
		this.gg_bool = gg_bool;
	}

	public String getGb_bool() {
		return gb_bool;
	}

	public void setGb_bool(String gb_bool) {
		this.gb_bool = gb_bool;
	}

	public String getFr_bool() {
		return fr_bool;
	}

	public void setFr_bool(String fr_bool) {
		this.fr_bool = fr_bool;
	}

	public String getWd_bool() {
		return wd_bool;
	}

	public void setWd_bool(String wd_bool) {
		this.wd_bool = wd_bool;
	}

	public String getAd_bool() {
		return ad_bool;
	}

	public void setAd_bool(String ad_bool) {
		this.ad_bool = ad_bool;
	}

	public String getYj_bool() {
		return yj_bool;
	}

	public void setYj_bool(String yj_bool) {
		this.yj_bool = yj_bool;
	}

	/**
	 * The text accessors follow in the same prefix order. Each pairs with the state of the same
	 * prefix by name only, and setting one never changes the other.
	 */
	public String getSys_bool_msg() {
		return sys_bool_msg;
	}

	public void setSys_bool_msg(String sys_bool_msg) {
		this.sys_bool_msg = sys_bool_msg;
	}

	public String getSj_bool_msg() {
		return sj_bool_msg;
	}

	public void setSj_bool_msg(String sj_bool_msg) {
		this.sj_bool_msg = sj_bool_msg;
	}

	public String getGd_bool_msg() {
		return gd_bool_msg;
	}

	public void setGd_bool_msg(String gd_bool_msg) {
		this.gd_bool_msg = gd_bool_msg;
	}

	public String getFyf_bool_msg() {
		return fyf_bool_msg;
	}

	public void setFyf_bool_msg(String fyf_bool_msg) {
		this.fyf_bool_msg = fyf_bool_msg;
	}

	public String getSq_bool_msg() {
		return sq_bool_msg;
	}

	public void setSq_bool_msg(String sq_bool_msg) {
		this.sq_bool_msg = sq_bool_msg;
	}

	public String getGg_bool_msg() {
		return gg_bool_msg;
	}

	public void setGg_bool_msg(String gg_bool_msg) {
		this.gg_bool_msg = gg_bool_msg;
	}

	public String getGb_bool_msg() {
		return gb_bool_msg;
	}

	public void setGb_bool_msg(String gb_bool_msg) {
		this.gb_bool_msg = gb_bool_msg;
	}

	public String getFr_bool_msg() {
		return fr_bool_msg;
	}

	public void setFr_bool_msg(String fr_bool_msg) {
		this.fr_bool_msg = fr_bool_msg;
	}

	public String getWd_bool_msg() {
		return wd_bool_msg;
	}

	public void setWd_bool_msg(String wd_bool_msg) {
		this.wd_bool_msg = wd_bool_msg;
	}

	public String getAd_bool_msg() {
		return ad_bool_msg;
	}

	public void setAd_bool_msg(String ad_bool_msg) {
		this.ad_bool_msg = ad_bool_msg;
	}

	public String getYj_bool_msg() {
		return yj_bool_msg;
	}

	public void setYj_bool_msg(String yj_bool_msg) {
		this.yj_bool_msg = yj_bool_msg;
	}

}
