/*
 * Static helper that forwards info messages to android.util.Log under the given tag.
 */
package com.valvavia.game.h5.android.utils;

import android.util.Log;

/**
 * 应用日志工具。
 */
public class LOG {
    private LOG() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
