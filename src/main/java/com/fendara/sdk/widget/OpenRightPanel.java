/*
 * Creates the right panel's window from the manager's stored appContext, then starts rightAnim on
 * FloatViewR.view, the content of the latest right panel.
 */
package com.fendara.sdk.widget;

/**
 * Opens the right panel for a tap on the right half of the screen; FloatTouchListener runs it on the
 * UI thread.
 */
final class OpenRightPanel implements Runnable {

    @Override
    public void run() {
        //创建右侧弹框
        FendaRaFloatManager.createWindowR(FendaRaFloatManager.appContext);
        FloatViewR.view.startAnimation(FendaRaFloatManager.rightAnim);        //开始动画
    }
}
