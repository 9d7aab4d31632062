package app.ad.model;

import java.util.List;

/**
 * onLoadFailed covers the whole request. onItemFailed concerns a single ad item.
 */
public interface AdLoadListener {
    void onLoadFailed(ErrorInfo info);
    void onItemFailed(NativeAdItem item, ErrorInfo info);
    void onADLoaded(List<NativeAdItem> nativeAdList);
}
