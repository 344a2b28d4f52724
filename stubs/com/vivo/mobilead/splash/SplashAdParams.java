// Stand-in for the vivo ad SDK (ad service, not rebuilt): splash request settings; as no ad is
// ever shown, only the position id and the fetch timeout are used.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {
    String positionId;
    int fetchTimeout;

    public static class Builder {
        private final SplashAdParams params = new SplashAdParams();

        public Builder(String positionId) { params.positionId = positionId; }
        public Builder setFetchTimeout(int seconds) { params.fetchTimeout = seconds; return this; }
        /**
         * Title, description, back URL and orientation are ignored here, while the real SDK uses
         * them to build the splash.
         */
        public Builder setAppTitle(String title) { return this; }
        public Builder setAppDesc(String desc) { return this; }
        public Builder setBackUrlInfo(BackUrlInfo info) { return this; }
        public Builder setSplashOrientation(int orientation) { return this; }
        public SplashAdParams build() { return params; }
    }
}
