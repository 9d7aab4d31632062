// Stand-in for the GDT (Tencent) ad SDK: whether app downloads ask first.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
