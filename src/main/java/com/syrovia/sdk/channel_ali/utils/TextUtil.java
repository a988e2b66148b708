package com.syrovia.sdk.channel_ali.utils;

public class TextUtil {

	/** True for null, empty and blank text. */
	public static boolean isStrNull(String str) {
		return str == null || str.trim().length() == 0;
	}
}
