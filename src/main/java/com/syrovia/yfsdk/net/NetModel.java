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

	public NetModel<M, S, F> setModle(M model) {
		this.model = model;
		return this;
	}

	/**
	 * The fields every request carries: the game, the channel and the request's name.
	 */
	protected JSONObject getParames(Context context) {
		JSONObject parames = new JSONObject();
		SDKConfigData sdkParams = YFSDK.getInstance(context).getSDKParams();
		try {
			parames.put("game_id", sdkParams.getString("game_id"));
			parames.put("channel_id", sdkParams.getString("channel_id"));
			parames.put("action", name());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return parames;
	}

	public abstract boolean dowork(Context context, NetCallBack<S, F> callback);

	protected abstract String name();

	protected abstract String getUrl();
}
