/*
 * Smoke test that finds the app's launcher activity through its own package manager and drives it
 * through create, start and resume. It then lets the main looper run 50 ms of posted work before
 * pausing, stopping and destroying the activity. It asserts nothing, so it fails only when an
 * exception escapes.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android would: its launcher activity, a few frames, then pause and destroy. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Null when the manifest declares no launcher activity, and the next line then throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		ActivityController<? extends Activity> game = Robolectric.buildActivity(launcher, launch);
		game.create().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		game.pause().stop().destroy();
	}
}
