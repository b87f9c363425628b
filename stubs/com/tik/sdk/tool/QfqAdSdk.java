/* Stand-in for the Qfq ad SDK (an ad service that can't be had here): init keeps the config. */
package com.tik.sdk.tool;

import android.content.Context;

public class QfqAdSdk {
    public static QfqConfig config;

    public static void init(Context context, QfqConfig qfqConfig, Object listener) {
        config = qfqConfig;
    }
}
