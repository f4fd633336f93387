/*
 * Inflates dialog_update_error on a colored background, keeps its confirm button from createView
 * and, in setupViews, makes that button dismiss the dialog.
 */
package com.selvivex.belteza.dialog;

import android.content.Context;
import android.view.View;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

import app.helper.AppHelper;
import graphics.DrawableUtils;

/**
 * Tells that the update check failed (no answer, or an answer without data); its button closes it.
 */
public final class UpdateErrorDialog extends BaseDialog {
    public View confirmButton;

    public UpdateErrorDialog(Context context) {
        super(context);
    }

    @Override
    public final View createView() {
        this.widthRatio = 0.9f;
        View view = View.inflate(this.context, R.layout.dialog_update_error, null);
        int color = App.instance.getColor(R.color.dh_md_eq_secondary);
        view.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.instance, 1), color));
        // Kept in a field because setupViews needs it; findViewById returns null if the layout
        // lacks this ID.
        confirmButton = view.findViewById(R.id.update_error_confirm);
        return view;
    }

    @Override
    public final void setupViews() {
        // Needs createView to have run first, since confirmButton is null until then.
        confirmButton.setOnClickListener(v -> dismiss());
    }
}
