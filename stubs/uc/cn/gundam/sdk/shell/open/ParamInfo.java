/* Stand-in for the UC game SDK (a third-party sign-in and billing SDK that no registry serves): only what the channel calls. */
package cn.gundam.sdk.shell.open;

public class ParamInfo {
	private int gameId;
	private UCOrientation orientation;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}
}
