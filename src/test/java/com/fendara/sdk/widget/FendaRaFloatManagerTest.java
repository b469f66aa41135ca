/*
 * Sends synthetic touch sequences to the ball on a real Activity and reads FendaRaFloatManager's
 * static state. A move larger than the tap distance drags the ball, and a smaller one opens the
 * panel of the screen half the touch started in. The manager's state is static and shared across
 * tests, so every touch sets initx and inity before creating the ball, and closePanels removes
 * both panels after each test.
 */
package com.fendara.sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ball is dragged, or tapped to open the panel of its half of the screen. */
@RunWith(RobolectricTestRunner.class)
public class FendaRaFloatManagerTest {
	/**
	 * JUnit makes a new test instance per test, so each test gets a freshly created, started and
	 * resumed Activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void closePanels() {
		FendaRaFloatManager.removeWindowL(activity);
		FendaRaFloatManager.removeWindowR(activity);
	}

	/** Shows the ball at (x, y) and moves a finger on it from there by (dx, dy). */
	private void touch(int x, int y, int dx, int dy) {
		// The ball is placed from these static fields. Setting them here keeps the previous test's
		// drop point from leaking into this one.
		FendaRaFloatManager.initx = x;
		FendaRaFloatManager.inity = y;
		FendaRaFloatManager.creatFloatView(activity);
		send(MotionEvent.ACTION_DOWN, x, y);
		send(MotionEvent.ACTION_MOVE, x + dx, y + dy);
		send(MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void send(int action, int x, int y) {
		// Down time and event time are both 0, so the events carry no timing between them.
		FendaRaFloatManager.btn_floatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void dragMovesTheBallAndOpensNothing() {
		// A drag from (20,30) by (10,40) leaves the ball at (30,70), and bidy and initx keep that
		// drop point, so neither panel opens.
		touch(20, 30, 10, 40);
		idle();
		assertEquals(30, FendaRaFloatManager.params.x);
		assertEquals(70, FendaRaFloatManager.params.y);
		assertEquals(70, FendaRaFloatManager.bidy);
		assertEquals(30, FendaRaFloatManager.initx);
		assertNotNull(FendaRaFloatManager.btn_floatView.getParent());
		assertNull(FendaRaFloatManager.floatViewL);
		assertNull(FendaRaFloatManager.floatViewR);
	}

	@Test
	public void tapOpensThePanelOfItsHalfAndThePanelBringsTheBallBack() {
		// A 9-pixel move still counts as a tap. The left panel's animation starts at once, but the
		// ball leaves its window only after the looper runs.
		touch(20, 30, 9, 0);
		assertSame(FendaRaFloatManager.leftAnim, FloatViewL.view.getAnimation());
		idle();
		assertNull(FendaRaFloatManager.btn_floatView.getParent());
		assertNotNull(FendaRaFloatManager.floatViewL.getParent());

		FendaRaFloatManager.floatViewL.performClick();
		assertNull(FendaRaFloatManager.floatViewL);
		assertNotNull(FendaRaFloatManager.btn_floatView.getParent());
		// The ball returns at 29, the x of the 9-pixel release, not at the original 20.
		assertEquals(29, FendaRaFloatManager.params.x);

		int right = activity.getWindowManager().getDefaultDisplay().getWidth() - 20;
		// Starting 20 pixels inside the right edge falls in the right half, so the right panel
		// opens. Here it is attached without any idle.
		touch(right, 30, 0, 0);
		assertSame(FendaRaFloatManager.rightAnim, FloatViewR.view.getAnimation());
		assertNull(FendaRaFloatManager.floatViewL);
		assertNotNull(FendaRaFloatManager.floatViewR.getParent());
		FendaRaFloatManager.floatViewR.performClick();
		assertNull(FendaRaFloatManager.floatViewR);
		assertEquals(right, FendaRaFloatManager.params.x);
	}
}
