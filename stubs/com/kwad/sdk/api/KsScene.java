// Stand-in for the Kuaishou ad SDK: what one load asks for (the position id, the ad count and width).
package com.kwad.sdk.api;

public class KsScene {
    public final long posId;
    public int adNum = 1, width;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
