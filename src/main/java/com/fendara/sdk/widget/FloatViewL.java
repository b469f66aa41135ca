/*
 * The left panel. Each construction overwrites the static view and size, so they always describe
 * the most recently built left panel. FendaRaFloatManager reads them for its window and the
 * slide-in animation, and closing goes through the manager's removeWindowL.
 */
package com.fendara.sdk.widget;

import android.content.Context;
import android.view.View;

/**
 * @Description: 左侧浮层
 */
public class FloatViewL extends FloatPanel {
    /** The panel's size in pixels, for its window params. */
    public static int viewWidth;
    public static int viewHeight;
    /** The content that slides in. */
    public static View view;

    public FloatViewL(Context context) {
        super(context);
        view = getChildAt(0);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    void close(Context context) {
        FendaRaFloatManager.removeWindowL(context);
    }
}
