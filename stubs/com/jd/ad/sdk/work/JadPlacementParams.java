// Stand-in for the JD (JadYun) ad SDK: what one ad load asks for.
package com.jd.ad.sdk.work;

public class JadPlacementParams {
    public String placementId;
    public float width, height, tolerateTime;
    public boolean supportDeepLink, closeHide;

    public static class Builder {
        private final JadPlacementParams params = new JadPlacementParams();

        public Builder setPlacementId(String id) {
            params.placementId = id;
            return this;
        }

        public Builder setSize(float width, float height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            params.supportDeepLink = support;
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            params.tolerateTime = seconds;
            return this;
        }

        public Builder setCloseHide(boolean hide) {
            params.closeHide = hide;
            return this;
        }

        public JadPlacementParams build() {
            return params;
        }
    }
}
