/* Stand-in for the Qfq ad SDK's info (an ad service that can't be had here): it reports from the kept config. */
package com.tik.sdk.tool.inner;

import static com.tik.sdk.tool.QfqAdSdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class QfqInnerEventUtil {

    public static String getAppId() {
        return config == null ? null : config.appId;
    }

    public static String getChannelId() {
        return config == null ? null : config.appChannel;
    }

    public static String getAppAdConfigString() {
        try {
            return config == null || !config.isCheckAdConfig ? null : new JSONObject().put("appId", config.appId)
                    .put("appChannel", config.appChannel).put("appName", config.appName).put("isDebug", config.isDebug).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getSdkVersion() {
        return config == null ? null : "stand-in-1.0";
    }

    public static String getMemberId() {
        return null;
    }

    public static String getToken() {
        return null;
    }

    public static String getTurn() {
        return null;
    }
}
