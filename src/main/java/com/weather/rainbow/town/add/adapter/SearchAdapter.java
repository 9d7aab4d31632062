/*
 * Lists city search results, showing each GPSData's display location with every literal occurrence
 * of the search keyword coloured. The keyword is fixed when the adapter is built, so a new query
 * needs a new adapter or the old highlight stays.
 */
package com.weather.rainbow.town.add.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends BaseQuickAdapter<GPSData,BaseViewHolder> {

    public final String keyword;
    public SearchAdapter(List<GPSData> searchlist, String keyword) {
        super(R.layout.activity_town_add_search_item,searchlist);
        this.keyword=keyword;
    }


    @Override
    public void convert(BaseViewHolder helper, GPSData item) {
        String location = HomeUtilsKt.getDisplayLocation(item);
        helper.setText(R.id.tv_search_city,
                highlightKeyword(location, keyword, helper));
    }

    /**
     * Wraps the whole text in a span builder and colours each non-overlapping match found by the
     * matcher. For example, keyword "州" in "杭州" colours only the second character. Text with no
     * match comes back uncoloured.
     */
    public final SpannableStringBuilder highlightKeyword(String text, String keyword,
                                                    BaseViewHolder helper) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // 关键字按字面匹配，避免输入的特殊字符被当作正则
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(helper.itemView.getResources().getColor(R.color.cq_00A6F2)),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
