// Stand-in for the Kuaishou ad SDK: a content (short video) page. Its fragment reports the load, the entered item and
// its video start when it resumes, and their pause when it pauses.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import local.ads.AdFill;

public class KsContentPage {
    private final String posId;
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private PageListener pageListener;
    private VideoListener videoListener;
    private final ContentItem item;

    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
    }

    public interface OnPageLoadListener {
        void onLoadError(KsContentPage page);

        void onLoadStart(KsContentPage page, int count);

        void onLoadFinish(KsContentPage page, int count);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public KsContentPage(String posId) {
        this.posId = posId;
        item = new ContentItem();
        item.id = posId + "-1";
        item.materialType = 1;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        PageFragment fragment = new PageFragment();
        fragment.page = this;
        return fragment;
    }

    public static class PageFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return AdFill.view(inflater.getContext(), page.posId);
        }

        @Override
        public void onResume() {
            super.onResume();
            boolean found = AdFill.has(page.posId);
            for (OnPageLoadListener l : page.loadListeners) {
                l.onLoadStart(page, 0);
                if (found) l.onLoadFinish(page, 1);
                else l.onLoadError(page);
            }
            if (!found) return;
            if (page.pageListener != null) page.pageListener.onPageEnter(page.item);
            if (page.videoListener != null) page.videoListener.onVideoPlayStart(page.item);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page.pageListener != null) page.pageListener.onPagePause(page.item);
            if (page.videoListener != null) page.videoListener.onVideoPlayPaused(page.item);
        }
    }
}
