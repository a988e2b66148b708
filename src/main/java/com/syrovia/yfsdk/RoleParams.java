/*
 * Holds a role's fields, set one at a time, and turns them into the JSON object sent with a role
 * upload. A static slot keeps one RoleParams for the whole process.
 */
package com.syrovia.yfsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game's role, as uploaded to the backend.
 */
public class RoleParams {
	private static RoleParams roleParams;

	private String roleid;
	private String roleName;
	private String roleVip;
	private String roleLevel;
	private String serverId;
	private String serverName;
	/**
	 * An int, so toJson always sends it, as 0 when unset; ExampleGame sets 3.
	 */
	private int dataType;

	/** Keeps the last uploaded role. */
	public static void setRoleParams(RoleParams params) {
		roleParams = params;
	}

	/** The role part of a request. Null fields are left out. */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			// The keys differ from PayParams.toRoleJson (roleid against roleId, roleVip against
			// vipLevel), so the two role forms cannot be swapped.
			json.put("roleid", roleid);
			json.put("roleName", roleName);
			json.put("roleVip", roleVip);
			json.put("roleLevel", roleLevel);
			json.put("serverId", serverId);
			json.put("serverName", serverName);
			json.put("dataType", dataType);
		} catch (JSONException e) {
			// The failure is only printed, and the partial object is still returned.
			e.printStackTrace();
		}
		return json;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleVip(String roleVip) {
		this.roleVip = roleVip;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
}
