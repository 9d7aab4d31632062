/*
 * The home header card. setData fills temperature, sky background, wind, humidity, air quality and
 * rainfall from a BriefBean, and keeps the current, air-quality and location data for later use.
 * The broadcast button turns that stored data into a spoken sentence, then either starts speech or
 * stops it if speech is already running. SpeechHelper reports when speech ends, and resetBroadcast
 * then rewinds the button animation and restores its label on the main thread. Static getters give
 * outside code access to the speech helper, the animation and the label.
 */
package com.weather.rainbow.main.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.cq.lib.ann.XAnn;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.data.bean.BriefBean;
import com.weather.rainbow.main.home.data.type.SkyType;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.main.home.utils.SpeechHelper;
import com.weather.rainbow.main.home.view.news.MinuteRainfallView;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.model.sky.bean.RainfallData;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class HomeTopLayout extends FrameLayout {
    public HomeTopLayout(@NonNull Context context) {
        this(context,null);
    }

    public HomeTopLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeTopLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private ImageView skyIcon;
    private TextView tempView;
    private TextView weatherTextView;
    private MinuteRainfallView rainfallView;

    private ImageView aqiIcon;
    private TextView aqiView;

    private TextView windDirView;
    private TextView scaleView;
    private TextView humidityView;
    private Group group;

    private TextView broadcastText;
    private View broadcastButton;
    private View videoButton;
    private NowadaysData nowadaysData;
    private AirQualityNowData airQualityData;
    private GPSData gpsData;

    /**
     * backgroundImage must be found before initPresenter runs, because initPresenter reads that
     * view's background as the button animation.
     */
    private void init(Context context){
        inflate(context, R.layout.view_home_top,this);
        tempView = findViewById(R.id.temperatureTv);
        videoButton = findViewById(R.id.video);
        windDirView = findViewById(R.id.windDirectionTv);
        scaleView = findViewById(R.id.windScaleTv);
        humidityView = findViewById(R.id.humidityTv);
        weatherTextView = findViewById(R.id.climateTv);
        aqiIcon = findViewById(R.id.aqiLevelIcon);
        aqiView = findViewById(R.id.aqiLevelTv);
        rainfallView = findViewById(R.id.rainfall);
        backgroundImage = findViewById(R.id.weatherIconIv);
        group = findViewById(R.id.group);
        broadcastText = findViewById(R.id.broadcast_text);
        broadcastButton = findViewById(R.id.play);
        skyIcon = findViewById(R.id.sky_background);
        initPresenter();
    }
    private ImageView backgroundImage;
    private AnimationDrawable backgroundAnimation;

    private void resetBroadcast(){
        // The reset goes through RxLife's asOnMain bound to this view, so the UI changes run on
        // the main thread, tied to the view's lifecycle.
        Observable.just("").as(RxLife.asOnMain(this)).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (backgroundAnimation != null){
                    // Selecting frame 0 before stopping leaves the animation showing its first
                    // frame. The label then returns to its fixed idle text.
                    backgroundAnimation.selectDrawable(0);
                    backgroundAnimation.stop();
                    broadcastText.setText("点击播报");

                }
            }
        });
    }
    private void initPresenter(){
        backgroundAnimation = (AnimationDrawable) backgroundImage.getBackground();
        presenter = new SpeechHelper(getContext(), new SpeechHelper.SpeechListener() {
            @Override
            public void onInitResult(boolean result) {
                // The result argument is not used. The group is hidden only when the helper exists
                // and reports not ready. If this fires before presenter is assigned, the check is
                // false and the group shows.
                group.setVisibility(presenter!=null && !presenter.isReady() ? View.INVISIBLE:View.VISIBLE);
            }

            @Override
            public void onSpeakStateChanged(boolean isSpeaking) {
                // Only the end of speech triggers a reset. Starting speech is handled by the click
                // path.
                if (!isSpeaking){
                    resetBroadcast();
                }
            }
        });

        broadcastButton.setOnClickListener(view->{
            XAnn.trackView(this,"ea6b916858869ff39d219a485719a610");
            XAnn.trackEvent("ea6b916858869ff39d219a485719a610");
            // Does nothing until setData has run with safe data, since nowadaysData, gpsData and
            // airQualityData are still null. A non-numeric AQI string makes Float.parseFloat
            // throw.
            if (nowadaysData == null || gpsData == null || airQualityData == null) {
                return;
            }
            String weather = nowadaysData.getText();
            // The sentence is built in this order: location display name, weather text, wind
            // direction, wind scale with its unit, and the AQI level text derived from the parsed
            // AQI number.
            String op = "您好，易天气为您播报"+gpsData.getDisplayName()+",今天"+weather+","+nowadaysData.getWindDir()+nowadaysData.getWindScale()+"级,空气质量"+SkyResourceMapper.getAqiLevelText(Float.parseFloat(airQualityData.getAqi()));
            // The button toggles speech. Tapping while speaking stops the broadcast. Otherwise a
            // BroadcastConsumer starts it on the main thread, and the listener is told through
            // onBroadcastClicked.
            if (presenter != null && presenter.isSpeaking()){
                stopBroadcast();
            }else {
                Observable.just("").as(RxLife.asOnMain(this)).subscribe(new BroadcastConsumer(this,op));
                if(videoClickListener!=null){
                    videoClickListener.onBroadcastClicked(this);
                }
            }
        });
        // The video button may be absent from the layout, so it is wired only when it was found.
        if(videoButton!=null){
            videoButton.setOnClickListener(view->{
                if(videoClickListener!=null){
                    videoClickListener.onVideoClicked();
                }
            });
        }
    }

    private VideoClickListener videoClickListener;

    /**
     * Does nothing unless speech is running. When it stops speech, it also resets the animation
     * and label.
     */
    public void stopBroadcast(){
        if(presenter!=null && presenter.isSpeaking()){
            presenter.stop();
            resetBroadcast();
        }
    }
    private SpeechHelper presenter;

    /**
     * Unsafe data hides the whole card and leaves the previously stored data objects in place.
     * Safe data replaces all three and refreshes every field, for example humidity "60" shows as
     * "60%".
     */
    public void setData(BriefBean data) {
        if(data.isUnSafety()){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            nowadaysData = data.getNowadaysData();
            airQualityData = data.getAirQualityNowData();
            gpsData = data.getGPSData();
            tempView.setText(nowadaysData.getTemp());
            // The icon code is mapped to a SkyType, and that type picks the background image
            // resource.
            SkyType skyType = SkyResourceMapper.parseSkyType(nowadaysData.getIcon());
            skyIcon.setImageResource(SkyResourceMapper.getSkyBgIconRes(skyType));
            weatherTextView.setText(nowadaysData.getText());
            windDirView.setText(nowadaysData.getWindDir());
            scaleView.setText(nowadaysData.getWindScale()+"级");
            humidityView.setText(nowadaysData.getHumidity()+"%");
            String aqi = airQualityData.getAqi();
            // The AQI string is parsed once for the level text and again for the icon. The label
            // shows the level text directly followed by the raw value.
            String aqiLevelText = SkyResourceMapper.getAqiLevelText(Float.parseFloat(aqi));
            aqiIcon.setImageResource(SkyResourceMapper.getAqiLevelIconRes(Float.parseFloat(aqi)));
            aqiView.setText(aqiLevelText+aqi);
            RainfallData rainfallData = data.getRainfallData();
            // A null rainfall object or an empty summary makes the rainfall view INVISIBLE, so it
            // keeps its space in the layout.
            if(rainfallData == null || TextUtils.isEmpty(rainfallData.getSummary())){
                rainfallView.setVisibility(INVISIBLE);
            }else {
                rainfallView.setVisibility(VISIBLE);
                rainfallView.setContent(rainfallData.getSummary());
            }
        }
    }

    public void setOnVideoClickListener(VideoClickListener listener) {
        videoClickListener = listener;
    }

    /**
     * Static accessors that hand a layout's speech helper, animation and label to code outside
     * this class.
     */
    public static SpeechHelper getPresenter(HomeTopLayout layout) {
        return layout.presenter;
    }

    public static AnimationDrawable getBackgroundAnimation(HomeTopLayout layout) {
        return layout.backgroundAnimation;
    }

    public static TextView getBroadcastText(HomeTopLayout layout) {
        return layout.broadcastText;
    }

    /**
     * onBroadcastClicked fires only when a broadcast starts, not when one is stopped.
     */
    public interface  VideoClickListener{
        void onVideoClicked();
        void onBroadcastClicked(HomeTopLayout layout);
    }
}
