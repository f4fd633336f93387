/*
 * Pull-to-refresh container that gives up a gesture once it turns mostly sideways.
 * onInterceptTouchEvent records where the finger went down and compares each move's horizontal and
 * vertical travel from that point. Once a move is judged horizontal, it stops intercepting for the
 * rest of the gesture; otherwise SwipeRefreshLayout's own interception decides.
 */
package com.selvivex.belteza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the online wallpaper sheet that ignores mostly horizontal moves, so sideways
 * swipes inside the sheet do not start a refresh.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    /** The sheet this view scrolls in; set by OnlinePicSheet.setupSheet. */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * System touch slop in pixels; sideways travel must exceed it before a move counts as
     * horizontal.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Set by the first sideways move and cleared by the next ACTION_DOWN, so each gesture is
     * judged only once.
     */
    private boolean horizontal;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture already judged sideways is never taken back by a later vertical move.
                if (horizontal) {
                    return false;
                }
                float dx = Math.abs(event.getX() - startX);
                float dy = Math.abs(event.getY() - startY);
                // Example with a slop of 16: dx 20 and dy 5 counts as horizontal; dx 20 and dy 30
                // does not, and neither does dx 10 and dy 2.
                if (dx > touchSlop && dx > dy) {
                    horizontal = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
