/*
 * Asks the server for the payment result of the model's order id and reports it through the
 * callback. getParams adds the player's id and token and the order id to the base parameters.
 * dowork runs a QueryNetTask, which polls the query URL until it gets code 200, for up to four
 * attempts about one second apart. Codes 200 and 210 then go to onSuccess and any other code goes
 * to onFail, each carrying the server's code and msg.
 */
package com.syrovia.sdk.channel_ali.pay;

import android.content.Context;

import com.syrovia.sdk.channel_ali.model.UserInfo;
import com.syrovia.sdk.channel_ali.utils.Constant;
import com.syrovia.yfsdk.utils.DialogUtil;
import com.syrovia.sdk.channel_ali.utils.Logger;
import com.syrovia.yfsdk.PayParams;
import com.syrovia.yfsdk.net.NetCallBack;
import com.syrovia.yfsdk.net.NetModel;
import com.syrovia.yfsdk.net.NetResultBuild;
import com.syrovia.yfsdk.net.NetResultCode;
import com.syrovia.yfsdk.net.NetworkImpl;
import com.syrovia.yfsdk.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询订单的支付结果
 */
public class QueryNetUtils extends NetModel<PayParams, NetResultCode, NetResultCode> {

	@Override
	public JSONObject getParams(Context context) {
		JSONObject jsonObject = super.getParams(context);
		try {
			jsonObject.put("player_id", UserInfo.getInstance().getPlayer_id());
			jsonObject.put("player_token", UserInfo.getInstance().getPlayer_token());
			// The model must already hold the order id being queried.
			jsonObject.put("order_id", model.getOrderId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.msg("u8支付结果请求参数：" + jsonObject.toString());
		return jsonObject;
	}

	@Override
	public boolean dowork(Context ctx, final NetCallBack<NetResultCode, NetResultCode> callback) {
		Logger.msg("请求支付结果");

		if (NetworkImpl.isNetworkConnected(ctx)) {
			new QueryNetTask() {

				@Override
				protected void onPostExecute(final JSONObject result) {
					// A null or empty result is reported as -1 with a network-error message.
					if (JsonUtil.isNull(result)) {
						if (callback != null) {
							callback.onFail(new NetResultBuild(-1, "网络异常").create());
						}
					} else {
						Logger.msg("u8支付结果返回参数:"+result.toString());
						int code = result.optInt("code", 0);
						// Both 200 and 210 go to onSuccess. The code and msg are passed on so
						// the caller can tell them apart.
						if (code == 200 || code == 210) {
							if (callback != null) {
								callback.onSuccess(new NetResultBuild(code, result.optString("msg")).create());
							}
						} else {
							if (callback != null) {
								callback.onFail(new NetResultBuild(code, result.optString("msg")).create());
							}
						}
					}
				}

			}.execute(ctx, getUrl(), getParams(ctx).toString(), true, false, false, false);
		} else {
			try {
				// Closing the dialog may throw. The exception is printed so the callback still
				// gets the no-network failure.
				DialogUtil.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (callback != null) {
				callback.onFail(new NetResultBuild(5, "请检查网络").create());
			}
		}
		// True is returned whether or not the request was started.
		return true;
	}

	@Override
	protected String getUrl() {
		// QueryNetTask only polls when the URL equals this constant; any other URL skips its loop
		// and yields a parameter-error JSON.
		return Constant.URL_QUERY_ORDER;
	}

	@Override
	protected String name() {
		return "query";
	}
}
