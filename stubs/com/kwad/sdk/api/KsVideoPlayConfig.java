package com.kwad.sdk.api;

/**
 * Stand-in for the com.kwad ad network SDK's play settings.
 */
public class KsVideoPlayConfig {

    boolean showLandscape;

    public static class Builder {

        final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean showLandscape) {
            config.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
