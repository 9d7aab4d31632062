// Shared by the ad SDK stand-ins (GDT com.qq.e, Pangle com.bytedance.sdk.openadsdk, Kuaishou
// com.kwad.sdk, Funshion com.fun.xm, JD com.jd.ad, Quys com.quys.libs, iQiyi com.mcto.sspsdk,
// TopOn com.anythink, Baidu com.baidu.mobads, Tuia com.mediamain):
// decides whether a placement finds an ad, makes the plain ad (title, text, placeholder image),
// the view an SDK draws it in, and posts SDK callbacks to the main thread.
package local.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public final class AdFill {
    /** System property: placement ids (comma-separated) that find no ad; every other non-empty one finds one. */
    public static final String NO_FILL = "local.ads.nofill";

    private AdFill() {
    }

    public static boolean has(String placementId) {
        if (placementId == null || placementId.trim().isEmpty()) {
            return false;
        }
        for (String id : System.getProperty(NO_FILL, "").split(",")) {
            if (id.trim().equals(placementId.trim())) {
                return false;
            }
        }
        return true;
    }

    public static String title(String placementId) {
        return "Ad " + placementId;
    }

    public static String text(String placementId) {
        return "A plain ad for placement " + placementId;
    }

    /** The placeholder image the local server (system property skyapp.server) serves for the ad. */
    public static String image(String placementId) {
        String base = System.getProperty("skyapp.server", "");
        return base.isEmpty() ? "" : base + "fad/img/" + placementId + ".png";
    }

    /** The plain ad as an SDK that renders its ads itself shows it: title and text on a light card. */
    public static View view(Context context, String placementId) {
        TextView view = new TextView(context);
        view.setText(title(placementId) + "\n" + text(placementId));
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFF3C4);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
