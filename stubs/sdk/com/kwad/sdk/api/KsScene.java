// Stand-in for the Ks ad SDK's KsScene: an ad position id.
package com.kwad.sdk.api;

public class KsScene {

    private KsScene() {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
