/*
 * Adds a fixed pixel gap above and below every item of a RecyclerView, leaving left and right at
 * the zero set by the base class.
 */
package com.selvivex.belteza.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing; // 分组垂直间隔（px）

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 这里直接调整top和bottom来设置分组垂直间隔
        outRect.top = spacing;    // 顶部间距
        outRect.bottom = spacing; // 底部间距
    }
}
