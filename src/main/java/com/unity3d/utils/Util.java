/*
 * Writes a debug-level log line under the tag "Unity".
 */
package com.unity3d.utils;

import android.util.Log;

public class Util {

    public static void LogD(String msg) {
        Log.d("Unity", msg);
    }
}
