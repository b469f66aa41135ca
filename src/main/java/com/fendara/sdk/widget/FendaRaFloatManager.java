/*
 * Holds, in static fields, the state of one floating button and two side panels, all added as
 * application panel windows through a WindowManager. creatFloatView must run first: it sets
 * appContext, wm and params, which the other methods and FloatTouchListener use. The touch
 * listener moves the button by editing params and keeps its vertical position in bidy; the panel
 * methods read bidy when they first build their layout params. removeWindowL and removeWindowR
 * detach a panel and null its field, so the next create call builds a new view.
 */
package com.fendara.sdk.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.fendara.sdk.util.ResourcesUtil;

/**
 * @Description: 浮标管理类
 */
public class FendaRaFloatManager {
    static Context appContext;
    public static ImageButton btn_floatView = null;
    public static FloatViewL floatViewL = null;
    public static FloatViewR floatViewR = null;
    public static WindowManager wm;
    public static WindowManager.LayoutParams params;
    static WindowManager.LayoutParams leftParams;
    static WindowManager.LayoutParams rightParams;
    /**
     * Where the button was last released; creatFloatView places a new button at this spot, so a
     * recreated button reappears where it was left.
     */
    public static int initx = 0;   //记录球点击后释放处的位置
    public static int inity = 0;   //记录球点击后释放处的位置
    public static int bidx = 0;
    public static int bidy = 0; //记录选择拖动后的位置
    static float dragY = 0f;   //记录拖动时的纵坐标
    public static boolean showFornm = false;
    public static boolean showWebSite = false;
    static Animation leftAnim = null;
    static Animation rightAnim = null;

    /**
     * @Title: 创建浮标按钮
     */
    public static void creatFloatView(final Context context) {
        appContext = context;
        btn_floatView = new ImageButton(appContext);
        btn_floatView
                .setBackgroundResource(ResourcesUtil
                        .getDrawableId(context, "com_fendara_sdk_c_1_small"));

        wm = (WindowManager) appContext
                .getSystemService(Context.WINDOW_SERVICE);

        params = new WindowManager.LayoutParams();
        //设置默认位置
        params.x = initx;   //记录球点击后释放处的位置
        params.y = inity;  //记录球点击后释放处的位置

        // With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner, which
        // matches the raw touch deltas the listener adds.
        params.gravity = Gravity.TOP | Gravity.LEFT;  //调整悬浮窗口至左上角
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.format = PixelFormat.RGBA_8888;
        // NOT_TOUCH_MODAL lets touches outside the button reach the windows behind it, and
        // NOT_FOCUSABLE keeps key input with the game.
        params.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_NOT_FOCUSABLE;  //不能抢占聚焦点
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;

        //TOUCH事件监听注册
        btn_floatView.setOnTouchListener(new FloatTouchListener());

        //按钮的显示添加到窗口中
        wm.addView(btn_floatView, params);
    }

    /**
     * @Title: 弹出浮层
     */
    public static void createWindowL(Context context) {
        if (floatViewL == null) {
            floatViewL = new FloatViewL(context);   //弹框类

            // leftParams is built only once and takes y from bidy at that moment; after that,
            // FloatTouchListener writes leftParams.y directly.
            if (leftParams == null) {
                leftParams = new WindowManager.LayoutParams();
                leftParams.x = 0;
                leftParams.y = bidy;

                leftParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                leftParams.format = PixelFormat.RGBA_8888;
                leftParams.gravity = Gravity.TOP | Gravity.LEFT;
                // Size comes from FloatViewL's static fields, which must be set by the time the
                // first panel is built.
                leftParams.width = FloatViewL.viewWidth;
                leftParams.height = FloatViewL.viewHeight;
                leftParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | LayoutParams.FLAG_NOT_FOCUSABLE;

            }
        }

        wm.addView(floatViewL, leftParams);
    }

    /**
     * @Title: 弹出右侧浮层
     */
    public static void createWindowR(Context context) {
        if (floatViewR == null) {
            floatViewR = new FloatViewR(context); //弹框类

            if (rightParams == null) {
                rightParams = new WindowManager.LayoutParams();
                rightParams.x = 0;
                rightParams.y = bidy;
                rightParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                rightParams.format = PixelFormat.RGBA_8888;
                // With RIGHT gravity, x counts from the right edge, so x = 0 puts this panel flush
                // against the right side of the screen.
                rightParams.gravity = Gravity.TOP | Gravity.RIGHT;

                rightParams.width = FloatViewR.viewWidth;
                rightParams.height = FloatViewR.viewHeight;
                rightParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | LayoutParams.FLAG_NOT_FOCUSABLE;
            }
        }
        wm.addView(floatViewR, rightParams);
    }

    public static void removeWindowL(Context context) {
        if (floatViewL != null) {
            // Nulling the field after removal marks the panel as closed for the touch listener and
            // makes createWindowL build a fresh view.
            wm.removeView(floatViewL);
            floatViewL = null;
        }
    }

    public static void removeWindowR(Context context) {
        if (floatViewR != null) {
            wm.removeView(floatViewR);
            floatViewR = null;
        }
    }

}
