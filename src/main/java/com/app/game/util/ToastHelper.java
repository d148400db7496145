/*
 * Shows a toast from any thread. showToast starts a thread running ToastPoster, which posts a
 * ToastShower to the main-looper handler. ToastShower reuses the one shared toast under the shared
 * lock, and showToast returns the shared instance.
 */
package com.app.game.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toast帮助类 */
public final class ToastHelper {

    /** 处理器 */
    static Handler handler = new Handler(Looper.getMainLooper());

    /** 单例 */
    private static ToastHelper instance = new ToastHelper();

    /** Toast */
    static Toast toast = null;

    /** 锁 */
    static Object lock = new Object();

    /** 在主线程显示Toast */
    public static ToastHelper showToast(Context context, String message) {
        Thread thread = new Thread(new ToastPoster(message, context));
        thread.start();
        return instance;
    }

}
