/*
 * Sends a logout request for the player held in the model and turns the server reply into a result
 * code for the caller. getParams adds the player id and token to the base parameters, and dowork
 * posts them through a NetTask when the device is online, handling the reply in onPostExecute. A
 * code of 200 goes to onSuccess, while any other code, a null reply or no network goes to onFail.
 */
package com.syrovia.sdk.channel_ali.login;

import android.content.Context;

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

public class LogoutNetUtils extends NetModel<UserInfo, NetResultCode, NetResultCode> {

	public LogoutNetUtils() {
	}

	@Override
	public String name() {
		return "login";
	}

	@Override
	public String getUrl() {
		return Constant.URL_LOGOUT;
	}

	@Override
	public JSONObject getParams(Context context) {
		// Set to null when adding a field throws JSONException, so a partly filled object is never
		// returned.
		JSONObject params = null;
		try {
			params = super.getParams(context);
			params.put("player_id", model.getPlayer_id());
			params.put("player_token", model.getPlayer_token());
			Logger.msg("logout请求参数："+params);
		} catch (JSONException e) {
			e.printStackTrace();
			params = null;
		}
		return params;
	}
	
	@Override
	public boolean dowork(final Context ctx, final NetCallBack<NetResultCode, NetResultCode> callback) {
		if (NetworkImpl.isNetworkConnected(ctx)) {
			new NetTask(){
				@Override
				protected void onPostExecute(JSONObject result) {
					if (JsonUtil.isNull(result)) {
						if(callback != null){
							callback.onFail(new NetResultBuild(-1, "网络异常").create());
						}
					} else {
							Logger.msg("logout响应参数："+ result);
							// A reply with no code field reads as 0, so it is reported through
							// onFail with code 0 and the server's msg.
							int code = result.optInt("code", 0);
							if (code == 200) {
								if(callback != null){
									callback.onSuccess(new NetResultBuild(code, result.optString("msg")).create());
								}
							} else {
								if(callback != null){
									callback.onFail(new NetResultBuild(code, result.optString("msg")).create());
								}
							}
						}
				}
				
			}.execute(ctx, getUrl(), getParams(ctx).toString(), true, false, false, false);
		} else {
			try {
				DialogUtil.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(callback != null){
				callback.onFail(new NetResultBuild(5, "请检查网络").create());
			}
		}
		// Returns true in both branches, so the outcome reaches the caller only through the
		// callback.
		return true;
	}
}
