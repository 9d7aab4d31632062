package app.ad.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * One loaded native ad, together with the views it is bound to.
 */
public interface NativeAdItem {
    void registerView(View mainView);
    void registerContainer(ViewGroup container);

    String getImageUrl();
    String getTitle();
    String getDescription();
}
