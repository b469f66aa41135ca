/*
 * Activity that takes the SDK's response and hands it back to the game. onCreate builds the IWXAPI
 * client, registers the app id and passes the launching intent to handleIntent with this activity
 * as the handler. Requests are only logged. onResp turns the error code into a boolean, launches
 * TestsDemo with the result as extras and finishes.
 */
package com.calrania.football.FendaRa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.tests.TestsDemo;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		System.out.println("-------------------IWXAPIEventHandler---------------");
		
		final String WXAPP_ID = "YOUR_WX_APP_ID";
		api = WXAPIFactory.createWXAPI(this, WXAPP_ID, false);
		api.registerApp(WXAPP_ID);
		
		// handleIntent reads the intent that started this activity and calls back onReq or onResp
		// on this handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq arg0) {
		System.out.println("-------------------onReq---------------");
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("-------------------onResp---------------");
		// Only ERR_OK sets 1; user cancel, auth denial and any other code all leave 0, so WXResult
		// is false for each of them.
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = 1;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			break;
		default:
			break;
		}
		System.out.println("---------BaseResp.-----------------" + result);
		boolean wxResult = result == 1;
		
		// TestsDemo reads "WXCallback" and "WXResult" from this intent; the boolean is true only
		// for ERR_OK.
		Intent it = new Intent(WXEntryActivity.this, TestsDemo.class);
		it.putExtra("WXCallback", "ok");
		it.putExtra("WXResult", wxResult);
		WXEntryActivity.this.startActivity(it);
		
		// Finishing removes this entry activity so that back navigation does not return to it.
		finish();
	}
}
