/*
 * Holds the settings the game passes to doInit. Only appId is read back, as the app that sign-in
 * is asked for, and toString gives the text of doInit's log line.
 */
package com.fendara.sdk.bean;

/**
 * @title: SDK初始化信息
 */
public class FendaRaInitInfo {
	private String appId;
	private String channelId;
	private boolean debug;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	@Override
	public String toString() {
		return "appId=" + appId + " channelId=" + channelId + " debug=" + debug;
	}
}
