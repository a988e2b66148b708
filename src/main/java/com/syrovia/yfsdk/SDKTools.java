/*
 * Loads .properties files from assets into plain string maps; YFSDK reads its own settings this
 * way, and ExampleGame reads the channel settings.
 */
package com.syrovia.yfsdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

	/**
	 * Reads a properties file from assets. A missing file gives an empty map.
	 */
	public static Map<String, String> getAssetPropConfig(Context context, String assetName) {
		Map<String, String> map = new HashMap<String, String>();
		try (InputStream in = context.getAssets().open(assetName)) {
			Properties properties = new Properties();
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String key : properties.stringPropertyNames()) {
				// Values are trimmed, so spaces at the end of a value in the file do not reach
				// callers.
				map.put(key, properties.getProperty(key).trim());
			}
		} catch (IOException e) {
			// A read error also ends here, and the map is empty because entries are copied only
			// after load has finished.
			e.printStackTrace();
		}
		return map;
	}
}
