/*
 * Holds the order details a game passes into pay: product, role, server and amount fields, all
 * kept as strings. It can be filled through setters or from a JSON string by way of a Bundle. It
 * also supplies derived values for requests: an order id, a fresh millisecond timestamp, and an
 * MD5 signature over that timestamp, which PoolPayCreateOrder sends together.
 */
package com.alvador.fengniao.sdk.framework;

import android.os.Bundle;

/**
 * 支付信息
 *
 */
public class PoolPayInfo {
	// 字段
	private String amount = "1"; // 充值金额
	private String productID = ""; // 产品ID
	private String productName = ""; // 产品名称
	private String productDesc = ""; // 产品描述
	private String roleID = ""; // 角色ID
	private String roleName = ""; // 角色名称
	private String roleLevel = ""; // 角色等级
	private String serverID = ""; // 服务器ID
	private String serverName = ""; // 服务器名称
	private String exchange = ""; // 兑换比率
	private String custom = ""; //自定义字段
	private String otherInfo = ""; //拓展字段
	/**
	 * Empty until getTimestamp runs; getTSign reads this field, not the clock.
	 */
	private String timestamp = ""; //时间戳

	/**
	 * Keeps the field defaults: amount is "1" and everything else is empty.
	 */
	public PoolPayInfo() {
	}

	/**
	 * 创建Pay Info
	 *
	 * @param jsonString 支付信息的json表示
	 */
	public PoolPayInfo(String jsonString) {
		// Keys are lower-case here, and Bundle.getString gives null for any absent key, replacing
		// the default. otherInfo and timestamp are not read, so they keep their empty defaults.
		Bundle b = PoolUtils.parseJsonString2Bundle(jsonString);

		this.amount = b.getString("amount");
		this.productID = b.getString("productid");
		this.productName = b.getString("productname");
		this.productDesc = b.getString("productdesc");

		this.roleID = b.getString("roleid");
		this.roleName = b.getString("rolename");
		this.roleLevel = b.getString("rolelevel");

		this.serverID = b.getString("serverid");
		this.serverName = b.getString("servername");

		this.exchange = b.getString("exchange");
		this.custom = b.getString("custom");
	}
	
	/**
	 * Builds a multi-line name = value dump of the eleven fields the JSON constructor sets;
	 * otherInfo and timestamp are not included.
	 */
	public String verboseInfo() {
		StringBuilder buf = new StringBuilder();
		buf.append("amount = ").append(this.amount).append('\n');
		buf.append("productID = ").append(this.productID).append('\n');
		buf.append("productName = ").append(this.productName).append('\n');
		buf.append("productDesc = ").append(this.productDesc).append('\n');

		buf.append("roleID = ").append(this.roleID).append('\n');
		buf.append("roleName = ").append(this.roleName).append('\n');
		buf.append("roleLevel = ").append(this.roleLevel).append('\n');

		buf.append("serverID = ").append(this.serverID).append('\n');
		buf.append("serverName = ").append(this.serverName).append('\n');

		buf.append("exchange = ").append(this.exchange).append('\n');
		buf.append("custom = ").append(this.custom);

		return buf.toString();
	}

	/**
	 * 获得金额
	 *
	 * @return 金额字符串
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productId) {
		productID = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}
	
	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * 生成订单编号, 规则是区服_角色号_时间, 如s0_123_12345678。
     * @return 订单编号
     */
	public String getOrderID() {
		// Gives a new value on every call, because the current time is read each time.
		return String.format("%s_%s_%s",serverID, roleID, System.currentTimeMillis());
	}

	/**
	 * 获取时间戳
	 * @return 时间戳
	 */
	public String getTimestamp() {
		// Overwrites the stored timestamp on each call, so a later getTSign signs the latest
		// value; for example, a clock of 12345 ms gives "12345".
		timestamp = String.format("%s",System.currentTimeMillis());
		return timestamp;
	}

	/**
	 * 获取时间戳签名
	 * @return 时间戳加签名密钥的MD5
	 */
	public String getTSign() {
		// Joins the stored timestamp with a fixed suffix and returns PoolUtils.getMD5Hex of the
		// result. If getTimestamp was never called, the timestamp part is empty.
		String nTime = String.format("%s%s",this.timestamp,"SIGN_KEY_PLACEHOLDER");
		return PoolUtils.getMD5Hex(nTime);
	}
}
