/*
 * Share screen that shows today's date, weather, temperature and air quality for the default city
 * over a randomly chosen background, and lets the user share or save that card. onLoadData binds
 * the views. onViewCreated creates the presenter, starts both loads and wires the buttons, and the
 * presenter's results come back through showNowadays and showAirQuality. Sharing and saving both
 * capture contentLayout as a bitmap, so whatever is drawn there is what WeChat or the gallery
 * receives.
 */
package com.weather.rainbow.money.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.mvp.XFragment;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.cq.weather.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.bean.AirQualityNowData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;
import com.weather.rainbow.money.utils.BitmapSaver;
import com.valdanor.xmads.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class EarningShareFragment extends XFragment<EarningShareContractPresenter> implements EarningShareContract$View {
    public TextView tempText;
    public TextView dateText;
    public TextView cityText;
    public TextView cityAndWeatherText;
    public TextView aqiText;
    public TextView dateTextAlt;
    public TextView tempTextAlt;
    public TextView aqiTextAlt;
    public ImageView shareButton;
    public ImageView closeButton;
    public ConstraintLayout contentLayout;
    public CardView cardView;
    public ImageView backgroundImage;
    public LinearLayout actionLayout;

    /**
     * Created in onViewCreated; its callback turns the chosen scene into a WeChat image request or
     * a gallery save.
     */
    public EarningShareDialog shareDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131427483, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The new instance is not stored here; the next lines read the inherited presenter field,
        // so this construction must leave that field set.
        new EarningSharePresenter(this);
        presenter.loadWeather();
        presenter.loadAirQuality();

        // backgroundImage and contentLayout are used here without null checks, so onLoadData must
        // have bound them before this point.
        this.randomizeBackground();

        //分享
        if (shareButton != null) {
            shareButton.setOnClickListener(v -> {
                XAnn.trackView(v, "bb5b7f4d1502ea61a62fc66b99b2e45d");
                XAnn.trackEvent("bb5b7f4d1502ea61a62fc66b99b2e45d");
                // shareDialog is assigned further down in this method, before any tap can arrive;
                // the isShowing check keeps a second tap from showing it twice.
                if (shareDialog != null && !shareDialog.isShowing()) {
                    shareDialog.show();

                }
            });
        }

        // 返回
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                // The fragment may be detached by the time the tap is handled, in which case there
                // is no activity to finish.
                if (getActivity() == null)
                    return;
                getActivity().finish();
            });
        }

        shareDialog = new EarningShareDialog(getContext());
        shareDialog.setCallback(new EarningShareDialog.ShareCallback() {
            @Override
            public void onShare(int scene) {
                if (isWeChatInstalled()) {
                    Bitmap bitmap = ShareBitmapUtils.captureBitmap(contentLayout);
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    // 初始化WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    // 构造Req.
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("img");
                    req.message = msg;
                    req.scene = scene;
                    // 向微信发起请求.
                    boolean receipt = EarningShareActivity.wxApi.sendReq(req);
                    // A true return only means the request was handed to WeChat, not that the user
                    // finished sharing, and the share task is reported at this point.
                    if (receipt) {//请求发送成功
                        presenter.reportShareTask();
                    }
                } else {
                    ToastUtils.showToast("请先安装微信后重试");
                }
            }

            @Override
            public void onSave() {
                // The current time in milliseconds is used as the file name, so saves made in
                // different milliseconds get different names.
                String fileName = System.currentTimeMillis() + "";
                Bitmap bitmap = ShareBitmapUtils.captureBitmap(contentLayout);
                BitmapSaver.saveToGallery(getContext(), fileName, bitmap);
            }
        });
    }

    /**
     * Looks up every view by id. The show methods null-check each text view they write, so a text
     * view that is not found stays blank instead of causing a failure.
     */
    @Override
    public void onLoadData() {
        super.onLoadData();
        closeButton = (ImageView) findViewOf(R.id.close_button);
        shareButton = (ImageView) findViewOf(R.id.share_button);
        tempText = (TextView) findViewOf(R.id.tempText);
        tempTextAlt = (TextView) findViewOf(R.id.tempTextAlt);
        dateTextAlt = (TextView) findViewOf(R.id.dateTextAlt);
        dateText = (TextView) findViewOf(R.id.dateText);
        cityText = (TextView) findViewOf(R.id.cityText);
        cityAndWeatherText = (TextView) findViewOf(R.id.cityAndWeatherText);
        aqiText = (TextView) findViewOf(R.id.aqiText);
        aqiTextAlt = (TextView) findViewOf(R.id.aqiTextAlt);
        cardView = (CardView) findViewOf(R.id.contentCardView);
        contentLayout = (ConstraintLayout) findViewOf(R.id.contentLayout);
        backgroundImage = (ImageView) findViewOf(R.id.backgroundImage);
        actionLayout = (LinearLayout) findViewOf(R.id.actionLayout);
    }

    /**
     * A null type yields just the timestamp; otherwise the type is used as a prefix, so "img" at
     * 1000 ms gives "img1000".
     */
    public final String buildTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
    }

    public boolean isWeChatInstalled() {
        return EarningShareActivity.wxApi.isWXAppInstalled();
    }

    public final void randomizeBackground() {
        Random random = new Random();
        // nextInt(9) returns 0 to 8, so randomNum is 1 to 9 (for example, 0 becomes 1), and
        // ShareBitmapUtils maps that number to a drawable.
        int randomNum = random.nextInt(9) + 1;
        int resId = ShareBitmapUtils.getBackgroundRes(randomNum);

        Drawable wallPaper = ContextCompat.getDrawable(getContext(), resId);
        backgroundImage.setBackground(wallPaper);

        // The same drawable is also set on contentLayout because that is the view captured for
        // sharing and saving.
        contentLayout.setBackgroundResource(resId);
    }

    @Override
    public void showNowadays(NowadaysData now, GPSData gpsData) {
        if (gpsData == null) {//无gps，不显示数据
            return;
        }

        //日期
        SimpleDateFormat sdf = DateFormatUtils.Companion.getDateFormat("yyyy/MM/dd");
        String date = sdf.format(new Date());
        if (dateText != null)
            dateText.setText(date);

        if (dateTextAlt != null)
            this.dateTextAlt.setText(date);

        // The date is filled in even when the weather failed to load; the city, weather and
        // temperature need both now and gpsData.
        if (now != null) {
            //天气
            String weatherName = now.getText();
            // The city label comes from getAdm2 on the GPS entry the presenter loaded for, not
            // from a field of the weather data.
            String cityName = gpsData.getAdm2();
            if (cityAndWeatherText != null)
                cityAndWeatherText.setText(cityName + " / " + weatherName);

            if (cityText != null)
                this.cityText.setText(cityName);

            if (tempText != null) {
                this.tempText.setText(now.getTemp());
            }
            if (tempTextAlt != null) {
                this.tempTextAlt.setText(now.getTemp());
            }
        }
    }

    @Override
    public void showAirQuality(AirQualityNowData airAuality) {
        if (airAuality != null) {
            String aqi = airAuality.getAqi();
            // Float.parseFloat throws on a null or non-numeric aqi; for example, "42" parses to
            // 42.0 before SkyResourceMapper turns it into a level description.
            float aqiIndex = Float.parseFloat(aqi);
            String aqiDesc = SkyResourceMapper.getAqiLevelText(aqiIndex);
            if (aqiText != null) {
                aqiText.setText(aqiDesc);
            }
            if (aqiTextAlt != null) {
                aqiTextAlt.setText(aqiDesc);
            }
        }
    }
}
