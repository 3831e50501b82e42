/*
 * Bundles the data for an upgrade view: the referrer's merchant info, the upgrade conditions held
 * in an UpgradeConfigEntity, and two share counts. It holds data only; the references stay null
 * and the counts stay 0 until set.
 */
package com.elvatra.mobilepay.entity.home;

public class UpdateInfoEntity {

	private MerchantsInfoEntity parent;
	private UpgradeConfigEntity config;

	/**
	 * These counts are stored separately from shar_user_number and shar_store_number in the
	 * config, and nothing here compares or syncs them.
	 */
	private int share_member_num;
	private int share_merchants_num;



	public int getShare_member_num() {
		return share_member_num;
	}

	public void setShare_member_num(int share_member_num) {
		this.share_member_num = share_member_num;
	}

	public int getShare_merchants_num() {
		return share_merchants_num;
	}

	public void setShare_merchants_num(int share_merchants_num) {
		this.share_merchants_num = share_merchants_num;
	}

	public MerchantsInfoEntity getParent() {
		return parent;
	}

	public void setParent(MerchantsInfoEntity parent) {
		this.parent = parent;
	}

	public UpgradeConfigEntity getConfig() {
		return config;
	}

	public void setConfig(UpgradeConfigEntity config) {
		this.config = config;
	}

}
