// Stand-in for the Tencent GDT SDK's com.qq.e.ads.rewardvideo.ServerSideVerificationOptions.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    String userId;

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setUserId(String userId) {
            options.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
