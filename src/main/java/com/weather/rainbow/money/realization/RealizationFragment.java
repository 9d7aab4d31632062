/*
 * Withdrawal screen view. It creates its presenter, wires up the card layout, back button and
 * loading overlay, then requests the amount list and the rule. The gold balance reaches the cards
 * in two ways: through the shared account LiveData, and through updateGoldBalance after the
 * presenter reloads the account. Card actions go to the presenter, except bind events, which
 * toggle the overlay. Scrolling past scrollThreshold switches the header between a light look and
 * a dark look.
 */
package com.weather.rainbow.money.realization;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.mvp.XFragment;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.weather.rainbow.main.video.LoadingView;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.realization.bean.RealizationItemBean;
import com.weather.rainbow.money.realization.view.BindAlipayLayout;
import com.weather.rainbow.money.realization.view.CardLayout;
import com.valdanor.xmads.R;

import java.util.List;

public class RealizationFragment extends XFragment<RealizationPresenterContract> implements View.OnClickListener,
        RealizationContract$View,
        CardLayout.ActionListener,
        BindAlipayLayout.BindClickListener
{

    public CardLayout cardLayout;
    public View topLayout;
    public ImageView backButton;
    public TextView titleView;
    /**
     * Header switch point in pixels, and scrollY must exceed it strictly: with a value of 60, a
     * scroll of 60 keeps the light header and 61 turns it dark.
     */
    public int scrollThreshold = AppMeta.dp2px(20.0F);
    public LoadingView loadingView;
    public View loadingContainer;

    public RealizationFragment() {
        super(2131427493);
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter must exist before the listeners and load calls below, since each of them
        // reaches it through this.presenter.
        setPresenter(new RealizationPresenter(this));
        this.cardLayout = (CardLayout) this.findViewOf(R.id.card_layout);
        this.topLayout = this.findViewOf(R.id.top_layout);
        this.backButton = (ImageView) this.findViewOf(R.id.back_btn);
        this.titleView = (TextView) this.findViewOf(R.id.tv_title);
        this.loadingView = (LoadingView) this.findViewOf(R.id.loading_view);
        this.loadingContainer = this.findViewOf(R.id.loading_container);
        if (loadingContainer != null) {
            // 加载中拦截所有触摸事件
            loadingContainer.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true marks the event as consumed, so views beneath the overlay
                    // never get it. Once setLoading makes the container GONE, nothing is
                    // swallowed.
                    return true;
                }
            });
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
        if (this.cardLayout != null) {
            this.cardLayout.setOnScrollChangeListener(this::onScrollChanged);
            cardLayout.setOnCardClickListener(this);
            cardLayout.setBindLister(this);
        }
        ((RealizationPresenterContract) this.presenter).loadList(true);
        ((RealizationPresenterContract) this.presenter).loadRule();
        // Fires for the current account on observe and on each later change while the fragment is
        // active, keeping the cards' gold count in step.
        AccountModel.getInstance().getAccountLiveData().observe(this, account -> {
            updateGoldNum(account.getAccountBalance());
        });
    }

    /**
     * Back icon built once and reused on every tint change. It is released in onDestroyView, so a
     * new view loads it again.
     */
    public Drawable backDrawable;

    public final void updateBackButtonTint(ImageView backButton, boolean darkTheme) {
        if (backButton == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (backDrawable == null) {
            backDrawable = ContextCompat.getDrawable(context, 2131166253);
        }
        if (backDrawable == null) {
            return;
        }

        backDrawable.setTint(darkTheme ? Color.BLACK : Color.WHITE);
        backButton.setImageDrawable(backDrawable);
    }

    public final void updateGoldNum(int goldNum) {
        if (cardLayout != null) {
            cardLayout.setGoldNum(goldNum);
        }
    }

    /**
     * Called by the card layout's scroll listener. All three header parts use the same comparison,
     * so they switch together.
     */
    public final void onScrollChanged(int scrollY) {
        topLayout.setSelected(scrollY > scrollThreshold);
        titleView.setTextColor(scrollY > scrollThreshold ? Color.BLACK : Color.WHITE);
        updateBackButtonTint(backButton, scrollY > scrollThreshold);
    }


    /**
     * A bind flow in the card layout shows the blocking overlay until onBindFinished hides it.
     */
    @Override
    public void onBindStarted() {
        setLoading(true);
    }

    @Override
    public void onBindFinished() {
        setLoading(false);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loadingView != null && loadingContainer != null) {
            loadingContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (loading) {
                loadingView.show();
            } else {
                loadingView.hide();
            }
        }
    }

    @Override
    public void onWithdraw(String money) {
        ((RealizationPresenterContract) this.presenter).onWithdraw(money);
    }

    @Override
    public void onRecordClick() {
        ((RealizationPresenterContract) this.presenter).onRecordClick();
    }

    @Override
    public void showRetry() {
        if (this.cardLayout != null) {
            // Only arms the retry action. A tap reloads with retryOnFail true, so the cards reset
            // to loading and a further failure arms it again.
            this.cardLayout.setRetryListener(v -> ((RealizationPresenterContract) this.presenter).loadList(true));
        }
    }

    @Override
    public void clearCards() {
        if (this.cardLayout != null) {
            // Resetting puts the cards back into their loading state until showItems supplies
            // data.
            this.cardLayout.showLoading();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Rapid repeated taps are dropped, so finish is not issued again in quick succession.
            if (ThrottleUtils.isRapidCall()) return;
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (backDrawable != null) {
            // Detaching the callback drops the drawable's link to the old view. Clearing the field
            // makes the next view load a fresh drawable.
            backDrawable.setCallback(null);
            backDrawable = null;
        }
    }

    @Override
    public void showItems(List<RealizationItemBean> items) {
        if (this.cardLayout != null) {
            this.cardLayout.setData(items);
        }
    }

    @Override
    public void updateGoldBalance() {
        // Called right after the presenter stores a freshly fetched account, so the balance is
        // read back from AccountModel rather than from the LiveData.
        updateGoldNum(AccountModel.getInstance().getBalance());
    }

}
