// Stand-in for the iQiyi ad SDK: facts about the app's user.
package com.mcto.sspsdk;

public class QyClientInfo {
    public static Builder newQyAdsClientInfo() {
        return new Builder();
    }

    public static class Builder {
        public QyClientInfo build() {
            return new QyClientInfo();
        }
    }
}
