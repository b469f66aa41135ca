/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine and its renderer are not rebuilt).
 * It keeps what TestsDemo uses: the running activity, a main-thread handler that hands each message to
 * it, and a plain view whose render loop calls myGlThread() once a frame while the game is resumed.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public class Cocos2dxActivity extends Activity {
	/** The running activity: the one most recently created. */
	public static Context g_context;
	/** Hands each message to the running activity's myhandleMessage on the main thread. */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			((Cocos2dxActivity) g_context).myhandleMessage(msg);
		}
	};
	protected GLView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		g_context = this;
		mGLView = new GLView(this);
		setContentView(mGLView);
	}

	@Override
	protected void onDestroy() {
		myDestroy();
		super.onDestroy();
	}

	/** Called once a frame on the main thread while the view is resumed. */
	public void myGlThread() {
	}

	protected void myhandleMessage(Message msg) {
	}

	protected void myDestroy() {
	}

	/** The game's view: draws nothing, and runs a frame every 16 ms between onResume and onPause. */
	public class GLView extends View implements Runnable {
		private boolean running;

		GLView(Context context) {
			super(context);
		}

		public void onResume() {
			if (!running) {
				running = true;
				handler.post(this);
			}
		}

		public void onPause() {
			running = false;
			handler.removeCallbacks(this);
		}

		/**
		 * Each frame here runs on the main thread by reposting itself every 16 ms, whereas
		 * cocos2d-x renders on its GLSurfaceView's own GL thread.
		 */
		@Override
		public void run() {
			myGlThread();
			handler.postDelayed(this, 16);
		}
	}
}
