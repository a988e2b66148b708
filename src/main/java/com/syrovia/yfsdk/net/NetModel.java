package com.syrovia.yfsdk.net;

import android.content.Context;

import com.syrovia.yfsdk.SDKConfigData;
import com.syrovia.yfsdk.YFSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One backend request about a model M, reporting S on success and F on failure.
 */
public abstract class NetModel<M, S, F> {
	protected M model;

	public NetModel<M, S, F> setModel(M model) {
		this.model = model;
		return this;
	}

	/**
	 * The fields every request carries: the game, the channel and the request's name.
	 */
	protected JSONObject getParams(Context context) {
		JSONObject params = new JSONObject();
		SDKConfigData sdkParams = YFSDK.getInstance(context).getSDKParams();
		try {
			params.put("game_id", sdkParams.getString("game_id"));
			params.put("channel_id", sdkParams.getString("channel_id"));
			params.put("action", name());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	public abstract boolean dowork(Context context, NetCallBack<S, F> callback);

	protected abstract String name();

	protected abstract String getUrl();
}
