/*
 * Holds a login's outcome: four values fixed at construction, plus token and gameId, which start
 * null and are filled in later by setters. toString prints all six, and GameActivity shows that
 * text.
 */
package com.syrovia.yfsdk;

/**
 * What a game gets from a login: the backend's player, the channel and the statistics form.
 */
public class LoginResult {
	private final String playerId;
	private final String channelId;
	private final String agent;
	private final String statJson;
	/**
	 * Stays null until setToken is called, and toString then prints it as null.
	 */
	private String token;
	private String gameId;

	public LoginResult(String playerId, String channelId, String agent, String statJson) {
		this.playerId = playerId;
		this.channelId = channelId;
		this.agent = agent;
		this.statJson = statJson;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		return "LoginResult{playerId=" + playerId + ", token=" + token + ", channelId=" + channelId
				+ ", gameId=" + gameId + ", agent=" + agent + ", statJson=" + statJson + "}";
	}
}
