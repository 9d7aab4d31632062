/*
 * Weather background built from two static images, top and bottom, and two SVGA animation slots,
 * one centered and one at the side. updateBackground maps a code string to a HomeBgBean through
 * SkyResourceMapper. When isCenter is false, it stops both animations and sets only the images.
 * Otherwise it applies the images and loads an animation from assets, skipping the reload when the
 * same background is still playing. currentBg holds the last animated background, and
 * pendingAnimBg the latest animation requested, so a stale asynchronous parse result is thrown
 * away.
 */
package com.weather.rainbow.main.home.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cq.lib.data.log.XLog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.weather.rainbow.main.home.data.bean.HomeBgBean;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;

public class WeatherBgView extends ConstraintLayout {
    public SVGAImageView centerAnimView;
    public SVGAImageView sideAnimView;
    public ImageView bottomBgView;
    public ImageView topBgView;
    /**
     * Starts as a default bean. updateBackground treats it as unset while isEmpty() reports true.
     */
    public HomeBgBean currentBg = new HomeBgBean();
    /**
     * The bean most recently passed to loadAnimation, or null after resetBackground. A parse
     * callback applies its drawable only if its bean is still this exact object.
     */
    private HomeBgBean pendingAnimBg;

    public WeatherBgView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WeatherBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherBgView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131427910, this);

        centerAnimView = findViewById(2131232300);
        sideAnimView = findViewById(2131232301);

        XLog.d("密度 " + getResources().getDisplayMetrics().toString());
        bottomBgView = findViewById(2131231308);
        topBgView = findViewById(2131231309);
    }

    /**
     * The bean's own isCenter field decides which slot is checked, not the updateBackground
     * parameter of the same name.
     */
    public final boolean isAnimatingFor(HomeBgBean homeBgBean) {
        if (homeBgBean.isCenter) {
            return centerAnimView.isAnimating();
        } else {
            return sideAnimView.isAnimating();
        }
    }


    /**
     * @param isCenter   是否播放动画
     * @param codeString 用于生成背景的代码
     */
    public void updateBackground(boolean isCenter, String codeString) {
        HomeBgBean homeBgBean = SkyResourceMapper.createHomeBgByCode(codeString);
        // 1. 处理不动画的情况，直接更新资源并返回
        if (!isCenter) {
            resetBackground(homeBgBean);
            return;
        }
        // 2. 处理需要动画的情况
        // 如果是首次设置或新数据不同，则更新当前数据
        if (currentBg.isEmpty()) {
            currentBg = homeBgBean;
        } else {
            // 3. 核心逻辑：只有在数据变化 或 动画未播放 时才执行
            boolean isSameData = HomeBgBean.equals(currentBg, homeBgBean);

            // 检查相应的动画视图是否已经在播放
            boolean isAnimating = isSameData && isAnimatingFor(homeBgBean);

            // 如果数据没有变化 且 动画正在播放，则直接返回
            if (isSameData && isAnimating) {
                return;
            }
            // Reached when the data differs or the same background is no longer playing, for
            // example after resetBackground stopped it.
            currentBg = homeBgBean;
        }
        applyBackground(homeBgBean);
    }

    /**
     * 应用新的背景资源和动画
     *
     * @param bg 要应用的背景封装类
     */
    public final void applyBackground(HomeBgBean bg) {
        //1.显示动画
        showAnimView(bg);
        //2.切换顶部背景
        topBgView.setImageResource(bg.topBg);
        //3.切换底部背景
        bottomBgView.setImageResource(bg.bottomBg);
    }

    /**
     * The side slot is not hidden here. The loadAnimation callback stops and hides whichever slot
     * goes unused.
     */
    public final void showAnimView(HomeBgBean bg) {
        // 先隐藏居中动画视图
        centerAnimView.setVisibility(View.GONE);
        // 根据标识，显示目标动画视图并加载动画
        if (bg.isCenter) {
            centerAnimView.setVisibility(View.VISIBLE);
        } else {
            sideAnimView.setVisibility(View.VISIBLE);
        }
        loadAnimation(bg);
    }

    public final void loadAnimation(HomeBgBean bg) {
        try {
            // Set before parsing starts, so a later call or resetBackground makes this request
            // stale.
            pendingAnimBg = bg;
            SVGAParser svgaParser = new SVGAParser(getContext());
            // Decoding completes through the callback, which is where the drawable gets attached.
            // onError does nothing, so the views keep whatever they showed before.
            svgaParser.decodeFromAssets(bg.animationJson, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                //解析成功
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    // Reference check. If another background was requested meanwhile, or
                    // resetBackground cleared the field, this result is dropped so an older
                    // animation can't override a newer one.
                    if (pendingAnimBg != bg) {
                        return;
                    }
                    SVGADrawable videoItem = new SVGADrawable(videoEntity);
                    if (bg.isCenter) {
                        centerAnimView.setImageDrawable(videoItem);
                        // Only the centered slot steps to frame 3 before it starts playing.
                        centerAnimView.stepToFrame(3, true);
                        centerAnimView.startAnimation();
                        centerAnimView.setVisibility(VISIBLE);

                        sideAnimView.stopAnimation();
                        sideAnimView.setVisibility(GONE);
                    } else {
                        sideAnimView.setImageDrawable(videoItem);
                        sideAnimView.startAnimation();
                        sideAnimView.setVisibility(VISIBLE);
                        centerAnimView.stopAnimation();
                        centerAnimView.setVisibility(GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理不需要动画的背景更新，并停止所有动画
     *
     * @param bg 要应用的背景封装类
     */
    public final void resetBackground(HomeBgBean bg) {
        // Cleared first so a parse still in flight is dropped in onComplete. currentBg is left as
        // it was, so a later animated update with the same code finds nothing playing and replays.
        pendingAnimBg = null;
        centerAnimView.setVisibility(View.GONE);
        sideAnimView.setVisibility(View.GONE);
        centerAnimView.stopAnimation();
        sideAnimView.stopAnimation();
        topBgView.setImageResource(bg.topBg);
        bottomBgView.setImageResource(bg.bottomBg);
    }
}
