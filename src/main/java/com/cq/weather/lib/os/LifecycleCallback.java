/*
 * One-shot callback fired by RxLifecycle; source is the LifecycleOwner, or null when a view
 * detaching fires it.
 */
package com.cq.weather.lib.os;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleCallback
{
   void onEvent(@Nullable LifecycleOwner source);
}
