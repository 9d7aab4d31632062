/*
 * Stores arbitrary values against an Activity by keeping them in a headless fragment attached to
 * it. Each call uses the androidx helper for a FragmentActivity and the platform helper otherwise,
 * so a value put through one path is read back only through that same path.
 */
package com.cq.library.utils.member;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public class ActivityMemberVarExt {

  public static final ActivityMemberVarExtHelper helper = new ActivityMemberVarExtHelper();

  public static final ActivityMemberVarExtSupportHelper supportHelper = new ActivityMemberVarExtSupportHelper();


  public static <T> T getVar(Activity activity, String key, Class<T> klass) {
    if (activity instanceof FragmentActivity) {
      return supportHelper.getVar((FragmentActivity) activity, key, klass);
    } else {
      return helper.getVar(activity, key, klass);
    }
  }

  /**
   * Always takes the androidx path; ActivityResultStarter uses the returned fragment to receive
   * results.
   */
  public static ActivityMemberVarExtSupportFragment getFragment(FragmentActivity activity) {
    return supportHelper.getFragment(activity);
  }

  public static void putVar(Activity activity, String key, Object var) {
    if (activity instanceof FragmentActivity) {
      supportHelper.putVar((FragmentActivity) activity, key, var);
    } else {
      helper.putVar(activity, key, var);
    }
  }
}
