/*
 * Contract a view offers its presenter: XPresenter passes itself in through setPresenter and
 * observes the view's lifecycle so it can dispose its work on destroy.
 */
package com.cq.weather.lib.mvp;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public interface BaseView<T extends Presenter> extends LifecycleOwner
{
   void setPresenter(T presenter);

   FragmentActivity getActivity();
}
