/*
 * Fragment base that meets the BaseView contract by keeping, in a public field, whatever presenter
 * XPresenter's constructor hands to setPresenter.
 */
package com.cq.weather.lib.mvp;

import com.cq.weather.lib.base.BaseFragment;

public class XFragment<P extends Presenter> extends BaseFragment implements BaseView<P>
{
   public XFragment()
   {
   }

   public XFragment(int contentLayoutId)
   {
      super(contentLayoutId);
   }

   public P presenter;

   @Override
   public void setPresenter(P presenter)
   {
      this.presenter = presenter;
   }
}
