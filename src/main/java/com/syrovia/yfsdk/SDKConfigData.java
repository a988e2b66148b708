package com.syrovia.yfsdk;

import java.util.Map;

/**
 * The SDK's settings, read from its assets file.
 */
public class SDKConfigData {
	private final Map<String, String> configs;

	public SDKConfigData(Map<String, String> configs) {
		this.configs = configs;
	}

	public String getString(String key) {
		return configs.get(key);
	}
}
