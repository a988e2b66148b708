/*
 * Declares reading an object from JSON and building JSON from it.
 */
package com.syrovia.sdk.channel_ali.model;

import org.json.JSONObject;

public interface JsonParseInterface {

	public void parseJson(JSONObject jsonObject);
	
	public JSONObject buildJson();
	
	public String getShotName();
}
