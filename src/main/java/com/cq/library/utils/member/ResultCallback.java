/*
 * Receives an activity result: the result code and the returned intent, which may be null.
 */
package com.cq.library.utils.member;

import android.content.Intent;

public interface ResultCallback {
  void onResult(int resultCode, Intent data);
}
