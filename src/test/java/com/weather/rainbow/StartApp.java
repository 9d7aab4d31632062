package com.weather.rainbow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.weather.lib.utils.ContextUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import local.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README "Start"), outside the normal test run: runs the app on Robolectric as
 * Android would. It starts the local server, lets Robolectric create the manifest's Application,
 * starts the manifest's launcher activity and runs the main looper (following each activity the
 * app starts) until the app settles; then it prints the screen's visible text and saves a PNG of
 * it. With -Dstart.tap=text it first taps the view showing that text, as a user would, and
 * follows the app again. With -Dstart.route="/path key=value ..." it then opens that route as the app does
 * (ARouter.getInstance().build(path).navigation(), the values as string extras) and shows that
 * screen the same way. Robolectric binds no manifest service by itself: the start does the host's
 * part for the one the app binds, AndPermission's bridge (hostPermissionBridge).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("local server: " + LocalServer.start());
        Application app = RuntimeEnvironment.getApplication();
        hostPermissionBridge(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = settle(launch(launcher), launcher.getComponent().getClassName());
        String tap = System.getProperty("start.tap", "");
        if (!tap.isEmpty()) {
            show(top, "start-" + top.getClass().getSimpleName());
            View shown = find(top.getWindow().getDecorView(), tap);
            while (shown != null && !shown.isClickable() && shown.getParent() instanceof View) shown = (View) shown.getParent();
            if (shown == null) throw new IllegalArgumentException("no view shows " + tap);
            System.out.println("tap " + tap);
            shown.performClick();
            top = settle(top, top.getClass().getName());
        }
        show(top, "start");
        String route = System.getProperty("start.route", "").trim();
        if (!route.isEmpty()) {
            String[] args = route.split("\\s+");
            Postcard postcard = ARouter.getInstance().build(args[0]);
            for (int i = 1; i < args.length; i++) {
                String[] pair = args[i].split("=", 2);
                postcard.withString(pair[0], pair.length > 1 ? pair[1] : "");
            }
            postcard.navigation();
            show(settle(top, null), args[0].replaceAll("\\W+", "_"));
        }
    }

    /**
     * The host's part for AndPermission's bridge, which each permission request binds by its
     * action: the service the manifest declares for that action is created, and its binder is
     * handed to the bind (the bridge then starts its activity, which asks for the permissions).
     */
    public static void hostPermissionBridge(Application app) throws ClassNotFoundException {
        Intent bind = new Intent(AndPermission.bridgeAction(app, null)).setPackage(app.getPackageName());
        ResolveInfo declared = app.getPackageManager().resolveService(bind, 0);
        if (declared == null) throw new IllegalStateException("the manifest declares no service for " + bind.getAction());
        ComponentName name = new ComponentName(app, declared.serviceInfo.name);
        Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
        Service service = Robolectric.buildService(type, new Intent(bind).setComponent(name)).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.onBind(bind));
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper in step with the clock, starting each activity the app starts, until
     * the top activity (other than the one given to leave) has stayed on top for 3 s (at most 60 s).
     */
    static Activity settle(Activity top, String leaves) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.currentTimeMillis();
        for (long end = quietSince + 60_000; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = launch(next);
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 3000 && !top.isFinishing()
                    && !top.getClass().getName().equals(leaves)) {
                break;
            }
        }
        return top;
    }

    static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printText(root);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ContextUtils.getActivity(dialog.getContext()) == activity) {
                System.out.println("-- dialog");
                printText(dialog.getWindow().getDecorView());
            }
        }
        File png = new File(System.getProperty("start.png.dir", "target/start"), name + ".png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /** The first shown TextView with this text. */
    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void printText(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i));
        }
    }
}
