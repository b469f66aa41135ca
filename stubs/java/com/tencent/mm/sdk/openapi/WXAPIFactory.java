/*
 * Stand-in for the WeChat SDK (WeChat and its sign-in are not rebuilt): only what WXEntryActivity uses.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	/** The extra that carries a response's error code. */
	public static final String EXTRA_RESP_ERR_CODE = "wxapi_resp_err_code";
	/** The extra that marks a request. */
	public static final String EXTRA_REQ = "wxapi_req";

	/**
	 * Ignores context, appId and checkSignature, and registerApp always answers true, whereas
	 * WeChat's real registration can fail.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.hasExtra(EXTRA_RESP_ERR_CODE)) {
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra(EXTRA_RESP_ERR_CODE, 0);
					handler.onResp(resp);
					return true;
				}
				if (intent.hasExtra(EXTRA_REQ)) {
					handler.onReq(new BaseReq());
					return true;
				}
				return false;
			}
		};
	}
}
