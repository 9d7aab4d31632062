/*
 * One channel's feed page: a pull-to-refresh list of native CPU items, filled by a NewsAdLoader
 * that reports back through ChannelDataListener. Nothing loads until bindChannel sets the channel
 * and requests the current page. Load-more and reloadFromTop each request the next page number.
 * The refresh layout's state when a result arrives decides whether it replaces or extends the
 * list. An error shows a tappable error view and keeps load-more disabled.
 */
package com.cq.lib.open.news.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.lib.advertis.R;
import com.cq.lib.data.log.XLog;

import java.util.List;

public class ChannelView extends FrameLayout implements ChannelDataListener {

    public ChannelType channel;
    public ChannelRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NativeCpuAdapter adapter;
    public NewsAdLoader loader;
    public View errorView;

    /**
     * Page counter starting at 1; within this class it is only incremented, by load-more and by
     * reloadFromTop.
     */
    public int page = 1;

    public ChannelView(@NonNull Context context) {
        this(context, null);
    }

    public ChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The loader is created before any channel is bound, and requestPage skips calls while
        // channel or loader is null.
        loader = NewsAdLoader.create(this);
        View.inflate(context, R.layout.view_channel_view, this);
        refreshLayout = findViewById(R.id.mChannelRefreshLayout);
        recyclerView = findViewById(R.id.mChannelRecyclerView);
        errorView = findViewById(R.id.tv_error);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(v -> reloadFromTop());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setOnLoadMoreListener(layout -> requestPage(++page));
        adapter = new NativeCpuAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(List<IBasicCPUData> data) {
        // Reads channel.label, so this callback relies on coming from a request made after
        // bindChannel.
        XLog.d(channel.label + " 刷新状态 " + refreshLayout.getState().isHeader);
        // A header state, as set by reloadFromTop, makes the result replace the list. Otherwise,
        // including the first load after bindChannel and each load-more, the result is appended.
        if (refreshLayout.getState().isHeader) {
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }
        // Both finish calls are made because either a refresh or a load-more may be pending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        setErrorVisible(false);
    }

    @Override
    public void onLoadError(String msg, int code) {
        setErrorVisible(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public final void requestPage(int page) {
        if (channel != null && loader != null) {
            XLog.d("开始请求 " + channel.label);
            loader.requestAd(channel, page, this);
        }
    }

    public void reloadFromTop() {
        recyclerView.scrollToPosition(0);
        // Entering the refreshing state before the request is what makes onDataLoaded replace the
        // list instead of appending to it.
        refreshLayout.beginRefreshing();
        requestPage(++page);
    }

    public void bindChannel(ChannelType channel) {
        this.channel = channel;
        XLog.d("状态 " + channel.label);
        requestPage(page);
    }

    public final void setErrorVisible(boolean visible) {
        if (refreshLayout != null) {
            // While the error view is shown, load-more is turned off, so tapping the error view is
            // the way to reload.
            refreshLayout.setEnableLoadMore(!visible);
        }
        if (errorView != null) {
            errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static class NativeCpuAdapter extends BaseQuickAdapter<IBasicCPUData, BaseViewHolder> {

        public AQuery query;

        public NativeCpuAdapter(Context context) {
            super(R.layout.adapter_channel_view);
            query = new AQuery(context);
        }

        @Override
        public void convert(BaseViewHolder holder, IBasicCPUData dataItem) {
            NativeCPUView nativeCPUView = holder.getView(R.id.mNativeCPUView);
            nativeCPUView.bindData(dataItem, query);
            // The impression is reported every time a row is bound, including when a recycled row
            // is bound to the same item again.
            dataItem.onImpression(nativeCPUView);
            nativeCPUView.setOnClickListener(dataItem::handleClick);
        }

    }

}
