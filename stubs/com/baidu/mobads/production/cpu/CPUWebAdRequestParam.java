// Stand-in for the Baidu mobads SDK: settings of a content (CPU) web page.
package com.baidu.mobads.production.cpu;

import com.baidu.mobads.nativecpu.CpuLpFontSize;

public class CPUWebAdRequestParam {
    public final CpuLpFontSize fontSize;
    public final boolean darkMode;

    CPUWebAdRequestParam(Builder builder) {
        fontSize = builder.fontSize;
        darkMode = builder.darkMode;
    }

    public static class Builder {
        private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
        private boolean darkMode;

        public Builder setLpFontSize(CpuLpFontSize size) {
            fontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            darkMode = dark;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
