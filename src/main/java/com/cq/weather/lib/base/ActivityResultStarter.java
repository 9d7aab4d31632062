/*
 * Starts activities for a result and delivers each result to a callback instead of the caller's
 * onActivityResult. It gets the activity's shared ActivityMemberVarExtSupportFragment, stores the
 * callback there under a fresh request code, and starts the activity from that fragment so the
 * result returns to it. If the fragment is not attached yet, the start is posted to the main
 * thread to run later.
 */
package com.cq.weather.lib.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cq.library.utils.member.ActivityMemberVarExt;
import com.cq.library.utils.member.ActivityMemberVarExtSupportFragment;
import com.cq.library.utils.member.ResultCallback;

public class ActivityResultStarter {

    /**
     * Request codes cycle within 64000 to 64999, which stays under the 16-bit limit that fragment
     * request codes must respect.
     */
    public static int requestCodeCounter = 64000;
    /**
     * Both values must differ from -1 for startForResultInternal to override the transition.
     */
    public static int enterAnim = -1;
    public static int exitAnim = -1;


    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int incrementRequestCode() {
        requestCodeCounter++;
        // Wraps before reaching 65000: from 64999 the counter becomes 65000, is reset, and 64000
        // is returned; the first call after start returns 64001.
        if (requestCodeCounter == 65000) {
            requestCodeCounter = 64000;
        }
        return requestCodeCounter;
    }

    public static int nextRequestCode() {
        return incrementRequestCode();
    }

    public static void startForResult(final @NonNull FragmentActivity activity,
                                      final @NonNull Intent intent,
                                      final @NonNull ResultCallback callback) {

        final ActivityMemberVarExtSupportFragment fragment = ActivityMemberVarExt.getFragment(activity);
        if (!fragment.isAdded()) {
            // The fragment is not attached yet, so start once the pending transaction has run
            mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// The request code is taken when the posted task runs, not when it is posted.
					startForResultDeferred(activity, intent, nextRequestCode(), callback, fragment);
				}
			});
        } else {
            startForResultInternal(activity, intent, incrementRequestCode(), callback, fragment);
        }
    }

    public static void startForResultDeferred(final @NonNull FragmentActivity activity,
                                              final @NonNull Intent intent,
                                              final int requestCode,
                                              final @NonNull ResultCallback callback,
                                              final ActivityMemberVarExtSupportFragment fragment) {
        startForResultInternal(activity, intent, requestCode, callback, fragment);
	}

    public static void startForResultInternal(final @NonNull FragmentActivity activity,
                                              final @NonNull Intent intent,
                                              final int requestCode,
                                              final @NonNull ResultCallback callback,
                                              final ActivityMemberVarExtSupportFragment fragment) {
        // Registered before starting, so the callback is in place whenever onActivityResult
        // arrives.
        fragment.addCallback(requestCode, callback);
        fragment.startActivityForResult(intent, requestCode);
        if (enterAnim != -1 && exitAnim != -1) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
