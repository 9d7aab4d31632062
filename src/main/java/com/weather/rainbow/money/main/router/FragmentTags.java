/*
 * Builds and recognizes fragment tags made of a fragment's fully qualified class name followed by
 * "?tag=open" or "?tag=hide". hiddenTagFor and openTagFor build tags for any fragment. isHiddenTag
 * and isOpenTag recognize only the prediction, air quality, one-day and web view classes, and
 * videoTag is not one of them. isHideTag accepts any class.
 */
package com.weather.rainbow.money.main.router;

import androidx.fragment.app.Fragment;

import com.weather.rainbow.main.air.AirQualityFragment;
import com.weather.rainbow.main.fifteen.one.OneDayFragment;
import com.weather.rainbow.main.home.prediction.PredictionFragment;
import com.weather.rainbow.main.video.VideoFragment;
import com.weather.rainbow.webview.WebViewFragment;

public class FragmentTags {
    public static String airQualityTag = AirQualityFragment.class.getName();
    public static String predictionTag = PredictionFragment.class.getName();
    public static String videoTag = VideoFragment.class.getName();
    public static String oneDayTag = OneDayFragment.class.getName();
    public static String webViewTag = WebViewFragment.class.getName();

    /**
     * The fields are public and non-final, so reassigning a suffix changes both how tags are built
     * and how they are checked.
     */
    public static String openSuffix = "?tag=open";
    public static String hideSuffix = "?tag=hide";

    /**
     * Uses the runtime class, so a WebViewFragment instance gives WebViewFragment's name plus
     * "?tag=hide", which isHiddenTag accepts. A subclass instance gives the subclass's name, which
     * isHiddenTag does not match.
     */
    public static String hiddenTagFor(Fragment fragment) {
        return fragment.getClass().getName() + hideSuffix;
    }

    public static String openTagFor(Fragment fragment) {
        return fragment.getClass().getName() + openSuffix;
    }

    /**
     * Only checks the suffix, so this is true for a video fragment tag, for which isHiddenTag is
     * false.
     */
    public static boolean isHideTag(String tag) {
        return tag.endsWith(hideSuffix);
    }

    public static boolean isHiddenTag(String tag) {
        return tag.equals(predictionTag + hideSuffix)
                || tag.equals(airQualityTag + hideSuffix)
                || tag.equals(oneDayTag + hideSuffix)
                || tag.equals(webViewTag + hideSuffix);
    }

    /**
     * A hide tag for the same class never matches here, because the suffixes differ.
     */
    public static boolean isOpenTag(String openTag) {
        return openTag.equals(predictionTag + openSuffix)
                || openTag.equals(airQualityTag + openSuffix)
                || openTag.equals(oneDayTag + openSuffix)
                || openTag.equals(webViewTag + openSuffix);
    }
}
