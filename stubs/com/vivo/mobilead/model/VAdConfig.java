// Stand-in for the vivo ad SDK (ad service, not rebuilt): init settings; only the media id is used.
package com.vivo.mobilead.model;

public class VAdConfig {
    private String mediaId;

    public String getMediaId() { return mediaId; }

    public static class Builder {
        private final VAdConfig config = new VAdConfig();

        public Builder setMediaId(String mediaId) { config.mediaId = mediaId; return this; }
        /**
         * Ignored here, while the real builder applies the debug flag.
         */
        public Builder setDebug(boolean debug) { return this; }
        public Builder setCustomController(VCustomController controller) { return this; }
        public VAdConfig build() { return config; }
    }
}
