/*
 * Logs the player in by sending the whole UserInfo model as JSON, then writes the server-issued
 * player id, token and agent back into that same model. getParams nests model.toJson() under
 * user_info, and dowork posts it when the device is online, handling the reply in onPostExecute.
 * The success callback receives the updated model itself, which carries the player_id and
 * player_token that LogoutNetUtils sends later.
 */
package com.syrovia.sdk.channel_ali.login;

import android.content.Context;

import com.syrovia.sdk.channel_ali.model.UserInfo;
import com.syrovia.sdk.channel_ali.utils.Constant;
import com.syrovia.yfsdk.utils.DialogUtil;
import com.syrovia.sdk.channel_ali.utils.Logger;
import com.syrovia.yfsdk.net.NetCallBack;
import com.syrovia.yfsdk.net.NetModel;
import com.syrovia.yfsdk.net.NetResultBuild;
import com.syrovia.yfsdk.net.NetResultCode;
import com.syrovia.yfsdk.net.NetTask;
import com.syrovia.yfsdk.net.NetworkImpl;
import com.syrovia.yfsdk.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils extends NetModel<UserInfo, UserInfo, NetResultCode> {

	public NetUtils() {
	}

	@Override
	public String name() {
		return "login";
	}

	@Override
	public String getUrl() {
		return Constant.URL_LOGIN;
	}

	@Override
	public JSONObject getParams(Context context) {
		JSONObject params = null;
		try {
			params = super.getParams(context);
			params.put("user_info", model.toJson());
			Logger.msg("登陆请求参数"+params.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			params = null;
		}
		return params;
	}
	
	@Override
	public boolean dowork(final Context ctx, final NetCallBack<UserInfo, NetResultCode> callback) {
		if (NetworkImpl.isNetworkConnected(ctx)) {
			new NetTask(){
				@Override
				protected void onPostExecute(JSONObject result) {
					if (JsonUtil.isNull(result)) {
						if(callback != null){
							callback.onFail(new NetResultBuild(-1, "网络异常").create());
						}
					} else {
							Logger.msg("usdk登陆返回参数:" + result.toString());
							int code = result.optInt("code", 0);
							if (code == 200) {
								// Only a code of 200 reads the data object; the three fields are
								// copied with optString, so a key missing from data becomes an
								// empty string in the model.
								JSONObject object = result.optJSONObject("data");
								model.setPlayer_id(object.optString("player_id"));
								model.setPlayer_token(object.optString("player_token"));
								model.setAgent(object.optString("agent"));
								if(callback != null){
									callback.onSuccess(model);
								}
							} else {
								if(callback != null){
									// Any non-200 code, including 0 when the reply has no code
									// field, is passed on with the server's msg.
									callback.onFail(new NetResultBuild(code, result.optString("msg")).create());
								}
							}
						}
				}
			}.execute(ctx, getUrl(), getParams(ctx).toString(), true, false, false, false);
		} else {
			// Offline path: the dialog is dismissed first with any exception from it ignored, and
			// then code 5 is reported.
			try {
				DialogUtil.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(callback != null){
				callback.onFail(new NetResultBuild(5, "请检查网络").create());
			}
		}
		return true;
	}
}
