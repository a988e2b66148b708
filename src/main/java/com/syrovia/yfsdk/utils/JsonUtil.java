package com.syrovia.yfsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/** True for no reply and for an empty one. */
	public static boolean isNull(JSONObject json) {
		return json == null || json.length() == 0;
	}

	public static JSONObject createErrorJson(int code, String msg) {
		return createErrorJson(code, msg, null);
	}

	/** A reply of the client's own: code, msg and, when given, the raw data. */
	public static JSONObject createErrorJson(int code, String msg, String data) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("msg", msg);
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
