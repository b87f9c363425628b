/* Stand-in for the Qfq ad SDK's config (an ad service that can't be had here). */
package com.tik.sdk.tool;

public class QfqConfig {
    public String appId, secret, appChannel, appName, adJustKey;
    public boolean isDebug, isCheckAdConfig;

    public static class Builder {
        private final QfqConfig config = new QfqConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder secret(String secret) {
            config.secret = secret;
            return this;
        }

        public Builder isDebug(boolean isDebug) {
            config.isDebug = isDebug;
            return this;
        }

        public Builder appChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder isCheckAdConfig(boolean isCheckAdConfig) {
            config.isCheckAdConfig = isCheckAdConfig;
            return this;
        }

        public Builder adJustKey(String adJustKey) {
            config.adJustKey = adJustKey;
            return this;
        }

        public QfqConfig build() {
            return config;
        }
    }
}
