/*
 * Names the keys of a player's statistics form as string constants, so the code that writes that
 * JSON and the code that reads it agree.
 */
package com.syrovia.yfsdk.utils;

/**
 * Keys of a player's statistics form (UserInfo.toStatJson).
 */
public class Constant {
	/**
	 * Each value is the literal JSON key, so changing a value changes the form itself.
	 */
	public static final String PLAYER_ID = "player_id";
	public static final String PLAYER_TOKEN = "player_token";
	public static final String USER_NAME = "user_name";
	public static final String NENAME = "nename";
	public static final String CHANNEL_ID = "channel_id";
	public static final String MEM_ID = "mem_id";
	public static final String CHANNEL_TOKEN = "channel_token";
	public static final String AGENT = "agent";
	public static final String STATUS = "status";
	public static final String REG_TIME = "reg_time";
	public static final String LAST_LOGIN_TIME = "last_login_time";
	public static final String SUPPLY_INFO = "supply_info";
	public static final String IS_REG = "is_reg";
}
