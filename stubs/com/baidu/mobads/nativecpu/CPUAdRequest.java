// Stand-in for the Baidu mobads SDK: parameters of a content (CPU) list request.
package com.baidu.mobads.nativecpu;

public class CPUAdRequest {
    public final int downloadAppConfirmPolicy;

    CPUAdRequest(Builder builder) {
        downloadAppConfirmPolicy = builder.downloadAppConfirmPolicy;
    }

    public static class Builder {
        private int downloadAppConfirmPolicy;

        public Builder setDownloadAppConfirmPolicy(int policy) {
            downloadAppConfirmPolicy = policy;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
