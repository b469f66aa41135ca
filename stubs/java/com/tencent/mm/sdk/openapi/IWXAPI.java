/*
 * Stand-in for the WeChat SDK (WeChat and its sign-in are not rebuilt): only what WXEntryActivity uses.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Calls the handler's onResp or onReq with what the intent carries; false when it carries neither. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
