/*
 * Reads a boolean from the app's private preferences file, which is named after the package.
 */
package com.unity3d.utils;

import android.content.Context;

public class SharedPreferencesUtils {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
