/*
 * Loading dialog that the user cannot dismiss by tapping outside or pressing back, and that plays
 * a frame animation on its image. create stores each new instance in the static dialog field.
 * onWindowFocusChanged reads that field rather than this, so it animates the most recently created
 * dialog.
 */
package com.fendara.sdk.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.fendara.sdk.R;

/**
 * @title: 加载动画弹框
 */
public class FendaRaProgressDialog extends ProgressDialog {
	public static FendaRaProgressDialog dialog;

	public FendaRaProgressDialog(Context context) {
		super(context, R.style.dialog);
	}

	public FendaRaProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static FendaRaProgressDialog create(Context context) {
		dialog = new FendaRaProgressDialog(context);
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fendara_progress_dialog);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (dialog == null)
			return;

		ImageView imageView = dialog
				.findViewById(R.id.loadingImageView);
		// The layout must give loadingImageView an AnimationDrawable background, or this cast
		// throws ClassCastException.
		AnimationDrawable ad = (AnimationDrawable) imageView.getBackground();
		ad.start();
	}

}
