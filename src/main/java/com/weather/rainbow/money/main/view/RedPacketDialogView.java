/*
 * Red-packet popup. On construction it inflates its layout, wires both buttons and attaches an
 * entry animation. When the animation ends, an SVGA animation loads from assets and the close
 * button is scheduled to appear 3 seconds later. Close hides the view. Receive, unless throttled,
 * passes the stored mission data to the listener and then hides the view. setData and
 * setOnGetRedPacketListener must be called before the user taps receive for the listener to get
 * anything.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.main.bean.MissionListBean;

public class RedPacketDialogView extends FrameLayout implements View.OnClickListener {
    public MissionListBean missionData;
    public OnGetRedPacketListener listener;

    /**
     * Kept in a field so that one Runnable instance is the one posted.
     */
    public final Runnable showRunnable = () -> showCloseButton();
    public SVGAImageView svgaView;
    public View receiveButton;
    public ImageView closeButton;

    // 定义一个接口来处理领取红包的操作
    public interface OnGetRedPacketListener {
        void onGetRedPacket(MissionListBean missionData);
    }

    public RedPacketDialogView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // 加载布局
        inflate(context, R.layout.view_red_packet_dialog_layout, this);

        // 获取 SVGAImageView
        svgaView = findViewById(R.id.svga_view);
        receiveButton = findViewById(R.id.btn_receive);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);

        // 播放入场动画
        playEnterAnimation();
    }

    // 播放入场动画的方法
    public final void playEnterAnimation() {
        // 加载入场动画
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.radpack_enter_animation);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 入场动画结束后，播放动画并开始计时
                loadSvga();
                // Posted on the close button's handler, so the button can appear only after the
                // entry animation has finished, plus 3000 ms.
                closeButton.postDelayed(showRunnable, 3000); // 3 秒后显示关闭按钮
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 启动入场动画
        this.setAnimation(enterAnimation);
    }

    public final void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public final void loadSvga() {
        // 使用 SVGAParser 解析动画
        SVGAParser parser2 = new SVGAParser(getContext());
        // Parsing completes through the callback. onError does nothing, so on failure the SVGA
        // view is left without a drawable.
        parser2.decodeFromAssets("money/red_packet.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // 创建 Drawable
                SVGADrawable drawable = new SVGADrawable(videoItem);
                // 设置 Drawable
                svgaView.setImageDrawable(drawable);
                // 开始播放动画
                svgaView.startAnimation();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both branches record a view and an event under the same identifier before acting.
        if (v == closeButton) {
            XAnn.trackView(this, "e3e403e1f662cdee2a734daac79fe80e");
            XAnn.trackEvent("e3e403e1f662cdee2a734daac79fe80e");
            setVisibility(GONE);
        } else if (v != svgaView && v == receiveButton) {
            XAnn.trackView(this, "a55a047088448dd5d491163789eae433");
            XAnn.trackEvent("a55a047088448dd5d491163789eae433");
            // A rapid repeat tap is still tracked, but returns before notifying the listener or
            // hiding the view.
            if (ThrottleUtils.isRapidCall()) return;
            if (listener != null) {
                // missionData is passed as stored and stays null if setData was never called. With
                // no listener, the tap only hides the view.
                listener.onGetRedPacket(missionData);
            }
            // 自动关闭对话框
            setVisibility(GONE);
        }
    }

    public void setData(MissionListBean missionData) {
        this.missionData = missionData;
    }

    public void setOnGetRedPacketListener(OnGetRedPacketListener listener) {
        this.listener = listener;
    }

}
