/*
 * Runs on the main thread and shows the message. It keeps a single shared Toast in ToastHelper, so
 * a new message replaces the one already on screen.
 */
package com.app.game.util;

import android.content.Context;
import android.widget.Toast;

/** 显示吐司 */
final class ToastShower implements Runnable {

    /** 吐司投递器 */
    final ToastPoster poster;

    /** 消息 */
    private final String message;

    /** 时间 */
    private final int duration;

    /** 环境 */
    private final Context context;

    ToastShower(ToastPoster host, String message, int duration, Context context) {
        this.poster = host;
        this.message = message;
        this.duration = duration;
        this.context = context;
    }

    /** 显示或更新Toast */
    @Override
    public final void run() {
        // Holding the shared lock keeps the create-or-reuse step whole. The first call builds the
        // toast from its own context; later calls cancel it and reset its text and duration before
        // showing it again.
        synchronized (ToastHelper.lock) {
            if (ToastHelper.toast != null) {
                ToastHelper.toast.cancel();
                ToastHelper.toast.setText(message);
                ToastHelper.toast.setDuration(duration);
            } else {
                ToastHelper.toast = Toast.makeText(context, message, duration);
            }
            ToastHelper.toast.show();
        }
    }
}
