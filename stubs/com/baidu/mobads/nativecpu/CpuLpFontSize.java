// Stand-in for the Baidu mobads SDK: font size of content landing pages.
package com.baidu.mobads.nativecpu;

public enum CpuLpFontSize {
    REGULAR
}
