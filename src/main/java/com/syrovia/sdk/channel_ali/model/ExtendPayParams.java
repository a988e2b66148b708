/*
 * Carries a payment request plus the signing fields a channel needs. It is built by copying an
 * existing PayParams and serialised by adding accountId, signType and sign to the inherited pay
 * JSON. formatPrice is stored and read back but is neither copied nor written to JSON.
 */
package com.syrovia.sdk.channel_ali.model;

import com.syrovia.yfsdk.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendPayParams extends PayParams{
	/**
	 * The four extra fields start as empty strings, so toExtendPayJson writes "" for unset values
	 * instead of dropping the key, as JSONObject.put does with null.
	 */
	private String accountId = "";
	private String signType = "";
	private String sign = "";
	private String formatPrice = "";
	
	/**
	 * Copies eighteen fields one by one through the setters; any PayParams field not listed here
	 * keeps its default in the copy.
	 */
	public ExtendPayParams(PayParams payParams){
		this.setServerId(payParams.getServerId());
		this.setServerName(payParams.getServerName());
		this.setRoleId(payParams.getRoleId());
		this.setRoleName(payParams.getRoleName());
		this.setVipLevel(payParams.getVipLevel());
		this.setRoleLevel(payParams.getRoleLevel());
		this.setDataType(payParams.getDataType());
		this.setCpCallbackurl(payParams.getCpCallbackurl());
		this.setCallbackurl(payParams.getCallbackurl());
		this.setCpOrderId(payParams.getCpOrderId());
		this.setExtension(payParams.getExtension());
		this.setOrderId(payParams.getOrderId());
		this.setProductId(payParams.getProductId());
		this.setProductName(payParams.getProductName());
		this.setProductdesc(payParams.getProductdesc());
		this.setPrice(payParams.getPrice());
		this.setBuyNum(payParams.getBuyNum());
		this.setCoinNum(payParams.getCoinNum());
	}
	
	public JSONObject toExtendPayJson(){
		JSONObject jsonObject = toPayJson();
		try {
			jsonObject.put("accountId", this.accountId);
			jsonObject.put("signType", this.signType);
			jsonObject.put("sign", this.sign);
		} catch (JSONException e) {
			// A put failure is only printed, so the caller may get the base pay JSON without some
			// of the extra keys.
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getSignType() {
		return signType;
	}
	public void setSignType(String signType) {
		this.signType = signType;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getFormatPrice() {
		return formatPrice;
	}

	public void setFormatPrice(String formatPrice) {
		this.formatPrice = formatPrice;
	}

}
