// Stand-in for the iQiyi ad SDK: what one load asks for.
package com.mcto.sspsdk;

public class QyAdSlot {
    public String codeId;
    public int adCount, orientation;
    public boolean supportDeeplink;

    public static Builder newQyAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private final QyAdSlot slot = new QyAdSlot();

        public Builder adCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder supportDeeplink(boolean support) {
            slot.supportDeeplink = support;
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}
