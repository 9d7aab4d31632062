/*
 * Hosts a web view fragment titled as a news page, loading a fixed address with the current time
 * appended as a query parameter, so each launch requests a distinct URL. Every touch is first
 * announced to all registered ActionCallback listeners and then dispatched normally, and key
 * presses go to the one KeyHandler set through KeyEventHost before default handling.
 */
package com.weather.rainbow.money.prediction;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.rainbow.money.main.callback.ActionCallback;
import com.weather.rainbow.webview.WebViewFragment;
import com.valdanor.xmads.R;

import java.util.ArrayList;

@Route(path = "/web/WebViewFragment")
public class MoneyPredictionActivity extends BaseActivity implements KeyEventHost {

    public KeyHandler keyHandler;
    /**
     * Listeners are kept in the order they were added; adding the same one twice makes it run
     * twice per touch, and removal drops one occurrence at a time.
     */
    public ArrayList<ActionCallback> touchListeners = new ArrayList<>();

    public void addTouchListener(ActionCallback cb) {
        touchListeners.add(cb);
    }

    public void removeTouchListener(ActionCallback cb) {
        touchListeners.remove(cb);
    }

    @Override
    public void setKeyHandler(KeyHandler handler) {
        // Only one handler is kept, so each call replaces the previous one, and passing null
        // restores default key handling.
        keyHandler = handler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners are told about every touch event, move events included, before the views
        // receive it, and they cannot consume it.
        for (ActionCallback callback : touchListeners) {
            callback.onAction();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427367);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.title = "资讯";
        webViewFragment.url = Uri.parse("https://cpu.baidu.com/1022/YOUR_APP_ID/i?pu=1&promotion_media_channel=78237")
                .buildUpon()
                .appendQueryParameter("timeStamp", System.currentTimeMillis() + "")
                .toString();
        // Replace puts this fragment in place of whatever the container already holds, including
        // after a recreate.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, webViewFragment)
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截事件,自己处理
        if (keyHandler != null && keyHandler.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
