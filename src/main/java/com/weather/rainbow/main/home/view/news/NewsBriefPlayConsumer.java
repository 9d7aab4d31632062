package com.weather.rainbow.main.home.view.news;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

/**
 * 真正的播放
 */
public class NewsBriefPlayConsumer implements Consumer<String> {


    /**
     * The text is fixed when this object is created. The value passed to accept is ignored.
     */
    public final NewsBriefView newsBriefView;
    public final String text;

    public NewsBriefPlayConsumer(NewsBriefView view, String text) {
        this.newsBriefView = view;
        this.text = text;
    }

    @Override
    public void accept(String text) throws Exception {
        // An empty text ends here, so no listener call, animation or status text happens.
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        //点击事件触发
        if (NewsBriefView.getNewsClickListener(newsBriefView) != null) {
            NewsBriefView.getNewsClickListener(newsBriefView).onNewsItemClick(this.text);
            //动画
            NewsBriefView.getPlayAnimation(newsBriefView).start();
            NewsBriefView.getPlayStatusView(newsBriefView).setText("正在播报");
        }

    }
}
