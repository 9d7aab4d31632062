/*
 * Headless platform fragment that holds one activity's key-value map and a table of one-shot
 * result callbacks keyed by request code; its state lasts as long as this fragment instance.
 */
package com.cq.library.utils.member;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ActivityMemberVarExtFragment extends Fragment {
  public final Map<String, Object> values = new HashMap<>(8);
  public final SparseArray<ResultCallback> callbacks = new SparseArray<>(8);

  /**
   * The class argument is not checked and the cast is unchecked, so a value of another type fails
   * only where the caller uses it; a missing key returns null.
   */
  public <T> T getVar(String key, Class<T> tKlass) {
    try {
      return (T) values.get(key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public void putVar(String key, Object object) {
    values.put(key, object);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ResultCallback callback = callbacks.get(requestCode);
    if (callback != null) {
      // Removed before it runs, so each callback fires for one result only.
      callbacks.remove(requestCode);
      callback.onResult(resultCode, data);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
