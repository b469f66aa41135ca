/*
 * Calls TestsDemo's static entry points the way native code does and checks their effects.
 * Evidence comes from captured System.out lines, the stub server's orders and records, toasts and
 * the shared floating ball. Results meant for native code come out of the per-frame loop, which
 * runs only while an activity is resumed. So most tests call a static method, run frames, then
 * count the printed call. Output is captured before each test and restored after it. endGames
 * destroys every game still alive and resets the stub server's flags, because all of this state is
 * static.
 */
package org.cocos2dx.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendara.sdk.platform.FendaRaServer;
import com.fendara.sdk.util.FendaRaProgressDialog;
import com.fendara.sdk.widget.FendaRaFloatManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's calls as the native side makes them: TestsDemo's static methods, then the main looper. */
@RunWith(RobolectricTestRunner.class)
public class TestsDemoTest {
	/**
	 * Collects everything printed during one test; count and output read from it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	/**
	 * Every game launched in this test, so endGames can tear down those a test left running.
	 */
	private final List<ActivityController<TestsDemo>> games = new ArrayList<>();

	@Before
	public void captureOutput() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void endGames() {
		for (ActivityController<TestsDemo> game : games) {
			// Games that a test already destroyed are skipped, so their lifecycle is not driven a
			// second time.
			if (!game.get().isDestroyed()) {
				game.pause().stop().destroy();
			}
		}
		FendaRaServer.setRefuseSignIn(false);
		FendaRaServer.setPaid(false);
		System.setOut(console);
	}

	private ActivityController<TestsDemo> launch() {
		// setup runs create, start, postCreate, resume and visible, so the game is resumed and its
		// frame loop is running.
		ActivityController<TestsDemo> game = Robolectric.buildActivity(TestsDemo.class).setup();
		games.add(game);
		return game;
	}

	/** Runs what is due now, then a few frames. */
	private static void frames() {
		// Advances the paused main looper's clock by 50 ms, about three 16 ms frames, running
		// everything that falls due on the way.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private String output() {
		return out.toString(StandardCharsets.UTF_8);
	}

	private int count(String text) {
		// A limit of -1 keeps trailing empty pieces, so a match at the very end still counts. For
		// example, "ab" split on "b" gives 2 pieces, which is a count of 1.
		return output().split(Pattern.quote(text), -1).length - 1;
	}

	private static void reportRole(String name, String zid) {
		// With ("Neo", "7") this sends {"id":"r1","name":"Neo","lv":"3","zid":"7","zname":"Zone"}.
		// Later tests see the name as the login nick and the zid as the order's serverId.
		TestsDemo.qudaoTongJi(("{\"id\":\"r1\",\"name\":\"" + name + "\",\"lv\":\"3\",\"zid\":\"" + zid
				+ "\",\"zname\":\"Zone\"}").getBytes(StandardCharsets.UTF_8), 1);
	}

	/** The SDK is initialized once, again after the game is destroyed; frames run only while resumed. */
	@Test
	public void launchInitializesTheSdkOnceAndFramesRunWhileResumed() {
		ActivityController<TestsDemo> first = launch();
		// The second launch prints no second doInit line. Init happens again only once every game
		// has been destroyed.
		launch();
		assertEquals(1, count("FendaRaPlatform.doInit appId=YOUR_APP_ID channelId=510002"));

		first.pause();
		games.get(1).pause();
		// With both games paused no frame runs, so the version check's answer waits. Resuming only
		// the first game then delivers it exactly once.
		TestsDemo.qudaoSdkCheckClientVersion();
		frames();
		assertEquals(0, count("qudaoSdkCheckClientVersionFinish()"));
		first.resume();
		frames();
		assertEquals(1, count("qudaoSdkCheckClientVersionFinish()"));

		for (ActivityController<TestsDemo> game : games) {
			game.pause().stop().destroy();
		}
		launch();
		assertEquals(2, count("FendaRaPlatform.doInit"));
	}

	/** The sign-in's user reaches native code on the next frame, with the reported nick. */
	@Test
	public void loginReachesNativeOnTheNextFrame() {
		launch();
		reportRole("Neo", "7");
		TestsDemo.openQudaoLoginWindow();
		// idle runs the posted sign-in without advancing time. The ids are set and the ball is
		// shown, but the printed success still waits for a frame.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(TestsDemo.g_uid.isEmpty());
		assertFalse(TestsDemo.g_sid.isEmpty());
		assertNotNull(FendaRaFloatManager.btn_floatView.getParent());
		// The latest dialog is the SDK's progress dialog, already dismissed by the time the
		// sign-in ran.
		assertSame(FendaRaProgressDialog.dialog, ShadowDialog.getLatestDialog());
		assertFalse(FendaRaProgressDialog.dialog.isShowing());
		frames();
		assertEquals(1, count("qudaoSdkLoginSuccess(" + TestsDemo.g_sid + ", " + TestsDemo.g_uid + ", Neo)"));
	}

	@Test
	public void refusedSignInDropsThePendingLogin() {
		ActivityController<TestsDemo> game = launch();
		// The first sign-in succeeds while the game is paused, so its success stays pending. The
		// refused second sign-in must drop it, and after resume nothing is printed.
		game.pause();
		TestsDemo.openQudaoLoginWindow();
		shadowOf(Looper.getMainLooper()).idle();
		FendaRaServer.setRefuseSignIn(true);
		TestsDemo.openQudaoLoginWindow();
		shadowOf(Looper.getMainLooper()).idle();
		game.resume();
		frames();
		assertEquals(0, count("qudaoSdkLoginSuccess("));
	}

	@Test
	public void logoutTakesTheBallAwayAndReturnsToTheGameLogin() {
		launch();
		TestsDemo.openQudaoLoginWindow();
		frames();
		// Logout runs after a frame-delivered login. It must detach the ball and reopen the game's
		// own login exactly once.
		TestsDemo.openQudaoLogout();
		frames();
		assertNull(FendaRaFloatManager.btn_floatView.getParent());
		assertEquals(1, count("enterMieshiLogin(重新登录)"));
	}

	/** Unpaid: billing gets the order from the product string and the player sees why it failed. */
	@Test
	public void unpaidRechargeShowsTheBillingMessage() {
		launch();
		reportRole("Neo", "7");
		// From "Gold,1001,4.99USD" billing gets goodsName Gold, gameGoodsId 1001 and goodsPrice
		// 4.99. The serverId 7 comes from the reported role's zid.
		TestsDemo.openQudaoChongzhi("o-1".getBytes(), 499, "Gold,1001,4.99USD".getBytes());
		frames();
		// orders is a static list that earlier tests also fill, so only its last entry belongs to
		// this call.
		String order = FendaRaServer.orders.get(FendaRaServer.orders.size() - 1);
		assertTrue(order, order.contains("serverId=7 cpOrderId=o-1 gameGoodsId=1001 goodsName=Gold"));
		assertTrue(order, order.contains("goodsPrice=4.99 "));
		// The failure reaches the player as a toast, and nothing is printed for native code.
		assertEquals("Order o-1 of 4.99 USD was not paid", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("qudaoSdkQudaoChongzhiFinish()"));
	}

	/** Paid (only the test sets it). */
	@Test
	public void paidRechargeReachesNativeOnTheNextFrame() {
		launch();
		// With charge answering paid, onFinish leads to the printed finish on the following
		// frames.
		FendaRaServer.setPaid(true);
		TestsDemo.openQudaoChongzhi("o-2".getBytes(), 99, "Gem,2002,0.99USD".getBytes());
		frames();
		assertEquals(1, count("qudaoSdkQudaoChongzhiFinish()"));
	}

	/** Type 10 maps milestone values to their record type; other values record nothing. */
	@Test
	public void levelMilestonesAreRecorded() {
		launch();
		// records is static and grows across tests, so the count starts from its current size.
		int before = FendaRaServer.records.size();
		// Value 20 is recorded as type 5 with zone 7 and name Neo. Value 3 is not a milestone and
		// adds nothing.
		TestsDemo.sinaTongji(10, 20, "7".getBytes(), "Neo".getBytes());
		TestsDemo.sinaTongji(10, 3, "7".getBytes(), "Neo".getBytes());
		assertEquals(before + 1, FendaRaServer.records.size());
		assertEquals("type=5 level=20 zoneId=7 roleName=Neo", FendaRaServer.records.get(before));
	}

	/** Only state 0 sets the session id. */
	@Test
	public void sessionIdIsSetOnlyForStateZero() {
		// Runs without any launched game. The state-1 call must leave the id that the state-0 call
		// set.
		TestsDemo.qudaoLoginSucessSetSid("s-9".getBytes(), 0);
		TestsDemo.qudaoLoginSucessSetSid("s-bad".getBytes(), 1);
		assertEquals("s-9", TestsDemo.g_sid);
	}

	/** Exit finishes the game, and destroying it takes the SDK's floating windows away. */
	@Test
	public void exitFinishesTheGame() {
		ActivityController<TestsDemo> game = launch();
		TestsDemo.openQudaoLoginWindow();
		frames();
		// exitSDK only finishes the activity. The destroy that removes the ball and prints
		// myDestroy is driven by the test itself.
		TestsDemo.exitSDK();
		frames();
		assertTrue(game.get().isFinishing());
		game.pause().stop().destroy();
		frames();
		assertNull(FendaRaFloatManager.btn_floatView.getParent());
		assertEquals(1, count("TestsDemo::myDestroy"));
	}

	@Test
	public void centerIsEntered() {
		TestsDemo game = launch().get();
		TestsDemo.openCenter();
		frames();
		assertTrue(game.inCenter);
	}
}
