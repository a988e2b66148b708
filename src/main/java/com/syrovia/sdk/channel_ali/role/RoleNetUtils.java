/*
 * Posts the model's role data to the role-update URL with the player's token and id. When the
 * role's data type is 5, it also adds the charge amount. dowork runs a NetTask directly, with no
 * connectivity check or dialog dismissal. A code-200 reply maps to onSuccess, and any other code
 * or a null reply maps to onFail. setChargeMoney has to be called before dowork for the amount to
 * be sent, because getParams reads chargeMoney while it builds the request.
 */
package com.syrovia.sdk.channel_ali.role;

import android.content.Context;

import com.syrovia.sdk.channel_ali.model.UserInfo;
import com.syrovia.sdk.channel_ali.utils.Constant;
import com.syrovia.sdk.channel_ali.utils.Logger;
import com.syrovia.yfsdk.RoleParams;
import com.syrovia.yfsdk.net.NetCallBack;
import com.syrovia.yfsdk.net.NetModel;
import com.syrovia.yfsdk.net.NetResultBuild;
import com.syrovia.yfsdk.net.NetResultCode;
import com.syrovia.yfsdk.net.NetTask;
import com.syrovia.yfsdk.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleNetUtils extends NetModel<RoleParams, NetResultCode, NetResultCode> {

	@Override
	protected JSONObject getParams(Context context) {
		JSONObject jsonObject = super.getParams(context);
		try {
			jsonObject.put("role", model.toJson());
			jsonObject.put("player_token", UserInfo.getInstance().getPlayer_token());
			jsonObject.put("player_id", UserInfo.getInstance().getPlayer_id());
			// Only data type 5 carries a money field; for every other type the key is left out.
			if (model.getDataType() == 5) {
				// If setChargeMoney was never called, this sends the field's default of 0.0.
				jsonObject.put("money", chargeMoney);
			}
			// The log sits inside the try, so a JSONException skips it, but the partly filled
			// object is still returned.
			Logger.msg("RoleUpdate请求参数：" + jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public boolean dowork(Context ctx, final NetCallBack<NetResultCode, NetResultCode> callback) {
		new NetTask() {

			@Override
			protected void onPostExecute(final JSONObject result) {
				if (JsonUtil.isNull(result)) {
					if (callback != null) {
						callback.onFail(new NetResultBuild(-1, "网络异常").create());
					}
				} else {
					Logger.msg("RoleUpdate响应参数：" + result.toString());
					int code = result.optInt("code", 0);
					// Only code 200 counts as success. Any other code, including a missing one
					// read as 0, goes to onFail with the server's msg.
					if (code == 200) {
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
		// True is returned as soon as the task starts, and the result comes only through the
		// callback.
		return true;
	}

	@Override
	protected String name() {
		return "updateRoleInfo";
	}

	@Override
	protected String getUrl() {
		return Constant.URL_ROLE_UPDATE;
	}

	/**
	 * No range check is made, so negative or zero amounts are sent as given.
	 */
	public void setChargeMoney(double chargeMoney) {
		this.chargeMoney = chargeMoney;
	}

	private double chargeMoney;
}
