/*
 * Renders the home brief card: current conditions as a background, two forecast days, a rain
 * notice or a fallback icon, a location area, a video icon and a read-aloud button. setData stores
 * the current, air-quality, location and day beans in public fields. The click handlers wired in
 * initView read those fields when tapped, so setData must run before the play or day taps are
 * used. Speech goes through a SpeechHelper: the engine is shut down on detach and rebuilt on
 * attach with the same callbacks. Two MMKV keys decide whether the first-run SVGA guidance and the
 * daily audio hint appear.
 */
package com.weather.rainbow.main.home.view.news;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cq.lib.ann.XAnn;
import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.open.natives.views.simple.SimpleIconView;
import com.cq.weather.lib.base.DebouncedClickListener;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.R;
import com.weather.rainbow.main.advert.view.MarqueeTextView;
import com.weather.rainbow.main.home.data.bean.BriefBean;
import com.weather.rainbow.main.home.data.type.SkyType;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.main.home.utils.SpeechHelper;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.bean.RainfallData;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;

/**
 * 实况 + 预报
 */
public class NewsBriefView extends ConstraintLayout {
    /**
     * These are callbacks for the card's taps. onPlayClick runs after speech has been queued, and
     * the day callbacks receive that day's fxDate string.
     */
    public interface BriefClickListener {
        void onLocationClick(GPSData gpsData);

        void onAudioHintClick();

        void onDay1Click(String fxDate);

        void onDay2Click(String fxDate);

        void onPlayClick(NewsBriefView newsBriefView);
    }

    /**
     * These beans come from the latest setData call. The handlers read them at tap time, not when
     * they are wired.
     */
    public NowadaysData nowData;
    public AirQualityNowData airQualityData;
    public EveryDayData day1Data;
    public EveryDayData day2Data;
    public GPSData gpsData;

    public ConstraintLayout bgLayout;
    public MinuteRainfallView rainfallView;
    public SimpleIconView iconView;
    public TextView day1TempText;
    public MarqueeTextView day1Desc;
    public ImageView day1Icon;
    public ConstraintLayout day1Layout;
    public TextView day2TempText;
    public TextView day2Desc;
    public ImageView day2Icon;
    public ConstraintLayout day2Layout;
    public ConstraintLayout playLayout;
    public ImageView playIcon;
    public TextView playText;
    public ImageView audioHint;
    /**
     * Taken from playIcon's background in initView. resetPlayText rewinds it to frame 0.
     */
    public AnimationDrawable audioAnim;

    public View locationView;
    public ImageView videoIcon;
    public BriefClickListener briefListener;
    public SpeechHelper speechHelper;
    /**
     * Kept so that onAttachedToWindow can build a new SpeechHelper with the same callbacks after a
     * detach has shut the old one down.
     */
    public SpeechHelper.SpeechListener speechListener;

    /**
     * hideGuidance sets this to null, which is why every later use checks it first.
     */
    public SVGAImageView guidanceView;


    public NewsBriefView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewsBriefView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The order matters: views are looked up before the listeners that touch them are attached,
     * and updateAudioHint needs audioHint already found.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_view_news_brief, this);
        bgLayout = findViewById(R.id.cl_bg);
        rainfallView = findViewById(R.id.view_minute_rainfall);
        iconView = findViewById(R.id.view_simple_rain);
        day1TempText = findViewById(R.id.tv_day1_temp);
        day1Desc = findViewById(R.id.tv_day1_desc);
        day1Icon = findViewById(R.id.iv_day1_icon);
        day1Layout = findViewById(R.id.cl_day1);

        day2TempText = findViewById(R.id.tv_day2_temp);
        day2Desc = findViewById(R.id.tv_day2_desc);
        day2Icon = findViewById(R.id.iv_day2_icon);
        day2Layout = findViewById(R.id.cl_day2);

        playIcon = findViewById(R.id.iv_play);
        playText = findViewById(R.id.tv_listening);
        playLayout = findViewById(R.id.cl_play);

        audioHint = findViewById(R.id.iv_audio_play_hint);
        videoIcon = findViewById(R.id.iv_video);
        audioAnim = (AnimationDrawable) playIcon.getBackground(); // 获取 AnimationDrawable

        // 1.是否显示引导
        guidanceView = findViewById(R.id.svga_guidance_view);
        // Tapping the guidance hides it and writes the first-run key as false, so isFirstGuidance
        // returns false afterwards.
        guidanceView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                hideGuidance();
                MmkvStore.getDefault().putBoolean("isFirstGuidanceIn", false);
            }
        });
        //2.判断是否显示播报提示
        updateAudioHint();

        // With loops set to 0, the SVGA player repeats the guidance animation without end until
        // hideGuidance stops it.
        if (isFirstGuidance() && guidanceView != null) {
            guidanceView.setLoops(0);
            SVGAParser svgaParser = new SVGAParser(getContext());
            // Decoding is asynchronous, so the user may already have tapped the guidance away and
            // nulled guidanceView before onComplete runs; the check at its top covers that. A
            // decode error leaves the view without a drawable.
            svgaParser.decodeFromAssets("guidance.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (guidanceView == null) {
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    guidanceView.setImageDrawable(drawable);
                    guidanceView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        }

        // 2.播报
        speechHelper = new SpeechHelper(getContext(), speechListener = new SpeechHelper.SpeechListener() {
            // The boolean argument is ignored; visibility follows speechHelper.isReady(). If the
            // callback arrives while speechHelper is still unassigned, the null check sends it to
            // the branch that shows the play layout.
            @Override
            public void onInitResult(boolean success) {
                if (speechHelper != null && !speechHelper.isReady()) {
                    playLayout.setVisibility(GONE);
                } else {
                    playLayout.setVisibility(VISIBLE);
                }
            }

            // Only the end of speech is handled here: the button goes back to its idle frame and
            // text.
            @Override
            public void onSpeakStateChanged(boolean speaking) {
                if (!speaking) {
                    resetPlayText();
                }
            }
        });

        locationView = findViewById(R.id.fl_location_area);
        // The tap is reported and forwarded only when a listener is set. gpsData is passed as it
        // stands and is null if setData has not run.
        locationView.setOnClickListener((v) -> {
            if (briefListener != null) {
                XAnn.trackView(this, "5c0d0fe1035fdaa785e9ccbb02f5dedc");
                XAnn.trackEvent("5c0d0fe1035fdaa785e9ccbb02f5dedc");
                briefListener.onLocationClick(gpsData);
            }
        });

        // The tap first stores today as played and hides the hint for good that day. It then
        // builds the speech text, which needs nowData, gpsData and airQualityData all set.
        playLayout.setOnClickListener((v) -> {
            markAudioPlayed();
            audioHint.setVisibility(GONE);
            XAnn.trackView(this, "ea6b916858869ff39d219a485719a610");
            XAnn.trackEvent("ea6b916858869ff39d219a485719a610");
            String nowText = nowData.getText();
            // The AQI arrives as a string and is parsed as a float to get its level text. A
            // non-numeric value throws NumberFormatException here, before any speech starts.
            String text = "您好，易天气为您播报" + gpsData.getDisplayName() +
                    ",今天" + nowText +
                    "," + nowData.getWindDir() + nowData.getWindScale() + "级" +
                    ",空气质量" + SkyResourceMapper.getAqiLevelText(Float.parseFloat(airQualityData.getAqi()));
            // A tap during speech acts as stop. The text just built is discarded, and the listener
            // is not told.
            if (speechHelper != null && speechHelper.isSpeaking()) {
                stopSpeechIfSpeaking();
                return;
            }
            // Observable.just emits one item. RxLife delivers it on the main thread and ties the
            // subscription to this view, so the consumer that starts speaking does not run once
            // the view has gone.
            Observable.just("").as(RxLife.asOnMain(this))
                    .subscribe(new NewsBriefPlayConsumer(this, text));
            if (briefListener != null) {
                briefListener.onPlayClick(this);
            }
        });

        day2Layout.setOnClickListener(v -> {
            XAnn.trackView(v, "b230768c5d287d79e8e0fecf00563766");
            XAnn.trackEvent("b230768c5d287d79e8e0fecf00563766");
            if (briefListener != null) {
                briefListener.onDay2Click(day2Data.getFxDate());
            }
        });
        day1Layout.setOnClickListener(v -> {
            XAnn.trackView(this, "9d6e4ca436d179fed57353ede3bb9c26");
            XAnn.trackEvent("9d6e4ca436d179fed57353ede3bb9c26");
            if (briefListener != null) {
                briefListener.onDay1Click(day1Data.getFxDate());
            }
        });
        if (videoIcon != null) {
            // findViewById returns null when the layout has no view with that id, hence the check.
            // This icon, not audioHint, triggers onAudioHintClick.
            videoIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    XAnn.trackView(v, "2a57a59ede90b4f20cd1dc12e296506d");
                    XAnn.trackEvent("2a57a59ede90b4f20cd1dc12e296506d");
                    if (briefListener != null) {
                        briefListener.onAudioHintClick();
                    }
                }
            });
        }
    }

    /**
     * Defaults to true when the key was never written, so the guidance shows until the guidance
     * tap stores false.
     */
    public boolean isFirstGuidance() {
        // 是否第一次显示引导
        return MmkvStore.getDefault().getBoolean("isFirstGuidanceIn", true);
    }

    /**
     * 判断今天是否需要显示播报提示
     *
     * @return true 显示，false 不显示
     */
    public boolean shouldPlayAudio() {
        // 当天第一次需要展示动画按钮
        int currentDay = MmkvStore.getDefault().getInt("isShowAnimAudioIn", -1);
        // Only the day of the year is compared, and -1 means the button was never played. Example:
        // played on day 45, then today 45 gives false and tomorrow 46 gives true.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return currentDay == -1 || today != currentDay;
    }

    /**
     * Storing today's day number makes shouldPlayAudio return false for the rest of that day.
     */
    public final void markAudioPlayed() {
        MmkvStore.getDefault().putInt("isShowAnimAudioIn", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    // 播报和处理逻辑
    public void stopSpeechIfSpeaking() {
        // Only a running engine is stopped, followed by a button reset. Calling this while idle
        // does nothing.
        if (speechHelper != null && speechHelper.isSpeaking()) {
            speechHelper.stop();
            resetPlayText();
        }
    }

    // 引导和插画
    public void hideGuidance() {
        // Nulling the field turns later calls into no-ops and lets a pending decode callback skip
        // its work.
        if (guidanceView != null) {
            guidanceView.setVisibility(View.GONE);
            guidanceView.stopAnimation();
            guidanceView = null;
        }
    }

    /**
     * initView calls this once. After that only a play tap changes the hint.
     */
    public void updateAudioHint() {
        if (shouldPlayAudio()) {
            audioHint.setVisibility(View.VISIBLE);
        } else {
            audioHint.setVisibility(View.GONE);
        }
    }

    public View getVideoIcon() {
        return videoIcon;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A shut-down engine (the view was detached) starts again with the same listener.
        if (speechHelper != null && speechHelper.tts == null) {
            speechHelper = new SpeechHelper(getContext(), speechListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The engine is shut down here and started again by onAttachedToWindow.
        if (speechHelper != null) {
            speechHelper.shutdown();
        }
        // Clearing the listener on detach means a reattached card sends no taps out until
        // setBriefClickListener is called again.
        setBriefClickListener(null);
    }

    public void setBriefClickListener(BriefClickListener listener) {
        briefListener = listener;
    }

    /**
     * When the data is flagged unsafe, the whole card is hidden and the previous beans stay.
     * Otherwise the day list must hold at least two entries (indexes 0 and 1), and the AQI must
     * parse as a number.
     */
    public void setData(BriefBean data) {
        if (data.isUnSafety()) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        nowData = data.getNowadaysData();
        airQualityData = data.getAirQualityNowData();
        gpsData = data.getGPSData();
        List<EveryDayData> daysList = data.getEveryDayDataList();

        // The background resource is chosen from the current condition's icon code.
        bgLayout.setBackgroundResource(SkyResourceMapper.getSkyIconResByCode(nowData.getIcon()));
        SkyResourceMapper.getAqiLevelText(Float.parseFloat(airQualityData.getAqi()));

        day1Data = daysList.get(0);
        // Example: tempMax "30" and tempMin "21" show as "30/21°".
        day1TempText.setText(day1Data.getTempMax() + "/" + day1Data.getTempMin() + "°");
        day1Desc.setText(day1Data.getTextDay());
        SkyType day1Type = SkyResourceMapper.parseSkyType(day1Data.getIconDay());
        day1Icon.setImageResource(SkyResourceMapper.getSkyTypeIconRes(day1Type));

        day2Data = daysList.get(1);
        day2TempText.setText(day2Data.getTempMax() + "/" + day2Data.getTempMin() + "°");
        day2Desc.setText(day2Data.getTextDay());
        SkyType day2Type = SkyResourceMapper.parseSkyType(day2Data.getIconDay());
        day2Icon.setImageResource(SkyResourceMapper.getSkyTypeIconRes(day2Type));

        // ====== 降雨区块 Start
        RainfallData rainfallData = data.getRainfallData();
        // The notice wins over the icon. A non-empty summary shows rainfallView and hides
        // iconView; a null bean or an empty summary does the reverse and loads the icon.
        boolean hasRainfallSummary = rainfallData != null
                && !TextUtils.isEmpty(rainfallData.getSummary());

        if (hasRainfallSummary) {
            rainfallView.setVisibility(View.VISIBLE);
            rainfallView.setContent(rainfallData.getSummary());
            iconView.setHidden(true);
        } else {
            rainfallView.setVisibility(View.GONE);
            iconView.setHidden(false);
            iconView.load();
            iconView.setVisibility(View.VISIBLE);
        }
        // ====== 降雨区块 End
    }

    /**
     * Going through Observable makes the reset run on the main thread even when the speech
     * callback comes from elsewhere. The text is reset only when the animation exists.
     */
    public final void resetPlayText() {
        Observable.just("").as(RxLife.asOnMain(this)).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (audioAnim != null) {
                    audioAnim.selectDrawable(0);
                    audioAnim.stop();
                    playText.setText("点击播报");
                }
            }
        });
    }

    /**
     * INVISIBLE keeps the play area's space in the layout, unlike the GONE used when speech is not
     * ready.
     */
    public void hidePlayLayout() {
        playLayout.setVisibility(INVISIBLE);
    }

    /**
     * Both views keep their space in the layout for the same reason as hidePlayLayout.
     */
    public void hideLocationAndVideo() {
        locationView.setVisibility(INVISIBLE);
        videoIcon.setVisibility(INVISIBLE);
    }
}
