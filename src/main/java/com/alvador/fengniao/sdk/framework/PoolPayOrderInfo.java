/*
 * A read-only view of a created order, filled from the data object in the order server's reply.
 */
package com.alvador.fengniao.sdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息
 * 
 */
public class PoolPayOrderInfo {

	private String queryId; // 查询ID
	private String serverId; // 服务器ID
	private String roleId; // 角色ID
	private String postTime; // 下单时间
	private String postAmount; // 下单金额
	private String productId; // 商品id
	private String custom = ""; // 自定义字段
	private String currency = "RMB"; //货币, RMB
	private String other = ""; //拓展字段
	private String products = ""; // 商品组JSON字符串

	public PoolPayOrderInfo(JSONObject object) {
		// Keys are read in order, and the first missing one throws, leaving that field and every
		// later one at its initial value. For example, without currency the currency stays RMB and
		// custom, other and products stay empty, while a missing queryId leaves the first six
		// fields null.
		try {
			queryId = object.getString("queryId");
			serverId = object.getString("serverId");
			// The role id arrives under the key playerId.
			roleId = object.getString("playerId");
			postTime = object.getString("postTime");
			postAmount = object.getString("postAmount");
			productId = object.getString("productId");
			currency = object.getString("currency");
			custom = object.getString("custom");
			other = object.getString("other");
			products = object.getString("products");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getQueryId() {
		return queryId;
	}

	public String getServerID() {
		return serverId;
	}

	public String getRoleID() {
		return roleId;
	}

	public String getPostTime() {
		return postTime;
	}

	public String getPostAmount() {
		return postAmount;
	}

	public String getProductId() {
		return productId;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCustom() {
		return custom;
	}

	public String getOther() {
		return other;
	}

	public String getProducts() {
		return products;
	}

}
