/*
 * Holds a player's account and session data, reachable either as a lazily created shared instance
 * or as separate objects from the public constructor. NetUtils fills player_id, player_token and
 * agent from the login reply, and LogoutNetUtils reads the id and token back. toJson builds the
 * login request body, while toStatJson builds a flat record keyed by the yfsdk Constant names in
 * which every field is present.
 */
package com.syrovia.sdk.channel_ali.model;

import com.syrovia.yfsdk.RoleParams;
import com.syrovia.yfsdk.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	
	private String player_id;
	private String mem_id;
	private String channel_id;
	private String user_name;
	private String nename;
	private String status;
	private String reg_time;
	private String last_login_time;
	private String supply_info;
	private String is_reg;
	private String channel_token;
	private String player_token;
	private String agent;
	/**
	 * roleParams is kept for callers but is written by neither toJson nor toStatJson.
	 */
	private RoleParams roleParams;

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public String getMem_id() {
		return mem_id;
	}

	public void setMem_id(String mem_id) {
		this.mem_id = mem_id;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getNename() {
		return nename;
	}

	public void setNename(String nename) {
		this.nename = nename;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReg_time() {
		return reg_time;
	}

	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}

	public String getLast_login_time() {
		return last_login_time;
	}

	public void setLast_login_time(String last_login_time) {
		this.last_login_time = last_login_time;
	}

	public String getIs_reg() {
		return is_reg;
	}

	public void setIs_reg(String is_reg) {
		this.is_reg = is_reg;
	}

	public String getSupply_info() {
		return supply_info;
	}

	public void setSupply_info(String supply_info) {
		this.supply_info = supply_info;
	}

	public String getChannel_token() {
		return channel_token;
	}

	public void setChannel_token(String channel_token) {
		this.channel_token = channel_token;
	}

	public String getPlayer_token() {
		return player_token;
	}

	public void setPlayer_token(String player_token) {
		this.player_token = player_token;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public RoleParams getRoleParams() {
		return roleParams;
	}

	public void setRoleParams(RoleParams roleParams) {
		this.roleParams = roleParams;
	}

	/**
	 * Shared instance, which is null until the first getInstance call and again after
	 * recycleInstance.
	 */
	private static UserInfo instance;
	
	public static UserInfo getInstance(){
		if(instance == null){
			instance = new UserInfo();
		}
		return instance;
	}
	
	public UserInfo(){
		super();
	}
	
	/**
	 * Clears the shared instance so the next getInstance returns a new object with every field
	 * null; references already handed out keep the old data.
	 */
	public static void recycleInstance(){
		instance = null;
	}
	
	/**
	 * Null fields are dropped from the result, because JSONObject.put with a null value removes
	 * the key. user_name is written as userName and channel_token as sid, while supply_info,
	 * is_reg and roleParams are left out.
	 */
	public JSONObject toJson(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("player_id", player_id);
			jsonObject.put("player_token", player_token);
			jsonObject.put("mem_id", mem_id);
			jsonObject.put("channel_id", channel_id);
			jsonObject.put("userName", user_name);
			jsonObject.put("nename", nename);
			jsonObject.put("status", status);
			jsonObject.put("reg_time", reg_time);
			jsonObject.put("last_login_time", last_login_time);
			jsonObject.put("sid", channel_token);
			jsonObject.put("agent", agent);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Unlike toJson, every key is written, including supply_info and is_reg. Null fields become
	 * "", except is_reg, which becomes "0".
	 */
	public JSONObject toStatJson(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(Constant.PLAYER_ID, player_id != null ? player_id : "");
			jsonObject.put(Constant.PLAYER_TOKEN, player_token != null ? player_token : "");
			jsonObject.put(Constant.USER_NAME, user_name != null ? user_name : "");
			jsonObject.put(Constant.NENAME, nename != null ? nename : "");
			jsonObject.put(Constant.CHANNEL_ID, channel_id != null ? channel_id : "");
			jsonObject.put(Constant.MEM_ID, mem_id != null ? mem_id : "");
			jsonObject.put(Constant.CHANNEL_TOKEN, channel_token != null ? channel_token : "");
			jsonObject.put(Constant.AGENT, agent != null ? agent : "");
			jsonObject.put(Constant.STATUS, status != null ? status : "");
			jsonObject.put(Constant.REG_TIME, reg_time != null ? reg_time : "");
			jsonObject.put(Constant.LAST_LOGIN_TIME, last_login_time != null ? last_login_time : "");
			jsonObject.put(Constant.SUPPLY_INFO, supply_info != null ? supply_info : "");
			jsonObject.put(Constant.IS_REG, is_reg != null ? is_reg : "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

}
