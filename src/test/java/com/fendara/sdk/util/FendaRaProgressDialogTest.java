/*
 * On a real Activity, checks in order that the loading drawable is stopped right after show, that
 * back does not dismiss the dialog, and that a focus gain starts the drawable.
 */
package com.fendara.sdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import com.fendara.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading dialog cannot be cancelled, and animates once its window has focus. */
@RunWith(RobolectricTestRunner.class)
public class FendaRaProgressDialogTest {

	@Test
	public void loadingAnimationRunsOnceFocused() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FendaRaProgressDialog dialog = FendaRaProgressDialog.create(activity);
		dialog.show();
		AnimationDrawable loading =
				(AnimationDrawable) dialog.findViewById(R.id.loadingImageView).getBackground();
		assertFalse(loading.isRunning());

		// Dialog.onBackPressed cancels only a cancelable dialog, so a dialog that is still showing
		// proves cancelling is off.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		// Focus is dispatched by hand through the decor view, which passes it on to the dialog's
		// onWindowFocusChanged.
		dialog.getWindow().getDecorView().dispatchWindowFocusChanged(true);
		assertTrue(loading.isRunning());
	}
}
