package com.app.game.util;

import android.content.Context;
import android.widget.Toast;

/** 吐司投递器 */
final class ToastPoster implements Runnable {

    /** 消息 */
    private final String message;

    /** 时间 */
    private final int duration;

    /** 环境 */
    private final Context context;

    ToastPoster(String message, Context context) {
        this.message = message;
        // Duration is always Toast.LENGTH_SHORT; the constructor takes no duration.
        this.duration = Toast.LENGTH_SHORT;
        this.context = context;
    }

    /** 投递到主线程 */
    @Override
    public final void run() {
        // This line runs on the thread started by ToastHelper and passes the work to the main
        // thread.
        ToastHelper.handler.post(new ToastShower(this, message, duration, context));
    }
}
