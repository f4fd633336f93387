/*
 * Loads more previews once the grid is scrolled far enough that its last item is fully visible.
 */
package com.selvivex.belteza.activity.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PicScrollListener extends RecyclerView.OnScrollListener {

    public final OnlinePicSheet owner;

    public PicScrollListener(OnlinePicSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager gl = (GridLayoutManager) recyclerView.getLayoutManager();
        int total = gl.getItemCount();
        int lastItem = gl.findLastCompletelyVisibleItemPosition();
        // With 15 items and position 14 fully visible, 15 <= 15 triggers; an empty list gives -1,
        // and 0 <= 0 triggers as well.
        if (!owner.loading && total <= lastItem + 1) {
            // During a refresh the page number stays, so the same page is requested again.
            if (!OnlinePicSheet.refreshing) {
                owner.page++;
            }
            owner.loadPage(owner.page);
        }
    }
}
