package com.selvivex.belteza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui4.PostLayoutTask;

/**
 * Behaviour for a view above a bottom sheet: when the sheet climbs over the view it shrinks the
 * view toward its top edge (PostLayoutTask does the work after each layout pass). The fields hold
 * what PostLayoutTask measures once and the sheet positions it tracks.
 */
public class FollowBottomSheetBehavior extends CoordinatorLayout.Behavior<View> {
    /** Unscaled height of the view, -1 until measured. */
    public int originalHeight = -1;
    public float titleTextSize = -1.0f;
    public float subtitleTextSize = -1.0f;
    /** Lowest top the sheet has reached, MIN_VALUE until seen. */
    public int maxSheetTop = Integer.MIN_VALUE;
    /** Sheet top at which scaling starts, MIN_VALUE until fixed. */
    public int scaleStartTop = Integer.MIN_VALUE;
    /** Gap kept between the view's bottom and the sheet, in pixels. */
    public int margin;
    public Float currentScale;

    public FollowBottomSheetBehavior() {
    }

    public FollowBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        ViewGroup.LayoutParams params = dependency.getLayoutParams();
        return params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Measured values are final only after layout, so the work runs posted.
        child.post(new PostLayoutTask(this, child, parent, parent, dependency));
        return false;
    }
}
