/*
 * Shows a screen listing weather warnings handed in through the Intent that opens it. onCreate
 * lets the window draw under the status bar and sizes a header view to the status bar height. It
 * then builds one card per CautionData with buildWarningView and appends the cards to a container
 * in list order. Each card shows a title, a reformatted publish time from formatPubTime, a
 * background for the level, the warning text and the sender, plus a caret shifted according to the
 * level.
 */
package com.weather.rainbow.main.home.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.bean.CautionData;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Registers this screen with ARouter under this path so it can be opened by path; callers must
 * supply the extras that onCreate reads.
 */
@Route(path = "/home/warning")
public class CautionActivity extends BaseActivity {

    public int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the platform's status bar height dimension by name in the system resources, so
        // the value comes from the device rather than from this app.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = resources.getDimensionPixelOffset(resourceId);
        return result;
    }

    /**
     * 根据预警数据构建预警View
     */
    public View buildWarningView(CautionData cautionData) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_home_warning_activity,
                null, false);
        TextView tvTitle = view.findViewById(R.id.tv_item_warning_activity_tip);
        TextView tvDate = view.findViewById(R.id.tv_item_warning_activity_date);
        ImageView ivTemplate = view.findViewById(R.id.iv_item_warning_activity_template);
        TextView tvContent = view.findViewById(R.id.tv_item_warning_activity_content);
        TextView tvPublisher = view.findViewById(R.id.tv_item_warning_activity_publisher);
        ImageView ivCaret = view.findViewById(R.id.iv_item_warning_activity_caret);


        //增加三角
        int width = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        String level = cautionData.getLevel();

        if (level.equals("黄色"))
            ivCaret.setTranslationX(width * 0.254f);
        else if (level.equals("橙色"))
            ivCaret.setTranslationX(width * 0.254f * 2);
        else if (level.equals("红色"))
            ivCaret.setTranslationX(width * 0.254f * 3);


        // The title joins the type name, the level and the word for warning with no separators
        // between them.
        tvTitle.setText(cautionData.getTypeName() + cautionData.getLevel() + "预警");
        tvDate.setText(formatPubTime(cautionData.getPubTime()));
        ivTemplate.setImageResource(SkyResourceMapper.getLevelBgRes(cautionData.getLevel()));
        tvContent.setText(cautionData.getText());
        tvPublisher.setText(cautionData.getSender());
        return view;
    }

    public String formatPubTime(String pubTime) {
        String result = "";
        try {
            // Reads the time as date, 'T', hours and minutes, then rewrites it as month-day
            // hours:minutes. A null or unparsable value is caught and leaves the result empty, so
            // only the update suffix is returned.
            DateFormat simpleDateFormat = DateFormatUtils.getDateFormat("yyyy-MM-dd'T'HH:mm");
            Date date = simpleDateFormat.parse(pubTime);
            DateFormat mSimpleDateFormat = DateFormatUtils.getDateFormat("MM-dd HH:mm");
            result = mSimpleDateFormat.format(date);
        } catch (Exception e) {
            // 解析失败时不显示时间
        }
        return result + "更新";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);
        //设置沉浸
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            // ORs the two layout flags into the existing ones, so content extends beneath the
            // status bar and flags already set are kept; this applies only on API 23 and up.
            int option = decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }

        //设置头部高度
        View mHeader = findViewById(R.id.av_activity_warning_header);
        // The header is a spacer as tall as the status bar, so the rest of the layout starts below
        // the bar once content draws under it. The cast requires the header's parent to be a
        // ConstraintLayout.
        ViewGroup.MarginLayoutParams headerParams = (ConstraintLayout.LayoutParams) mHeader.getLayoutParams();
        headerParams.height = getStatusBarHeight();
        mHeader.setLayoutParams(headerParams);

        ImageView ivBack = findViewById(R.id.iv_activity_warning_back);
        TextView tvAddress = findViewById(R.id.tv_activity_warning_address);
        LinearLayout llWarningRoot = findViewById(R.id.ll_activity_warning_root);

        ivBack.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        // The list must be present under warning_data; each entry becomes one card, appended in
        // list order.
        List<CautionData> cautionDataList = (List<CautionData>) intent.getSerializableExtra("warning_data");
        String warningAddress = intent.getStringExtra("city_name");

        for (CautionData data : cautionDataList) {
            View v = buildWarningView(data);
            llWarningRoot.addView(v);
        }
        // The address view keeps its layout text when no city name was passed.
        if (!TextUtils.isEmpty(warningAddress)) {
            tvAddress.setText(warningAddress);
        }
    }


}
