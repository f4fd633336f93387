/*
 * Base for dialogs that build their content in createView and wire it in setupViews, with the
 * window width sized as a fraction of screen width.
 */
package com.selvivex.belteza.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public abstract class BaseDialog extends Dialog {
    public final Context context;
    public View contentView;
    /**
     * Fraction of screen width. Subclasses set it inside createView, before onCreate uses it.
     */
    public float widthRatio = 1.0f;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public abstract View createView();

    public abstract void setupViews();

    @Override
    public void dismiss() {
        try {
            // Dismissal only acts while a window exists and is showing, and any exception is
            // swallowed, so repeated calls do nothing.
            if (getWindow() != null && isShowing()) {
                super.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = createView();
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * widthRatio);
        getWindow().setAttributes(params);
        setupViews();
    }
}
