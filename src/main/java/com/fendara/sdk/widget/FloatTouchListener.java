/*
 * Touch handler for the floating button that tells a drag from a tap and writes every result into
 * FendaRaFloatManager's static fields. DOWN records the finger's raw screen position and the
 * window's position. MOVE offsets the window by the finger's travel since DOWN and copies the new
 * y into the panel params. UP saves the final spot and, if the window moved less than 10 pixels on
 * each axis, treats the gesture as a tap that either opens a panel on the nearer half of the
 * screen or closes the open panels. creatFloatView must have run first, because params and wm are
 * read directly.
 */
package com.fendara.sdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

/**
 * 浮标按钮的拖动与点击监听
 */
final class FloatTouchListener implements View.OnTouchListener {
    /**
     * These hold the window position at ACTION_DOWN, and the raw pair holds the finger's screen
     * position then; MOVE adds the finger's travel to the window position, so the button keeps its
     * offset under the finger.
     */
    int startX;
    int startY;
    int startRawX;
    int startRawY;

    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                startRawX = (int) event.getRawX();
                startRawY = (int) event.getRawY();

                startX = FendaRaFloatManager.params.x;
                startY = FendaRaFloatManager.params.y;

                FendaRaFloatManager.bidy = FendaRaFloatManager.params.y;  //拖动时记录纵坐标使弹出框跟随拖拽

                if (FendaRaFloatManager.leftParams != null) {
                    FendaRaFloatManager.leftParams.y = startY;
                }
                break;

            case MotionEvent.ACTION_UP:

                FendaRaFloatManager.params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                FendaRaFloatManager.params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                FendaRaFloatManager.initx = FendaRaFloatManager.params.x;   //记录点击后释放处的位置
                FendaRaFloatManager.inity = FendaRaFloatManager.params.y;   //记录点击后释放处的位置

                // Tap test against the DOWN position: a window at (100,200) that ends at (105,195)
                // is a tap, while one that ends at (112,200) is a drag, because 12 is not below
                // 10.
                if (-10 < FendaRaFloatManager.params.x - startX && FendaRaFloatManager.params.x - startX < 10 &&
                        FendaRaFloatManager.params.y - startY < 10 && FendaRaFloatManager.params.y - startY > -10) {   //判断当前坐标是否点击位置
                    // floatViewL decides the action: while it is null a tap opens a panel, and
                    // otherwise the tap removes both panels.
                    if (FendaRaFloatManager.floatViewL == null) {
                        // The button leaves the window, so only the panel shows until something
                        // adds the button back.
                        FendaRaFloatManager.wm.removeView(FendaRaFloatManager.btn_floatView);   //点击后浮标消失

                        // Each animation starts 300 px to the side and slides to its resting place
                        // in 300 ms: from the left for the left panel, from the right for the
                        // right one.
                        FendaRaFloatManager.leftAnim = new TranslateAnimation(-300, 0, 0, 0);  //创建平移动画
                        FendaRaFloatManager.leftAnim.setDuration(300);  // time in milliseconds
                        FendaRaFloatManager.rightAnim = new TranslateAnimation(300, 0, 0, 0);  //创建平移动画
                        FendaRaFloatManager.rightAnim.setDuration(300);

                        //当前位置在屏幕中线的左侧
                        if (FendaRaFloatManager.params.x < FendaRaFloatManager.wm.getDefaultDisplay()
                                .getWidth() / 2) {
                            //创建左侧弹框
                            FendaRaFloatManager.createWindowL(FendaRaFloatManager.appContext);
                            // FloatViewL.view is a static field that is reached only after
                            // createWindowL has built the panel.
                            FloatViewL.view.startAnimation(FendaRaFloatManager.leftAnim);        //开始动画

                        } else if (FendaRaFloatManager.params.x >= FendaRaFloatManager.wm
                                .getDefaultDisplay().getWidth() / 2) {
                            ((Activity) FendaRaFloatManager.appContext).runOnUiThread(new OpenRightPanel());
                        }
                    } else {
                        //如果有左侧悬浮框，右侧也有，两侧悬浮框点击时一起消失
                        FendaRaFloatManager.removeWindowL(FendaRaFloatManager.appContext);
                        FendaRaFloatManager.removeWindowR(FendaRaFloatManager.appContext);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();//当前触点位置
                int nowY = (int) event.getRawY();
                // Example: DOWN at raw (500,800) with the window at (20,300), finger now at
                // (530,760), so moved is (30,-40) and the window moves to (50,260).
                int movedX = nowX - startRawX;
                int movedY = nowY - startRawY;

                //更新浮动窗口的位置
                FendaRaFloatManager.params.x = startX + movedX;
                FendaRaFloatManager.params.y = startY + movedY;
                FendaRaFloatManager.dragY = startY + movedY;
                FendaRaFloatManager.bidy = startY + movedY;
                if (FendaRaFloatManager.leftParams != null) {
                    FendaRaFloatManager.leftParams.y = startY + movedY;
                }
                if (FendaRaFloatManager.rightParams != null) {
                    FendaRaFloatManager.rightParams.y = startY + movedY;
                }
                // updateViewLayout repositions the already added button window with the edited
                // params.
                FendaRaFloatManager.wm.updateViewLayout(FendaRaFloatManager.btn_floatView,
                        FendaRaFloatManager.params);  //刷新显示
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // that follow a DOWN.
        return true;
    }
}
