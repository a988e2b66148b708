package com.syrovia.yfsdk.net;

import android.content.Context;
import android.os.AsyncTask;

import com.syrovia.yfsdk.utils.JsonUtil;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One backend request: params are the Context, the url, the body and Encrypt's four booleans.
 * The reply is handed to onPostExecute, its "data" decoded into an object on code 200.
 */
public class NetTask extends AsyncTask<Object, Integer, JSONObject> {

	@Override
	protected JSONObject doInBackground(Object... params) {
		Context ctx = (Context) params[0];
		Encrypt encrypt = new Encrypt((Boolean) params[3], (Boolean) params[4], (Boolean) params[5], (Boolean) params[6]);
		InputStream in = GetDataImpl.getInstance(ctx).doRequest((String) params[1], (String) params[2], encrypt);
		if (in == null) {
			return JsonUtil.createErrorJson(5, "获取数据失败");
		}
		String str = encrypt.readFromNetStream(in);
		if (str == null) {
			return null;
		}
		try {
			JSONObject result = new JSONObject(str);
			if (result.optInt("code") == 200) {
				String data = result.optString("data");
				if (data != null && !data.equals("null")) {
					result.put("data", new JSONObject(encrypt.decode(data)));
				}
			}
			return result;
		} catch (JSONException e) {
			return JsonUtil.createErrorJson(5, "数据格式异常", str);
		}
	}
}
