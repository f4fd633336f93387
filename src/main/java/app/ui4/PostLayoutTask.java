/*
 * Shrinks a header view and spreads its title block apart as a bottom sheet rises over it,
 * recomputing everything from the sheet's current top on each run. Its state lives on the behavior
 * object, using sentinels for unset values: originalHeight is -1, maxSheetTop and scaleStartTop
 * are Integer.MIN_VALUE, titleTextSize is negative and currentScale is null. The first run records
 * the unscaled height, pivot, text sizes and the threshold top. When the sheet is below the
 * threshold everything is reset. Above it, the view scales with the sheet until 40% of the
 * coordinator height, then holds its scale while the title texts shift apart and grow.
 */
package app.ui4;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selvivex.belteza.R;
import com.selvivex.belteza.widget.FollowBottomSheetBehavior;

/**
 * Kind 0 shrinks a header view as a bottom sheet rises: tag is the scaled view, request the
 * CoordinatorLayout, operation the container and callback the sheet. (Kind 1 of the merged
 * original, WorkManager's WorkerUpdater, is cut.)
 */
public final class PostLayoutTask implements Runnable {
    /**
     * The constructor only sets kind 0, and any other value makes run return without doing
     * anything.
     */
    public final int kind;
    public final Object target;
    public final Object tag;
    public final Object operation;
    public final Object callback;
    public final Object request;

    public PostLayoutTask(FollowBottomSheetBehavior followBottomSheetBehavior, View view, CoordinatorLayout coordinatorLayout, View view2, View view3) {
        this.kind = 0;
        this.target = followBottomSheetBehavior;
        this.tag = view;
        this.request = coordinatorLayout;
        this.operation = view2;
        this.callback = view3;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                FollowBottomSheetBehavior followBottomSheetBehavior = (FollowBottomSheetBehavior) this.target;
                // getClass() throws NullPointerException right away if the behavior is null.
                followBottomSheetBehavior.getClass();
                View container = (View) this.operation;
                TextView subtitleView = null;
                View titleContainer = container.findViewById(R.id.popup_title_container);
                TextView titleView = titleContainer != null ? (TextView) titleContainer.findViewById(R.id.popup_title) : null;
                if (titleContainer != null) {
                    subtitleView = (TextView) titleContainer.findViewById(R.id.popup_subtitle);
                }
                int savedHeight = followBottomSheetBehavior.originalHeight;
                View scaledView = (View) this.tag;
                // This happens only on the first run. The top-center pivot makes scaling shrink
                // the view toward its top edge while keeping it horizontally centered.
                if (savedHeight == -1) {
                    followBottomSheetBehavior.originalHeight = scaledView.getMeasuredHeight();
                    scaledView.setPivotY(0.0f);
                    scaledView.setPivotX(scaledView.getMeasuredWidth() / 2.0f);
                    // Text sizes are captured once, and only when both title and subtitle exist
                    // and titleTextSize is still negative.
                    if (!(titleView == null || subtitleView == null || followBottomSheetBehavior.titleTextSize >= 0.0f)) {
                        followBottomSheetBehavior.titleTextSize = titleView.getTextSize();
                        followBottomSheetBehavior.subtitleTextSize = subtitleView.getTextSize();
                    }
                }
                View sheet = (View) this.callback;
                int lastTop = followBottomSheetBehavior.maxSheetTop;
                int margin = followBottomSheetBehavior.margin;
                // maxSheetTop keeps the largest (lowest on screen) sheet top seen so far.
                if (lastTop == Integer.MIN_VALUE || sheet.getTop() > followBottomSheetBehavior.maxSheetTop) {
                    followBottomSheetBehavior.maxSheetTop = sheet.getTop();
                }
                // The threshold is fixed on the first run: container top plus the scaled view's
                // bottom plus margin. For example, 200 + 784 + 16 gives 1000.
                if (followBottomSheetBehavior.scaleStartTop == Integer.MIN_VALUE) {
                    int top = container.getTop();
                    followBottomSheetBehavior.scaleStartTop = scaledView.getBottom() + top + margin;
                }
                int sheetTop = sheet.getTop();
                int offset = sheetTop - followBottomSheetBehavior.scaleStartTop;
                // A sheet top at or below the threshold means no scaling, so every transform is
                // cleared and currentScale returns to null.
                if (offset >= 0) {
                    FollowBottomSheetBehavior followBottomSheetBehavior2 = followBottomSheetBehavior;
                    followBottomSheetBehavior2.currentScale = null;
                    scaledView.setTranslationY(0.0f);
                    scaledView.setScaleX(1.0f);
                    scaledView.setScaleY(1.0f);
                    if (titleContainer != null) {
                        titleContainer.setTranslationY(0.0f);
                        if (titleView != null) {
                            titleView.setTranslationX(0.0f);
                        }
                        if (subtitleView != null) {
                            subtitleView.setTranslationX(0.0f);
                        }
                    }
                } else {
                    // Forty percent of the coordinator height, truncated. For example, a height of
                    // 2000 gives 799.
                    int limit = (int) (((float) ((CoordinatorLayout) this.request).getHeight()) * 0.39999998f);
                    if (sheetTop > limit) {
                        int baseHeight = followBottomSheetBehavior.originalHeight;
                        // The view shrinks by exactly the distance the sheet has passed the
                        // threshold. For example, an originalHeight of 400 with sheet top 900 and
                        // threshold 1000 gives offset -100 and scale 300/400 = 0.75. The scale
                        // never goes below 0.3.
                        float scale = ((float) (baseHeight + offset)) / ((float) baseHeight);
                        if (scale < 0.3f) {
                            scale = 0.3f;
                        }
                        followBottomSheetBehavior.currentScale = scale;
                        scaledView.setScaleX(scale);
                        scaledView.setScaleY(followBottomSheetBehavior.currentScale);
                    } else {
                        // At or above the limit the scale freezes. A value left from an earlier
                        // frame is reused. Only when none exists is it computed at the limit
                        // itself, for example (799 - 1000 + 400) / 400 ≈ 0.4975.
                        if (followBottomSheetBehavior.currentScale == null) {
                            float distance = (float) (limit - followBottomSheetBehavior.scaleStartTop);
                            float height = (float) followBottomSheetBehavior.originalHeight;
                            float scale = (distance + height) / height;
                            followBottomSheetBehavior.currentScale = scale;
                            if (scale < 0.3f) {
                                followBottomSheetBehavior.currentScale = 0.3f;
                            }
                        }
                        scaledView.setScaleX(followBottomSheetBehavior.currentScale);
                        scaledView.setScaleY(followBottomSheetBehavior.currentScale);
                    }
                    // Any vertical movement goes to the title container, so the scaled view itself
                    // is never translated.
                    scaledView.setTranslationY(0.0f);
                    if (titleContainer != null) {
                        scaledView.getBottom();
                        scaledView.getScaleY();
                        // Past the limit the offset is pinned to its value at the limit (799 -
                        // 1000 = -201 in the example), so the title container stops moving with
                        // the sheet.
                        if (sheetTop < limit) {
                            offset = limit - followBottomSheetBehavior.scaleStartTop;
                        }
                        if (followBottomSheetBehavior.originalHeight != -1) {
                            // The translation is the container's top minus the scaled view's
                            // unscaled bottom (top plus originalHeight), plus the offset.
                            titleContainer.setTranslationY(((float) ((titleContainer.getTop() - (scaledView.getTop() + followBottomSheetBehavior.originalHeight)) + offset)) + 0.0f);
                        }
                        int containerTop = ((int) titleContainer.getTranslationY()) + titleContainer.getTop();
                        int containerBottom = titleContainer.getHeight() + containerTop;
                        // The container's bottom is clamped to stay margin pixels above the sheet
                        // top, measured in the container's coordinates.
                        int maxBottom = (sheet.getTop() - container.getTop()) - margin;
                        if (containerBottom > maxBottom) {
                            titleContainer.setTranslationY(titleContainer.getTranslationY() - ((float) (containerBottom - maxBottom)));
                        }
                        if (!(titleView == null || subtitleView == null)) {
                            // The horizontal spread grows with the remaining width. For example,
                            // scale 0.75 and width 400 give halfWidth 150 and shift 0.875 × 150 =
                            // 131.25. The title moves left and the subtitle moves right by that
                            // amount.
                            float halfWidth = scaledView.getScaleX() * ((float) scaledView.getWidth()) / 2.0f;
                            float shift = (scaledView.getScaleX() * 0.5f + 0.5f) * halfWidth;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.request;
                            int width = coordinatorLayout.getWidth();
                            int left = titleView.getLeft();
                            int right = subtitleView.getRight();
                            // The clamp applies only once positions and width are laid out as
                            // positive. It keeps each text at least margin pixels from the
                            // coordinator's edge, and the limit is never negative.
                            if (left > 0 && right > 0 && width > 0) {
                                float maxShift = Math.min(left - margin, (width - right) - margin);
                                if (maxShift < 0.0f) {
                                    maxShift = 0.0f;
                                }
                                if (shift > maxShift) {
                                    shift = maxShift;
                                }
                            }
                            titleView.setTranslationX(-shift);
                            subtitleView.setTranslationX(shift);
                            // Text grows as the view shrinks: scale 0.75 gives 1.075, and the 0.3
                            // floor gives 1.21. Unit 0 is pixels, matching the getTextSize values
                            // stored earlier, and sizes change only if they were captured.
                            float textScale = ((1.0f - scaledView.getScaleX()) * 0.3f) + 1.0f;
                            float titleSize = followBottomSheetBehavior.titleTextSize;
                            if (titleSize > 0.0f) {
                                titleView.setTextSize(0, titleSize * textScale);
                                subtitleView.setTextSize(0, textScale * followBottomSheetBehavior.subtitleTextSize);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Kind 1 was WorkManager's WorkerUpdater forwarding, which no code of the project
            // selects; cut.
            default:
                return;
        }
    }
}
