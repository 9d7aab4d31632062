/*
 * Rx consumer that ignores the emitted string and, if the text given at construction is non-empty
 * and the view has a speech helper, speaks that text, starts the audio animation and shows the
 * playing label.
 */
package com.weather.rainbow.main.home.view.news;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

/**
 * 真正的播放
 */
public class NewsBriefPlayConsumer implements Consumer<String> {


    public final NewsBriefView newsBriefView;
    public final String text;

    public NewsBriefPlayConsumer(NewsBriefView view, String text) {
        this.newsBriefView = view;
        this.text = text;
    }

    @Override
    public void accept(String text) throws Exception {
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        //点击事件触发
        if (newsBriefView.speechHelper != null) {
            newsBriefView.speechHelper.speak(this.text);
            //动画
            newsBriefView.audioAnim.start();
            newsBriefView.playText.setText("正在播报");
        }

    }
}
