/*
 * Implements every callback of the feed holder's listener by writing a fixed log line, and does
 * nothing else. `onReceiveAd` and `infoAdSuccess` log at debug level; the others log at error
 * level. `AdLoadListener` extends it and calls `super` so that logging still happens.
 */
package com.cq.lib.open.natives.views.slider;

import com.cq.lib.data.log.XLog;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.holder.FoxTempletInfoFeedHolder;
import com.mediamain.android.view.interfaces.IFoxTempletInfoFeedAd;

import java.util.Arrays;
import java.util.List;

public class AdLoadLogger implements FoxTempletInfoFeedHolder.LoadInfoAdListener {
    @Override
    public void onReceiveAd() {
        XLog.d("接收");
    }

    @Override
    public void onFailedToReceiveAd(int code, String message) {
        XLog.e("失败：" + code + "，内容：" + message);
    }

    /**
     * Logs the whole ad list through `Arrays.toString`, or a fixed message when the list is empty.
     */
    @Override
    public void infoAdSuccess(List<IFoxTempletInfoFeedAd> list) {
        if (list.isEmpty()) {
            XLog.d("内容为空");
        } else {
            XLog.d(Arrays.toString(list.toArray()));
        }
    }

    @Override
    public void onError(String s) {
        XLog.e(s);
    }

    @Override
    public void onLoadFailed() {
        XLog.e("加载视频");
    }

    @Override
    public void onAdActivityClose(String s) {
        XLog.e("广告页面关闭 " + s);
    }

    @Override
    public void onCloseClick() {
        XLog.e("关闭按钮点击");
    }

    @Override
    public void onAdClick() {
        XLog.e("广告点击");
    }

    @Override
    public void onAdExposure() {
        XLog.e("广告触碰");
    }

    @Override
    public void onAdMessage(MessageData messageData) {
        XLog.e("广告消息 " + messageData.getExtParam() + " " + messageData.getCode() + " " + messageData.getSlotId());
    }

}
