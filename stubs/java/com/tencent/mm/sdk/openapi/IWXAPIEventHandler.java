/*
 * Stand-in for the WeChat SDK (WeChat and its sign-in are not rebuilt): only what WXEntryActivity uses.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
