package com.kwad.sdk.api;

/**
 * Stand-in for the com.kwad ad network SDK's ad request: the position id.
 */
public class KsScene {

    final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {

        final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
