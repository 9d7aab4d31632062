package app.ad.http;

import app.ad.util.ReportUtil;

import com.ij.f.d.http.HttpMethod;
import com.weather.constans.ApiUrls;

public final class NativeAdLoader {
    public static NativeAdLoader instance = new NativeAdLoader();

    public static NativeAdLoader getInstance() {
        return instance;
    }

    /**
     * Starts an asynchronous GET for one position and returns the request, so the caller can
     * cancel it later.
     */
    public static AdRequest loadNativeAd(String positionCode, ResponseCallback callback) {
        ReportUtil.logDebug("FADApiService", "load native ad:"+positionCode);
        AdRequest.RequestBuilder builder = new AdRequest.RequestBuilder();
        builder.url = ApiUrls.BASE + "fad/api/ad";
        builder.method = HttpMethod.GET;
        // Headers and params are flat name, value lists, so each pair must be added in that order.
        builder.headers.add("Content-Type");
        builder.headers.add("application/json; charset=UTF-8");
        builder.headers.add("Accept");
        builder.headers.add("application/json");
        builder.params.add("PositionCode");
        builder.params.add(positionCode);
        AdRequest request = new AdRequest(builder, callback);
        request.execute2();
        return request;
    }
}
