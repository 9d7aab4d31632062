/*
 * Shows a non-cancelable reward dialog with three actions: a receive image, a double button and a
 * plain receive text. Each action logs the click through XAnn, forwards to an optional
 * ReceiveClickListener and then dismisses. DoubleReceiveBuilder sets the message, the receivable
 * state and the listener in one place. In the receivable state the reward group is shown and the
 * double button stays unclickable for two seconds; otherwise only the plain receive action is
 * offered. The close button is revealed after two seconds, a touch view blinks once posted, and a
 * scale pulse runs on the animated layout from window attach until detach.
 */
package com.weather.rainbow.money.main.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.base.BaseDialog;
import com.valdanor.xmads.R;

public class DoubleReceiveDialog extends BaseDialog {

    public TextView messageText;
    public ImageView closeButton;
    public TextView doubleButton;
    public TextView receiveView;
    public Group rewardGroup;
    public TextView tipView;
    /**
     * Null until setListener is called; the click handlers skip it when null but still dismiss.
     */
    public ReceiveClickListener listener;

    public View animView;

    public DoubleReceiveDialog(@NonNull Context context) {
        super(context);
        initWindow();
        initViews();
    }

    /**
     * Keeps the base window setup and adds the PeachDialogAnimation style for the show and hide
     * transitions.
     */
    @Override
    public void onConfigureWindow(Window window, WindowManager.LayoutParams lp) {
        super.onConfigureWindow(window, lp);
        window.setWindowAnimations(R.style.PeachDialogAnimation);
    }

    /**
     * Any subscription stored here is disposed in dismiss, so it stops once the dialog closes.
     */
    public io.reactivex.disposables.Disposable disposable;
    public ConstraintLayout animLayout;
    public AnimatorSet animatorSet;

    @Override
    public void dismiss() {
        // The base dismiss runs first; the check afterwards handles both a null field and one that
        // is already disposed.
        super.dismiss();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final void initWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public final void initViews() {
        setContentView(R.layout.dialog_double_receive);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView receiveButton = findViewById(R.id.receiveImageView);
        doubleButton = findViewById(R.id.doubleView);
        receiveView = findViewById(R.id.receiveView);
        rewardGroup = findViewById(R.id.rewardGroup);
        messageText = findViewById(R.id.messageView);
        closeButton = findViewById(R.id.img_close);
        tipView = findViewById(R.id.tipView);
        animLayout = findViewById(R.id.linear_animator);

        closeButton.setOnClickListener(v -> {
            XAnn.trackView(v, "9dbc187df845b85f4357a56ec2867e80");
            XAnn.trackEvent("9dbc187df845b85f4357a56ec2867e80");
            dismiss();
        });
        // The close button only becomes visible after a delay
        closeButton.postDelayed(this::showCloseButton, 2000);

        // All three action handlers call the listener before their own dismiss, so the listener
        // sees the dialog still showing; with DismissReceiveListener, its dismiss runs first and
        // this one follows.
        receiveButton.setOnClickListener(v -> {
            XAnn.trackView(v, "a4d3dade9c4be2f56ef993a1f604922c");
            XAnn.trackEvent("a4d3dade9c4be2f56ef993a1f604922c");
            if (listener != null) {
                listener.onReceiveImageClick(this);
            }

            dismiss();
        });

        doubleButton.setOnClickListener(v -> {
            XAnn.trackView(v, "e166573c35d271b9a8f27a1f19a536ac");
            XAnn.trackEvent("e166573c35d271b9a8f27a1f19a536ac");
            if (listener != null) {
                listener.onDoubleClick(this);
            }
            dismiss();
        });

        receiveView.setOnClickListener(v -> {
            XAnn.trackView(v, "562df2f2c765952cce014204f0d7dcd4");
            XAnn.trackEvent("562df2f2c765952cce014204f0d7dcd4");
            if (listener != null) {
                listener.onReceiveClick(this);
            }

            dismiss();
        });

        // touchView may be absent from the layout, hence the null check; posting defers the blink
        // until the view's message queue runs it.
        animView = findViewById(R.id.touchView);

        if (animView != null) {
            animView.post(this::playShakeAnimation);
        }
    }

    public void setMessage(String message) {
        // A null or empty message leaves the layout's default text in place.
        if(!TextUtils.isEmpty(message)){
            messageText.setText(message);
        }
    }


    public final void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs two seconds after showReceiveState(true) and restores both the clickability and the
     * visibility of the double button.
     */
    public final void enableDoubleButton() {
        if (doubleButton != null) {
            doubleButton.setClickable(true);
            doubleButton.setVisibility(View.VISIBLE);
        }
    }

    public final void playShakeAnimation() {
        if (animView == null) {
            return;
        }
        // Loads blink_animation and sets a linear interpolator, replacing whatever interpolator
        // the resource declares.
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.blink_animation);
        shake.setInterpolator(new LinearInterpolator());
        animView.startAnimation(shake);
    }

    /**
     * true: reward group visible, plain receive GONE, double button locked and re-enabled 2000 ms
     * later through a post on closeButton. false: reward group and double button INVISIBLE (their
     * space is kept) and the plain receive shown.
     */
    public final void showReceiveState(boolean receivable) {
        if (receivable) {
            rewardGroup.setVisibility(View.VISIBLE);
            receiveView.setVisibility(View.GONE);
            doubleButton.setClickable(false);
            closeButton.postDelayed(this::enableDoubleButton, 2000);
        } else {
            rewardGroup.setVisibility(View.INVISIBLE);
            doubleButton.setVisibility(View.INVISIBLE);
            receiveView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(ReceiveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animLayout != null) {
            // Each axis goes 1 → 0.7 → 1 over 1000 ms and repeats forever, so the layout pulses
            // once a second until the set is cancelled.
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(animLayout, "scaleX", 1f, 0.7f, 1.0f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(animLayout, "scaleY", 1f, 0.7f, 1.0f);
            objectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
            animatorSet.setDuration(1000);
            animatorSet.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling and nulling here stops the endless pulse; a later attach builds a fresh set.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public interface ReceiveClickListener {
        void onReceiveImageClick(Dialog dialog);

        void onDoubleClick(Dialog dialog);

        void onReceiveClick(Dialog dialog);
    }

    /**
     * Collects dialog options before the dialog exists; receivable defaults to true, so build
     * shows the reward state unless noReceive or setReceivable(false) was called.
     */
    public static class DoubleReceiveBuilder {
        public Context context;
        public String message;
        public ReceiveClickListener listener;
        public boolean receivable = true;

        public DoubleReceiveBuilder(Context context) {
            this.context = context;
        }

        public DoubleReceiveDialog build() {
            // The constructor has already inflated the layout and looked up the views, so the
            // setters below can touch them directly.
            DoubleReceiveDialog dialog = new DoubleReceiveDialog(context);
            dialog.setMessage(getMessage());
            dialog.showReceiveState(isReceivable());
            dialog.setListener(getListener());
            return dialog;
        }

        public DoubleReceiveBuilder noReceive() {
            receivable = false;
            return this;
        }

        public DoubleReceiveBuilder setMessage(String text) {
            this.message = text;
            return this;
        }

        public DoubleReceiveBuilder setReceivable(boolean receivable) {
            this.receivable = receivable;
            return this;
        }

        public final boolean isReceivable() {
            return receivable;
        }

        public final String getMessage() {
            return message;
        }

        public final ReceiveClickListener getListener() {
            return listener;
        }
    }
}
