/*
 * Drives a bottom sheet that pages through online wallpaper previews in a three-column grid.
 * setupSheet needs activity and binding set first; it sizes and hides the sheet and wires its
 * listeners. ClickActionListener handles open, close and retry, and SheetStateCallback does the
 * first load on expand and cancels on hide. PicScrollListener loads the next page at the list end,
 * and OnlinePicRefreshListener handles pull-to-refresh. All of them share page, loading and
 * refreshing with loadPage.
 */
package com.selvivex.belteza.activity.helper;

import android.graphics.drawable.ColorDrawable;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.adapter.online.OnlinePicAdapter;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.selvivex.belteza.databinding.BottomSheetOnlinePicBinding;
import com.selvivex.belteza.net.api.WallpaperWeekListApi;
import com.selvivex.belteza.net.model.Pagination;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import app.constants.ImageUtils;
import transition.FadeTransition;

public final class OnlinePicSheet {
    public EffectActivity activity;
    public ActivityEffectBinding binding;
    public EffectPreview stateHolder;

    public BottomSheetBehavior sheetBehavior;
    public SheetStateCallback sheetCallback;

    public OnlinePicAdapter adapter;

    public PicScrollListener scrollListener;
    /**
     * ClickActionListener refuses to hide the sheet while this holds 301 or more entries.
     */
    public List items;
    /**
     * Set by loadPage before each request and cleared by OnlinePicRefreshListener; while it is
     * true, loadPage and PicScrollListener start nothing.
     */
    public boolean loading;
    // the answer of the latest page request; an earlier one that comes later is dropped
    public OnlinePicPageCallback pageCallback;
    // the first page loads when the sheet is first opened (SheetStateCallback)
    public boolean pendingLoad = true;
    /**
     * Not initialized here, so it starts at 0 and the first load on expand asks for page 0, while
     * a pull-to-refresh restarts from 1.
     */
    public int page;
    // while set, a scroll to the end reloads the current page instead of the next one
    public static boolean refreshing;

    public void setupSheet(BottomSheetBehavior sheet) {
        sheetBehavior = sheet;
        BottomSheetOnlinePicBinding inc = binding.onlinePicSheet;
        inc.recyclerView.bottomSheetBehavior = sheet;
        inc.refreshLayout.bottomSheetBehavior = sheet;
        inc.contentLayout.bottomSheetBehavior = sheet;

        sheet.setHideable(true);
        // The sheet starts hidden, and action 0 of ClickActionListener opens it.
        sheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        int screenHeight = ImageUtils.getMaxScreenDimension(App.instance);
        CoordinatorLayout.LayoutParams clp =
                (CoordinatorLayout.LayoutParams) binding.onlinePicSheet.sheetContainer.getLayoutParams();
        // Height is 90% of the largest screen dimension and peek is 60%: for 2400 px these are
        // 2160 and 1440.
        clp.height = (int) (screenHeight * 0.9f);
        binding.onlinePicSheet.sheetContainer.setLayoutParams(clp);

        sheet.setPeekHeight((int) (screenHeight * 0.6));
        sheetBehavior.addBottomSheetCallback(sheetCallback = new SheetStateCallback(this));

        binding.settingsSheet.contentLayout.rectButtonTwo.setOnClickListener(new ClickActionListener(this, 0));

        binding.onlinePicSheet.btnClose.setOnClickListener(new ClickActionListener(this, 1));

        binding.onlinePicSheet.retryText.setOnClickListener(new ClickActionListener(this, 2));

        // grid of online wallpaper previews
        binding.onlinePicSheet.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        EffectActivity previewAdapter = activity;
        OnlinePicAdapter picAdapter = new OnlinePicAdapter();
        picAdapter.transition = new FadeTransition();
        int placeholderColor = App.instance.getColor(R.color.black_15per);
        picAdapter.placeholder = new ColorDrawable(placeholderColor);
        picAdapter.context = previewAdapter;
        picAdapter.dataList = new ArrayList();
        adapter = picAdapter;
        binding.onlinePicSheet.recyclerView.setAdapter(picAdapter);

        // pull-to-refresh triggers a page reload
        binding.onlinePicSheet.refreshLayout.setOnRefreshListener(new OnlinePicRefreshListener(this));

        scrollListener = new PicScrollListener(this);
        binding.onlinePicSheet.recyclerView.addOnScrollListener(scrollListener);
        // The adapter gets its own refresh listener, so a reset it triggers behaves like a
        // pull-to-refresh.
        adapter.listener = new OnlinePicRefreshListener(this);
    }

    public void loadPage(int pageIdx) {
        // One request at a time: a call made while loading is ignored, page argument included.
        if (loading) return;
        loading = true;
        WallpaperWeekListApi api = new WallpaperWeekListApi();
        Pagination pagination = new Pagination();
        pagination.page = pageIdx;
        // Each page asks for 15 items, and the request tag lets SheetStateCallback cancel it when
        // the sheet hides.
        pagination.pageSize = 15;
        api.pagination = pagination;

        ((PostRequest) EasyHttp.post(activity).tag("requestTag").api(api))
                .request(pageCallback = new OnlinePicPageCallback(this, null));
    }
}
