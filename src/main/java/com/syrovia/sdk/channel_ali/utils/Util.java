package com.syrovia.sdk.channel_ali.utils;

import java.util.Map;

public class Util {
	/** channel_config_yf.properties, read by initSDK. */
	public static Map<String, String> channelConfigMap;
}
