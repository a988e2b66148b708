/*
 * Sends a pay-order request for the current model. On a code-200 reply it copies the order id,
 * sign, sign type, account id, notify URL and amount from the reply's data into that same model
 * and passes it to onSuccess. getParams adds the player's token and id from UserInfo and the
 * model's pay and role JSON to the base parameters. dowork checks connectivity first, then runs a
 * NetTask on getUrl() with those parameters and handles the reply in onPostExecute. The model
 * field must be filled before dowork runs, because both the request builder and the reply handler
 * read it.
 */
package com.syrovia.sdk.channel_ali.pay;

import android.content.Context;

import com.syrovia.sdk.channel_ali.model.ExtendPayParams;
import com.syrovia.sdk.channel_ali.model.UserInfo;
import com.syrovia.sdk.channel_ali.utils.Constant;
import com.syrovia.sdk.channel_ali.utils.Logger;
import com.syrovia.yfsdk.net.NetCallBack;
import com.syrovia.yfsdk.net.NetModel;
import com.syrovia.yfsdk.net.NetResultBuild;
import com.syrovia.yfsdk.net.NetResultCode;
import com.syrovia.yfsdk.net.NetTask;
import com.syrovia.yfsdk.net.NetworkImpl;
import com.syrovia.yfsdk.utils.DialogUtil;
import com.syrovia.yfsdk.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the pay-order request and writes the order fields from the server reply back into the
 * same ExtendPayParams, which is then passed to onSuccess.
 */
public class NetUtil extends NetModel<ExtendPayParams, ExtendPayParams, NetResultCode> {

	@Override
	public JSONObject getParams(Context context) {
		JSONObject jsonObject = super.getParams(context);
		try {
			jsonObject.put("player_token", UserInfo.getInstance().getPlayer_token());
			jsonObject.put("player_id", UserInfo.getInstance().getPlayer_id());
			jsonObject.put("pay", model.toPayJson());
			jsonObject.put("role", model.toRoleJson());
		} catch (JSONException e) {
			// A JSONException is only printed, so the partly filled object is still returned and
			// sent.
			e.printStackTrace();
		}

		Logger.msg("u8支付请求参数：" + jsonObject.toString());
		return jsonObject;
	}

	@Override
	public boolean dowork(Context cxt, final NetCallBack<ExtendPayParams, NetResultCode> callback) {
		if (NetworkImpl.isNetworkConnected(cxt)) {
			new NetTask() {

				@Override
				protected void onPostExecute(final JSONObject result) {
					if(JsonUtil.isNull(result)){
						if (callback != null) {
							callback.onFail(new NetResultBuild(-1, "网络异常").create());
						}
					}else{
						Logger.msg("u8支付返回参数" + result.toString());
						// A missing code reads as 0, so the reply goes to onFail with code 0 and
						// the server's msg.
						int code = result.optInt("code", 0);
						if (code == 200) {
							JSONObject object = result.optJSONObject("data");
							// The null default lets a missing order_id be detected below, while
							// the other fields default to an empty string.
							String order_id = object.optString("order_id", null);
							model.setOrderId(order_id);
							model.setSign(object.optString("sign"));
							model.setSignType(object.optString("signType"));
							model.setAccountId(object.optString("accountId"));
							model.setCallbackurl(object.optString("notifyUrl"));
							model.setFormatPrice(object.optString("amount"));
							// The fields above are written before this check, so a failed order
							// still leaves them set on the model.
							if (order_id == null) {
								callback.onFail(new NetResultBuild(5, "下单失败").create());
								return;
							}
							callback.onSuccess(model);
						} else {

							callback.onFail(new NetResultBuild(code, result.optString("msg")).create());
						}
					}
				}

			}.execute(cxt, getUrl(), getParams(cxt).toString(), true, false, false, false);
		} else {
			try {
				// Any dialog still showing is closed. Exceptions from closing it are only printed,
				// so the failure callback below still runs.
				DialogUtil.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (callback != null) {
				callback.onFail(new NetResultBuild(5, "请检查网络").create());
			}
		}
		// True is returned on both paths, and the outcome arrives only through the callback.
		return true;
	}

	@Override
	public String name() {
		return "pay";
	}

	@Override
	public String getUrl() {
		return Constant.URL_PAY;
	}

}
