/*
 * Shows a splash ad in a fragment and then moves on to the main screen. onViewCreated gives the ad
 * container and this fragment, as listener, to SplashAdLauncher. When the ad reports an error or
 * is dismissed, onDismiss routes to "/main/activity" with no transition animation and a flag
 * marking the launch as coming from the splash. It then finishes the hosting activity.
 */
package com.weather.rainbow.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.open.splash.SplashAdLauncher;
import com.cq.lib.open.splash.SplashListener;
import com.cq.weather.lib.base.BaseFragment;
import com.weather.rainbow.R;

public class SplashFragment extends BaseFragment implements SplashListener {

    public static SplashFragment newInstance() {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Container that hosts the splash ad
        FrameLayout container = view.findViewById(2131231961);
        // Because this fragment is the listener, the ad SDK drives what happens next through
        // onSuccess, onError and onDismiss.
        SplashAdLauncher.create().show(getActivity(), container, this);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int i, String s) {
        // An ad failure takes the same exit as a dismissal, so a failed ad still moves on to the
        // main screen.
        onDismiss();
    }

    @Override
    public void onDismiss() {
        Activity activity = getActivity();
        // When the fragment is detached, getActivity returns null, and both navigation and finish
        // are skipped.
        if (activity != null) {
            // Zero enter and exit animations make the switch immediate, and the main screen can
            // read KeyFromSplash to tell that it was opened from here.
            ARouter.getInstance().build("/main/activity").withTransition(0,0).withBoolean("KeyFromSplash", true).navigation();
            activity.finish();
        }
    }
}
