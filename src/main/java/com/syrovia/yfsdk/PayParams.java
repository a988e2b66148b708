/*
 * Carries a game's order as mutable fields set one by one, then splits them into two JSON objects
 * for a pay request: toPayJson holds the product, price and order ids, and toRoleJson holds the
 * buying role. The static slot holds one order for the whole process, and setPayParams replaces
 * it.
 */
package com.syrovia.yfsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game's order: the product and price, and the role that buys it.
 */
public class PayParams {
	private static PayParams payParams;

	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String vipLevel;
	private String roleLevel;
	/**
	 * An int, so toRoleJson always sends it, as 0 when it was never set.
	 */
	private int dataType;
	private String cpCallbackurl;
	private String callbackurl;
	private String cpOrderId;
	private String extension;
	private String orderId;
	private String productId;
	private String productName;
	private String productdesc;
	/**
	 * A double; ExampleGame sets 6 for its 6-yuan order.
	 */
	private double price;
	/**
	 * buyNum and coinNum are ints, so unset ones are sent as 0 rather than left out the way null
	 * strings are.
	 */
	private int buyNum;
	private int coinNum;

	/** Keeps the last paid order. */
	public static void setPayParams(PayParams params) {
		payParams = params;
	}

	/** The order part of a pay request. Null fields are left out. */
	public JSONObject toPayJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("cpOrderId", cpOrderId);
			json.put("orderId", orderId);
			json.put("productId", productId);
			json.put("productName", productName);
			json.put("productdesc", productdesc);
			// A NaN or infinite price makes put throw, so buyNum and every key after it are
			// missing from the returned object.
			json.put("price", price);
			json.put("buyNum", buyNum);
			json.put("coinNum", coinNum);
			json.put("extension", extension);
			json.put("cpCallbackurl", cpCallbackurl);
			json.put("callbackurl", callbackurl);
		} catch (JSONException e) {
			// The failure is only printed and the JSON built so far is still returned, so a caller
			// gets a partial object, not an exception.
			e.printStackTrace();
		}
		return json;
	}

	/** The role part of a pay request. Null fields are left out. */
	public JSONObject toRoleJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("serverId", serverId);
			json.put("serverName", serverName);
			json.put("roleId", roleId);
			json.put("roleName", roleName);
			json.put("vipLevel", vipLevel);
			json.put("roleLevel", roleLevel);
			// Always written, as 0 when unset.
			json.put("dataType", dataType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getCpCallbackurl() {
		return cpCallbackurl;
	}

	public void setCpCallbackurl(String cpCallbackurl) {
		this.cpCallbackurl = cpCallbackurl;
	}

	public String getCallbackurl() {
		return callbackurl;
	}

	public void setCallbackurl(String callbackurl) {
		this.callbackurl = callbackurl;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductdesc() {
		return productdesc;
	}

	public void setProductdesc(String productdesc) {
		this.productdesc = productdesc;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}
}
