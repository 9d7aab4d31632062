/*
 * Finds or creates the platform fragment that holds an activity's values, one per FragmentManager.
 * getFragment first asks the manager by tag. If the fragment was added but its transaction has not
 * run yet, fragmentMap supplies the same instance, and a main-thread message later drops that map
 * entry. getVar and putVar do nothing for a null activity or key.
 */
package com.cq.library.utils.member;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class ActivityMemberVarExtHelper implements Handler.Callback {

  /**
   * Covers the gap between queuing the add and the tag lookup being able to see the fragment;
   * without it, two calls before the commit runs would each add a fragment.
   */
  public final Map<FragmentManager, ActivityMemberVarExtFragment> fragmentMap = new HashMap<>();

  public final Handler handler = new Handler(Looper.getMainLooper(), this);

  public <T> T getVar(Activity activity, String key, Class<T> valueClass) {
    if (activity != null && key != null) {
      return getFragment(activity).getVar(key, valueClass);
    } else {
      return null;
    }
  }

  public ActivityMemberVarExtFragment getFragment(Activity activity) {
    FragmentManager fragmentManager = activity.getFragmentManager();

    ActivityMemberVarExtFragment activityMemberVarExtFragment = null;
    try {

      activityMemberVarExtFragment =
          (ActivityMemberVarExtFragment)
              fragmentManager.findFragmentByTag("TAG_ACT_EXT_MEMBER_VAR");

    } catch (Exception e) {
      e.printStackTrace();
    }

    if (activityMemberVarExtFragment != null) {
      return activityMemberVarExtFragment;
    }

    try {
      activityMemberVarExtFragment = fragmentMap.get(fragmentManager);

      if (activityMemberVarExtFragment == null) {
        activityMemberVarExtFragment = new ActivityMemberVarExtFragment();
        fragmentMap.put(fragmentManager, activityMemberVarExtFragment);
        fragmentManager
            .beginTransaction()
            .add(activityMemberVarExtFragment, "TAG_ACT_EXT_MEMBER_VAR")
            .commitAllowingStateLoss();
        // Queued on the main looper after the commit is scheduled, so by the time handleMessage
        // removes the entry, the tag lookup normally finds the fragment instead.
        handler.obtainMessage(1, fragmentManager).sendToTarget();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return activityMemberVarExtFragment;
  }

  public void putVar(Activity activity, String key, Object var) {
    if (activity != null && key != null) {

      ActivityMemberVarExtFragment fragment = getFragment(activity);
      fragment.putVar(key, var);
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    try {
      if (msg.what == 1) {
        FragmentManager fm = (FragmentManager) msg.obj;
        // Returns true only when an entry was actually removed; 1 is the only message code this
        // helper sends.
        return fragmentMap.remove(fm) != null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }
}
