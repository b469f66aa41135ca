/*
 * Builds WXEntryActivity with an intent that the WeChat API stub reads as a response carrying a
 * chosen error code. Each run checks that the activity finishes and starts TestsDemo with
 * WXCallback "ok". Only ERR_OK may give WXResult true.
 */
package com.calrania.football.FendaRa.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.tests.TestsDemo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat's response goes back to the game, and the callback activity finishes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private static Intent answer(int errCode) {
		// Only the error-code extra is set, so handleIntent calls onResp with that code and never
		// onReq.
		Intent response = new Intent().putExtra(WXAPIFactory.EXTRA_RESP_ERR_CODE, errCode);
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, response).setup().get();
		assertTrue(entry.isFinishing());
		Intent game = shadowOf(entry).getNextStartedActivity();
		assertEquals(TestsDemo.class.getName(), game.getComponent().getClassName());
		assertEquals("ok", game.getStringExtra("WXCallback"));
		return game;
	}

	@Test
	public void onlyAnOkResponseReportsSuccess() {
		// Each default is the opposite of the expected value, so a missing WXResult extra fails
		// its assertion instead of passing by default.
		assertTrue(answer(BaseResp.ErrCode.ERR_OK).getBooleanExtra("WXResult", false));
		assertEquals(false, answer(BaseResp.ErrCode.ERR_USER_CANCEL).getBooleanExtra("WXResult", true));
	}
}
