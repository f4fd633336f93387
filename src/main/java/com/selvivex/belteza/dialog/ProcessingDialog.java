/*
 * Shows a blocking processing notice whose only exit is its button. Back and outside touches
 * cannot cancel it. setupViews binds ActionClickListener2 mode 0 to the button, which dismisses
 * the dialog and finishes the activity.
 */
package com.selvivex.belteza.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

import app.helper.AppHelper;
import graphics.DrawableUtils;

public final class ProcessingDialog extends BaseDialog {
    /**
     * Kept so the exit button's listener can finish it.
     */
    public final Activity activity;
    public View confirmButton;
    public TextView messageView;
    
    public ProcessingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    
    @Override
    public final View createView() {
        this.widthRatio = 0.9f;
        if (getWindow() != null) {
            View rootView = getWindow().getDecorView();
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(250);
            rootView.startAnimation(alphaAnimation);
        }

        // 1. 设置布局
        View view = View.inflate(App.instance, R.layout.dialog_processing, null);
        int color = App.instance.getColor(R.color.dh_md_eq_secondary);
        view.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.instance, 1), color));

        // Must be set before setupViews attaches the listener to it, so createView has to run
        // first.
        confirmButton = view.findViewById(R.id.exit_viewId);
        messageView = view.findViewById(R.id.tip_viewId);

        if (!TextUtils.isEmpty(null)) {
            messageView.setText(null);
        }

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        return view;
    }
    
    @Override
    public final void setupViews() {
        confirmButton.setOnClickListener(new ActionClickListener2(this, 0));
    }
}
