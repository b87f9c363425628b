/*
 * Starts the ad SDK only when running in the app's default process. onCreate first checks the
 * current pid against the running process list. On a match with the package name, it builds a
 * QfqConfig from the class constants, the build-time channel and debug flag, and a key decoded at
 * runtime. It then hands that config to QfqAdSdk.init with this Application as context.
 */
package com.unity3d.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.Base64;

import com.tik.sdk.tool.QfqAdSdk;
import com.tik.sdk.tool.QfqConfig;
import com.unity3d.utils.SharedPreferencesUtils;
import com.unity3d.utils.Util;

import java.nio.charset.Charset;

import vip.shangbang.farmsimulator.BuildConfig;

public class UnityApplication extends Application {

    public final static String APP_ID = "YOUR_APP_ID";
    public final static String APP_MD5 = "YOUR_APP_SECRET";

    @Override
    public void onCreate() {
        super.onCreate();
        // Secondary processes of the same app also create an Application, so without this check
        // the SDK would be set up again in each of them.
        if (isMainProcess(this)) {
            initQfqSdk();
        }
    }

    private void initQfqSdk() {
        SharedPreferencesUtils.getBoolean(this, "has_req_permission", false);

        // Decodes with NO_WRAP, and the next line turns the bytes into a String using the platform
        // default charset.
        byte[] key = Base64.decode("dW00ZzZjcTBoODh3".getBytes(Charset.forName("ISO-8859-5")), Base64.NO_WRAP);
        String appAdjustKey = new String(key);
        QfqConfig.Builder builder = new QfqConfig.Builder();
        String channelId = BuildConfig.CHANNEL;
        Util.LogD("BuildConfig.CHANNEL = " + channelId);

        builder.appId(APP_ID)
                .secret(APP_MD5)
                .isDebug(BuildConfig.IS_DEBUG_SDK)
                .appChannel(channelId)
                .appName("UnityAndroid")
                .isCheckAdConfig(true)
                .adJustKey(appAdjustKey);
        QfqAdSdk.init(this, builder.build(), null);
    }

    public boolean isMainProcess(Application application) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the entry whose pid equals ours matters; the first match decides the result.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                // The default process is named exactly after the package, so a process named with
                // a colon suffix returns false here.
                return application.getApplicationInfo().packageName.equals(processInfo.processName);
            }
        }
        // Reached when our pid is absent from the list, in which case the SDK is not started.
        return false;
    }
}
