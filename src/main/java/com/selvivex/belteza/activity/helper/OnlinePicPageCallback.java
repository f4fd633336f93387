package com.selvivex.belteza.activity.helper;

import android.graphics.Paint;
import android.view.View;

import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.selvivex.belteza.R;
import com.selvivex.belteza.databinding.BottomSheetOnlinePicBinding;
import com.selvivex.belteza.net.model.HttpData;

import java.util.List;

import app.model.RemoteWallpaper;

/**
 * Answer to one page of WallpaperWeekListApi for the online sheet: appends the wallpapers to the
 * grid and shows it; an empty page marks the end (no further page is asked for); a failure shows
 * the underlined "tap to retry" text (ClickActionListener 2 reloads the page). The answer to a
 * request that a pull to refresh has replaced is dropped.
 */
class OnlinePicPageCallback extends HttpCallbackProxy<HttpData<List<RemoteWallpaper>>> {
    final OnlinePicSheet sheet;

    public OnlinePicPageCallback(OnlinePicSheet sheet, OnHttpListener listener) {
        super(listener);
        this.sheet = sheet;
    }

    @Override
    public void onHttpSuccess(HttpData<List<RemoteWallpaper>> result) {
        if (sheet.pageCallback != this) return;
        sheet.loading = false;
        BottomSheetOnlinePicBinding views = sheet.binding.onlinePicSheet;
        views.refreshLayout.setRefreshing(false);
        List<RemoteWallpaper> page = result != null ? result.getData() : null;
        if (page == null || page.isEmpty()) {
            // Nothing more to load: later scrolls to the end keep the page number.
            OnlinePicSheet.refreshing = true;
            if (sheet.adapter.dataList.isEmpty()) {
                showRetry();
            }
            return;
        }
        OnlinePicSheet.refreshing = false;
        int start = sheet.adapter.dataList.size();
        sheet.adapter.dataList.addAll(page);
        sheet.adapter.notifyItemRangeInserted(start, page.size());
        views.progressBar.setVisibility(View.GONE);
        views.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        if (sheet.pageCallback != this) return;
        sheet.loading = false;
        sheet.binding.onlinePicSheet.refreshLayout.setRefreshing(false);
        if (sheet.adapter.dataList.isEmpty()) {
            showRetry();
        }
    }

    private void showRetry() {
        BottomSheetOnlinePicBinding views = sheet.binding.onlinePicSheet;
        views.progressBar.setVisibility(View.VISIBLE);
        views.recyclerView.setVisibility(View.GONE);
        views.retryText.setText(R.string.h5a_tap_to_retry);
        views.retryText.setClickable(true);
        views.retryText.setPaintFlags(views.retryText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
