package com.selvivex.belteza.activity.helper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OnlinePicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final OnlinePicSheet owner;

    public OnlinePicRefreshListener(OnlinePicSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 with an empty list, even while a page is loading. refreshing is
        // cleared so later scrolls to the end advance the page again.
        owner.page = 1;
        owner.loading = false;
        OnlinePicSheet.refreshing = false;
        owner.adapter.dataList.clear();
        owner.adapter.notifyDataSetChanged();
        owner.loadPage(owner.page);
    }
}
