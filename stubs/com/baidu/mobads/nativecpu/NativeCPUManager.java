// Stand-in for the Baidu mobads SDK: loads pages of a content (CPU) channel. A channel finds a
// page of plain items (title, placeholder image) or "no ad" (onAdError) as local.ads.AdFill
// decides for the channel id; a click on an item is reported through onAdClick.
package com.baidu.mobads.nativecpu;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import local.ads.AdFill;

public class NativeCPUManager {
    public static final int PAGE_SIZE = 5;

    private final CPUAdListener listener;
    private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    private boolean darkMode;
    private CPUAdRequest request;

    public interface CPUAdListener {
        void onAdClick();

        void onAdError(String msg, int errorCode);

        void onAdLoaded(List<IBasicCPUData> list);

        void onAdStatusChanged(String status);

        void onNoAd(String msg, int errorCode);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setLpDarkMode(boolean dark) {
        darkMode = dark;
    }

    public void setLpFontSize(CpuLpFontSize size) {
        fontSize = size;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    /**
     * Nothing is fetched and showAd is ignored in this stub, as are the font size, dark mode and
     * request stored above; Baidu's SDK requests the channel's content from its servers.
     */
    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        String id = String.valueOf(channelId);
        AdFill.post(() -> {
            if (!AdFill.has(id)) {
                listener.onAdError("no ad for channel " + id, 501);
                return;
            }
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 1; i <= PAGE_SIZE; i++) {
                items.add(new Item(AdFill.title(id) + " #" + ((pageIndex - 1) * PAGE_SIZE + i), AdFill.image(id)));
            }
            listener.onAdLoaded(items);
        });
    }

    private class Item implements IBasicCPUData {
        private final String title;
        private final String thumbUrl;

        Item(String title, String thumbUrl) {
            this.title = title;
            this.thumbUrl = thumbUrl;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getThumbUrl() {
            return thumbUrl;
        }

        /**
         * Records nothing in this stub, unlike the Baidu SDK, which reports the impression.
         */
        @Override
        public void onImpression(View view) {
        }

        @Override
        public void handleClick(View view) {
            listener.onAdClick();
        }
    }
}
