/*
 * A small sheet dialog with four buttons, each wired to ActionClickListener with codes 0 to 3 that
 * match that listener's switch. All setup happens in createView: it sets the width ratio, fades
 * the window in, inflates the layout, paints a background built by DrawableUtils and attaches the
 * listeners. That is why setupViews is empty.
 */
package com.selvivex.belteza.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

import app.helper.AppHelper;
import graphics.DrawableUtils;

public final class ActionSheetDialog extends BaseDialog {
    @Override // com.selvivex.belteza.dialog.BaseDialog
    public final View createView() {
        this.widthRatio = 0.85f;
        if (getWindow() != null) {
            View decorView = getWindow().getDecorView();
            // Fades the whole window from transparent to opaque over 250 ms. This is skipped when
            // the dialog has no window yet.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(250L);
            decorView.startAnimation(animation);
        }
        View inflate = View.inflate(this.context, R.layout.dialog_action_sheet, null);
        int color = App.appContext.getColor(R.color.white);
        // The 1 dp value is converted to pixels with the app context and passed together with the
        // white color.
        inflate.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.appContext, 1), color));

        inflate.findViewById(R.id.btnBilibili).setOnClickListener(new ActionClickListener(this, 0));
        inflate.findViewById(R.id.btnXiaohongshu).setOnClickListener(new ActionClickListener(this, 1));
        inflate.findViewById(R.id.btnDouyin).setOnClickListener(new ActionClickListener(this, 2));
        // No case in ActionClickListener matches code 3, so this button uses its default branch.
        inflate.findViewById(R.id.btnKuaishou).setOnClickListener(new ActionClickListener(this, 3));
        return inflate;
    }

    @Override // com.selvivex.belteza.dialog.BaseDialog
    public final void setupViews() {
    }

    public ActionSheetDialog(Context context) {
        super(context);
    }
}
