package com.selvivex.belteza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the online wallpaper sheet. While the list is scrolled away from its top it keeps
 * the touch for itself (the sheet is made non-draggable), so the sheet does not start dragging.
 */
public class CustomRecyclerView extends RecyclerView {
    /** The sheet this view scrolls in; set by OnlinePicSheet.setupSheet. */
    public BottomSheetBehavior bottomSheetBehavior;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && bottomSheetBehavior != null) {
            // A list that can still scroll up keeps the drag; at its top the sheet may move.
            bottomSheetBehavior.setDraggable(!canScrollVertically(-1));
        }
        return super.dispatchTouchEvent(event);
    }
}
