package com.syrovia.sdk.channel_ali.utils;

/**
 * The backend's URLs, under server_url of channel_config_yf.properties (read by initSDK, which
 * comes first).
 */
public class Constant {
	private static final String SERVER_URL = Util.channelConfigMap.get("server_url");

	public static final String URL_LOGIN = SERVER_URL + "login";
	public static final String URL_LOGOUT = SERVER_URL + "logout";
	public static final String URL_PAY = SERVER_URL + "pay";
	public static final String URL_QUERY_ORDER = SERVER_URL + "query_order";
	public static final String URL_ROLE_UPDATE = SERVER_URL + "role_update";
}
