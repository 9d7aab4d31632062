// Stand-in for the Tuia FoxSDK: a message an ad page sends back.
package com.mediamain.android.view.bean;

public class MessageData {
    private final int code;
    private final String slotId;
    private final String extParam;

    public MessageData(int code, String slotId, String extParam) {
        this.code = code;
        this.slotId = slotId;
        this.extParam = extParam;
    }

    public int getCode() {
        return code;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getExtParam() {
        return extParam;
    }
}
