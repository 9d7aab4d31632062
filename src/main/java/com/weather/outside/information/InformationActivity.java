package com.weather.outside.information;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.lib.open.news.channel.ChannelFragment;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.outside.heart.OutProvider;
import com.weather.outside.heart.program.OutsideUtil;
import com.weather.outside.heart.tactics.blanket.BlanketType;
import com.weather.outside.heart.tactics.blanket.OutSideBlanket;
import com.valdanor.xmads.R;

/**
 * 锁屏资讯: the news channels over the lock screen, opened when the screen comes on. While it is
 * up the screen-on path does not open it again.
 */
@Route(path = "/outside/zixun")
public class InformationActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        super.onCreate(savedInstanceState);
        OutSideBlanket.getInstance().getStrategy(BlanketType.Screen).onCreate();
        OutProvider.setShowZiXun(true);
        setContentView(2131427711);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ChannelFragment()).commit();
        OutsideUtil.cancel();
    }

    @Override
    public void onDestroy() {
        OutProvider.setShowZiXun(false);
        super.onDestroy();
    }
}
