// Stand-in for the host SDK's role info, which the game fills in.
package com.quicksdk.entity;

public class GameRoleInfo {

	private String serverName;
	private String gameRoleName;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}
}
