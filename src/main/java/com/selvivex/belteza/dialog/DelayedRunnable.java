/*
 * A Runnable that carries a dialog and a kind code. When run, kind 0 triggers a purchase restore
 * on an UnlockDialogCn, and any other kind resizes an UpdateDialog's scroll view. The target's
 * runtime type must match the kind, since each branch casts without checking.
 */
package com.selvivex.belteza.dialog;

import android.view.ViewGroup;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final BaseDialog target;

    public DelayedRunnable(BaseDialog target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((UnlockDialogCn) target).restorePurchase();
                break;
            default:
                // 滚动区域高度取内容高度与上限中的较小值
                UpdateDialog dialog = (UpdateDialog) target;
                dialog.getClass();
                int dimensionPixel = App.appContext.getResources().getDimensionPixelSize(R.dimen.dialog_max_scroll_height);
                // getHeight is 0 until the child has been laid out, so this must run after layout.
                // For example, a 900 px child with a 600 px cap gives 600, and a 400 px child
                // keeps 400.
                int childHeight = dialog.scrollView.getChildAt(0).getHeight();
                ViewGroup.LayoutParams layoutParams = dialog.scrollView.getLayoutParams();
                layoutParams.height = Math.min(childHeight, dimensionPixel);
                dialog.scrollView.setLayoutParams(layoutParams);
                break;
        }
    }
}
