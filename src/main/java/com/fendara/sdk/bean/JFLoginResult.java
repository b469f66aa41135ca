/*
 * Immutable id and token of one sign-in. The server makes it, and FendaRaPlatform keeps it as the
 * current user.
 */
package com.fendara.sdk.bean;

/**
 * @title: 登录结果: the user id and token that the platform's sign-in answers.
 */
public class JFLoginResult {
	private final String userId;
	private final String token;

	public JFLoginResult(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
