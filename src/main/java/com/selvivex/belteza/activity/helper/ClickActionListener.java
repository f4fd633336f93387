/*
 * Handles three kinds of click for the online-wallpaper bottom sheet of OnlinePicSheet, picked by
 * the action code given at construction. Action 0 expands the sheet. Action 1 hides it unless the
 * selection is too large. Any other value restarts loading of the current page.
 */
package com.selvivex.belteza.activity.helper;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import messages.AppMessages;

public final class ClickActionListener implements View.OnClickListener {

    public final int action;
    public final OnlinePicSheet owner;

    public ClickActionListener(OnlinePicSheet owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                owner.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            case 1:
                // Hiding is blocked when items holds 301 or more entries: with 301, 301 - 1 = 300
                // passes the check and only a message is shown, while with 300 entries the sheet
                // hides.
                if (owner.items.size() - 1 >= 300) {
                    AppMessages.showMessage(owner.binding.rootView,
                            App.instance.getResources().getString(R.string.str_too_movies_select),
                            -1);
                } else {
                    owner.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                return;
            default:
                owner.binding.onlinePicSheet.progressBar.setVisibility(View.VISIBLE);
                owner.binding.onlinePicSheet.recyclerView.setVisibility(View.GONE);
                owner.binding.onlinePicSheet.retryText.reset();
                owner.binding.onlinePicSheet.retryText.setClickable(false);
                owner.binding.onlinePicSheet.retryText.setText(R.string.str_loading);
                TextView tv = owner.binding.onlinePicSheet.retryText;
                // Masks out only the underline bit, so the other paint flags stay as they were.
                tv.setPaintFlags(tv.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                // Reloads the same page number rather than advancing it, and loadPage does nothing
                // if a request is still marked as loading.
                owner.loadPage(owner.page);
        }
    }
}
