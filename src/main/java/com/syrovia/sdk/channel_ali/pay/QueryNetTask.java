package com.syrovia.sdk.channel_ali.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.syrovia.sdk.channel_ali.utils.Constant;
import com.syrovia.yfsdk.net.Encrypt;
import com.syrovia.yfsdk.net.GetDataImpl;
import com.syrovia.yfsdk.utils.JsonUtil;
import com.syrovia.sdk.channel_ali.utils.Logger;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polls the order-query URL. It returns the first reply with code 200, or the last parsed non-200
 * reply once the third attempt has parsed or the fourth is done, with about one second between
 * attempts.
 */
public class QueryNetTask extends AsyncTask<Object, Integer, JSONObject> {
	public static final int PARAMS_COUNT = 7;

	@Override
	protected JSONObject doInBackground(Object... params) {
		JSONObject result = null;
		if (checkParams(params)) {
			Context ctx = (Context) params[0];
			String url = (String) params[1];
			String param = (String) params[2];
			Encrypt encrypt = new Encrypt((Boolean) params[3], (Boolean) params[4], (Boolean) params[5], (Boolean) params[6]);
			int count = 0;
			int code = 0;
			// Only the order-query URL enters the loop. Any other URL, or fewer than PARAMS_COUNT
			// arguments, ends at the "参数不正常" error below.
			while (Constant.URL_QUERY_ORDER.equals(url) && code != 200 && count < 4) {
				count++;
				InputStream in = GetDataImpl.getInstance(ctx).doRequest(url, param, encrypt);
				if (in == null) {
					Logger.msg("in is null");
					return JsonUtil.createErrorJson(5, "获取数据失败");
				} else {
					String str = encrypt.readFromNetStream(in);
					if (str != null) {
						try {
							result = new JSONObject(str);
							code = result.optInt("code");
							// Only code 200 returns early. Its "data" string is decoded and
							// replaced by the parsed object, unless it is the text null.
							if (code == 200) {
								String data = result.optString("data");
								if (data != null && !data.equals("null")) {
									data = encrypt.decode(data);
									result.put("data", new JSONObject(data));
								}
								return result;
							}
							Logger.msg("QueryNetTask" + result.toString());
							// A null body does not count toward this, so unreadable replies can
							// lead to a fourth request.
							if (count == 3) {
								return result;
							}
						} catch (JSONException e) {
							return JsonUtil.createErrorJson(5, "数据格式异常", str);
						}
					}
				}
				try {
					// Runs on the background thread, so the wait does not block the UI.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		if (result == null) {
			result = JsonUtil.createErrorJson(5, "参数不正常");
		}
		return result;
	}

	/**
	 * 
	 * 传入的参数至少是7个</br> ctx :Context</br> url : String</br> param: String</br>
	 * 其余4个为 Encrypt 所用的 Boolean</br>
	 * 
	 * @param params
	 * @return true 表示参数是正常的
	 */

	private boolean checkParams(Object... params) {
		boolean is = true;
		if (params.length < PARAMS_COUNT) {
			is = false;
		}
		return is;
	}

}
