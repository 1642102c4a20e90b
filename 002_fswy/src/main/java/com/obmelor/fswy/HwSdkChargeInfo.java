/*
 * A mutable bean holding one charge's values as Strings, each set and read through accessors.
 */
package com.obmelor.fswy;

/**
 * One charge, as ShowChargeView reads it from Unity's JSON.
 */
public class HwSdkChargeInfo {
	private String serverId;
	private String roleId;
	private String desc;
	/**
	 * Kept as text; in the charge test, amount "6" is paid as price=600, so it counts whole units.
	 */
	private String amount;
	private String sku;
	/**
	 * The charge test's ctext is passed through to the payment unchanged, as its extension.
	 */
	private String cText;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * The only field with a setter and no getter.
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getcText() {
		return cText;
	}

	public void setcText(String cText) {
		this.cText = cText;
	}
}
