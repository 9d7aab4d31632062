/*
 * Finds or creates the ActivityMemberVarExtSupportFragment for a FragmentActivity's support
 * FragmentManager, and reads and writes values on it. A lookup by tag is tried first. While the
 * add transaction is still pending, fragmentMap returns the same instance, and a message on the
 * main looper removes the entry once handled, so every caller in between shares one fragment.
 */
package com.cq.library.utils.member;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public class ActivityMemberVarExtSupportHelper implements Handler.Callback {

  public final Map<FragmentManager, ActivityMemberVarExtSupportFragment> fragmentMap = new HashMap<>();

  public final Handler handler = new Handler(Looper.getMainLooper(), this);

  public <T> T getVar(FragmentActivity activity, String key, Class<T> valueClass) {
    if (activity != null && key != null) {
      return getFragment(activity).getVar(key, valueClass);
    } else {
      return null;
    }
  }

  public ActivityMemberVarExtSupportFragment getFragment(FragmentActivity activity) {
    FragmentManager fragmentManager = activity.getSupportFragmentManager();

    ActivityMemberVarExtSupportFragment activityMemberVarExtFragment = null;
    try {

      activityMemberVarExtFragment =
          (ActivityMemberVarExtSupportFragment) fragmentManager.findFragmentByTag("TAG_ACT_EXT_MEMBER_VAR_SUPPORT");

    } catch (Exception e) {
      e.printStackTrace();
    }

    if (activityMemberVarExtFragment != null) {
      return activityMemberVarExtFragment;
    }

    try {
      activityMemberVarExtFragment = fragmentMap.get(fragmentManager);

      // Only a manager with neither a tagged fragment nor a map entry gets a new fragment.
      if (activityMemberVarExtFragment == null) {
        activityMemberVarExtFragment = new ActivityMemberVarExtSupportFragment();
        fragmentMap.put(fragmentManager, activityMemberVarExtFragment);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost of the add not being kept if that state is restored.
        fragmentManager
            .beginTransaction()
            .add(activityMemberVarExtFragment, "TAG_ACT_EXT_MEMBER_VAR_SUPPORT")
            .commitAllowingStateLoss();
        handler.obtainMessage(1, fragmentManager).sendToTarget();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return activityMemberVarExtFragment;
  }

  public void putVar(FragmentActivity activity, String key, Object var) {
    if (activity != null && key != null) {

      ActivityMemberVarExtSupportFragment fragment = getFragment(activity);
      fragment.putVar(key, var);
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    try {
      if (msg.what == 1) {
        FragmentManager fm = (FragmentManager) msg.obj;
        // Returns true only when the message removed an entry.
        return fragmentMap.remove(fm) != null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }
}
