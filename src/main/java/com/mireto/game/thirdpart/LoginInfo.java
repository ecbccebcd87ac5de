/*
 * A plain holder of four account strings (uid, sid, user name, avatar URL) with a getter and
 * setter for each; nothing is checked, so any field stays null until its setter runs.
 */
package com.mireto.game.thirdpart;

/**
 * The signed-in account that ComponentsUtil keeps in GamePlugin.loginInfo.
 */
public class LoginInfo {
	private String uid;
	private String sid;
	private String userName;
	private String avatarUrl;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
