/*
 * Routes the game's calls to the platform server through one shared instance that keeps the
 * sign-in state. doInit must run first, since doLogin reads the stored appId. Sign-in and payment
 * go through whileWaiting, which shows the progress dialog and runs the server call on a later
 * turn of the main looper. Their callbacks therefore always arrive afterwards on the main thread,
 * never inside doLogin or doPay. A successful sign-in stores the user and shows the floating ball.
 * That stored user decides whether onResume brings the ball back, while logout, pause and destroy
 * take every floating window away.
 */
package com.fendara.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fendara.sdk.bean.FendaRaInitInfo;
import com.fendara.sdk.bean.JFLoginResult;
import com.fendara.sdk.util.FendaRaProgressDialog;
import com.fendara.sdk.widget.FendaRaFloatManager;

/**
 * @title: SDK入口: init, login, logout, pay, level records and the game's lifecycle.
 */
public class FendaRaPlatform {

	/** 登录结果回调 */
	public interface IAuthResult {
		void onLogOut();

		void onLoginSuccess(JFLoginResult data);

		void onLoginCancel();
	}

	/** 支付结果回调 */
	public interface IPayResult {
		void onPayFaile(String msg);

		void onPayCancel();

		void onFinish();
	}

	private static final FendaRaPlatform instance = new FendaRaPlatform();
	/**
	 * Bound to the main looper, so whileWaiting's calls run on the UI thread whichever thread
	 * doLogin or doPay is called from.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private FendaRaInitInfo initInfo;
	/** The signed-in user, or null. */
	private JFLoginResult user;
	/**
	 * The callback from the latest doLogin. doLogout reports to it, and reports to nobody if
	 * doLogin never ran.
	 */
	private IAuthResult authResult;

	public static FendaRaPlatform getInstance() {
		return instance;
	}

	public void doInit(Activity activity, FendaRaInitInfo info) {
		initInfo = info;
		System.out.println("FendaRaPlatform.doInit " + info);
	}

	public void doLogin(final Activity activity, final IAuthResult result) {
		authResult = result;
		whileWaiting(activity, new Runnable() {
			@Override
			public void run() {
				// user is assigned before the check, so a refused sign-in also forgets any earlier
				// user, and onResume then stops restoring the ball.
				user = FendaRaServer.signIn(initInfo.getAppId());
				if (user == null) {
					result.onLoginCancel();
					return;
				}
				// The ball is attached before onLoginSuccess runs, so the game's callback already
				// finds it on screen.
				FendaRaFloatManager.creatFloatView(activity);
				result.onLoginSuccess(user);
			}
		});
	}

	/** Forgets the user, takes the floating windows away and tells the game through onLogOut. */
	public void doLogout(Activity activity) {
		user = null;
		removeFloatViews(activity);
		if (authResult != null) {
			authResult.onLogOut();
		}
	}

	public void doPay(Activity activity, final PayRequest request, final IPayResult result) {
		whileWaiting(activity, new Runnable() {
			@Override
			public void run() {
				// With cpOrderId "o-1" and goodsAmount 4.99 the failure text becomes "Order o-1 of
				// 4.99 USD was not paid". The amount is a float, so it prints in Float.toString
				// form.
				if (FendaRaServer.charge(request)) {
					result.onFinish();
				} else {
					result.onPayFaile("Order " + request.getCpOrderId() + " of "
							+ request.getGoodsAmount() + " USD was not paid");
				}
			}
		});
	}

	public void recordlevel(Activity activity, String type, int level, String zoneId, String roleName) {
		FendaRaServer.record(type, level, zoneId, roleName);
	}

	/** The floating button leaves the window while the game is paused. */
	public void onPause(Activity activity) {
		removeFloatViews(activity);
	}

	/** The floating button comes back, where it was dropped, while a user is signed in. */
	public void onResume(Activity activity) {
		if (user != null) {
			FendaRaFloatManager.creatFloatView(activity);
		}
	}

	public void onDestroy(Activity activity) {
		removeFloatViews(activity);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK starts no activity for a result, so there is nothing to read here.
	}

	/** Shows the progress dialog until the platform's answer, which call handles, comes in. */
	private void whileWaiting(Activity activity, final Runnable call) {
		final FendaRaProgressDialog dialog = FendaRaProgressDialog.create(activity);
		dialog.show();
		// Because post defers the work, the dialog stays up at least until the current main-thread
		// message ends. It is dismissed before call runs, so no callback ever sees it showing.
		handler.post(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				call.run();
			}
		});
	}

	private static void removeFloatViews(Activity activity) {
		// The ball is removed only while it is attached, because WindowManager.removeView throws
		// for a view it does not hold.
		if (FendaRaFloatManager.btn_floatView != null && FendaRaFloatManager.btn_floatView.getParent() != null) {
			FendaRaFloatManager.wm.removeView(FendaRaFloatManager.btn_floatView);
		}
		FendaRaFloatManager.removeWindowL(activity);
		FendaRaFloatManager.removeWindowR(activity);
	}
}
