/*
 * Base of the left and right panels. It inflates the shared panel layout as its only child and
 * measures itself at once, so a subclass can read its size inside its own constructor before the
 * panel is added to any window. A tap closes that subclass's window and recreates the ball.
 */
package com.fendara.sdk.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fendara.sdk.R;

/**
 * @Description: 浮层: the panel's content, showing the ball, measured when it is built. A tap on the
 * panel closes it and brings the ball back where it was dropped.
 */
abstract class FloatPanel extends FrameLayout {

    FloatPanel(final Context context) {
        super(context);
        addView(LayoutInflater.from(context).inflate(R.layout.fendara_float_panel, this, false));
        // A spec of 0 is UNSPECIFIED with size 0, so the content takes its natural size, which the
        // subclasses read right after super returns.
        measure(0, 0);

        // 点击浮层后浮层消失，浮标回到释放处
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close(context);
                FendaRaFloatManager.creatFloatView(context);
            }
        });
    }

    abstract void close(Context context);
}
