/*
 * Stand-in for the WeChat SDK (WeChat and its sign-in are not rebuilt): only what WXEntryActivity uses.
 */
package com.tencent.mm.sdk.openapi;

/** WeChat's answer to a request of the app's. */
public class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
