/*
 * Requests the ads of one position and turns each answer into either a list of Items for the
 * listener or an ErrorInfo. The shared callback clears request when an answer comes, parses the
 * body, and uses notifyError when nothing usable came back. Each Item counts its own registered
 * views, so its first view is reported as exposure and every later one as a click that opens its
 * link.
 */
package app.ad.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ad.http.AdRequest;
import app.ad.http.AdResponse;
import app.ad.http.ResponseCallback;
import app.ad.model.AdLoadListener;
import app.ad.model.ErrorInfo;
import app.ad.model.NativeAdItem;
import app.ad.util.ReportUtil;
import app.download.service.DownloadService;

/**
 * Loads the native ads of one FAD position. The FAD server answers
 * {"Code":0,"Msg":"","Data":[{"Title","Description","ImageUrl","LinkUrl"}]}; callback turns the
 * answer into NativeAdItems for the listener, or into an error (Code != 0 or no Data).
 */
public class AdSlot2 {
    public Activity activity;
    public String appId;
    public String positionId;
    public AdRequest request;
    public String tag = "FADNative";
    public AdLoadListener listener;
    public ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(AdResponse response) {
            // Any answer ends the request in flight, so request is cleared first on both success
            // and error.
            request = null;
            List<NativeAdItem> items = new ArrayList<>();
            // These defaults stay when the body is not JSON: code -1 and a message with the HTTP
            // status go to notifyError.
            int code = -1;
            String msg = "bad answer " + response.statusCode;
            try {
                JSONObject jo = new JSONObject(response.body);
                code = jo.optInt("Code", -1);
                msg = jo.optString("Msg");
                JSONArray data = jo.optJSONArray("Data");
                // Items are read only when Code is 0; if an element is not an object the loop
                // throws, but items already added are still delivered.
                for (int i = 0; code == 0 && data != null && i < data.length(); i++) {
                    items.add(new Item(positionId, data.getJSONObject(i)));
                }
            } catch (Exception e) {
                ReportUtil.logDebug(tag, "parse fad ad: " + e);
            }
            // Example: {"Code":0,"Data":[]} gives error -3 "no ad"; {"Code":5,"Msg":"x"} gives
            // error 5 "x".
            if (items.isEmpty()) {
                notifyError(code == 0 ? -3 : code, code == 0 ? "no ad" : msg);
            } else if (listener != null) {
                listener.onADLoaded(items);
            }
        }

        @Override
        public void onError(Throwable error) {
            request = null;
            // String.valueOf turns a null message into the text "null", so ErrorInfo always gets a
            // string.
            notifyError(-2, String.valueOf(error.getMessage()));
        }
    };

    public AdSlot2(Activity activity, String appId, String positionId, AdLoadListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void notifyError(int code, String message) {
        if (listener != null) {
            listener.onLoadFailed(new ErrorInfo(code, message));
        }
    }

    /**
     * One FAD ad. Its first registered view counts as its exposure (total type 1), each later
     * one as a click (type 3), which opens its link: an APK is downloaded by DownloadService,
     * any other link opens in the app's web page.
     */
    public static class Item implements NativeAdItem {
        public final String positionId, title, description, imageUrl, linkUrl;
        public ViewGroup container;
        /**
         * Number of registerView calls so far; it decides between exposure and click.
         */
        public int views;

        public Item(String positionId, JSONObject jo) {
            this.positionId = positionId;
            title = jo.optString("Title");
            description = jo.optString("Description");
            imageUrl = jo.optString("ImageUrl");
            linkUrl = jo.optString("LinkUrl");
        }

        @Override
        public void registerView(View mainView) {
            ReportData data = new ReportData();
            data.data = linkUrl;
            // Post-increment: the first call sees 0 and reports exposure, the second sees 1 and
            // reports a click.
            boolean click = views++ > 0;
            ReportUtil.postTotal(data, positionId, click ? 3 : 1);
            // A click on an item with an empty link is still reported but opens nothing.
            if (!click || linkUrl.isEmpty()) {
                return;
            }
            Context context = mainView.getContext();
            if (String.valueOf(Uri.parse(linkUrl).getPath()).endsWith(".apk")) {
                context.startService(new Intent(context, DownloadService.class).putExtra("apk_url", linkUrl).putExtra("apk_name", title));
            } else {
                ARouter.getInstance().build("/web/WebViewActivity").withString("url", linkUrl).withString("title", title).navigation(context);
            }
        }

        @Override
        public void registerContainer(ViewGroup container) {
            this.container = container;
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }
    }
}
