/*
 * Colour picker dialog with four colour lists on swipeable pages, a tab strip, an alpha seek bar,
 * a preview button and cancel and confirm buttons. The tab shown is kept in the static
 * selectedTab, so a new dialog opens on the last tab; ColorTabListener writes it, and
 * ColorPageChangeCallback keeps tabs and pages in step. The pages report picks through
 * DialogCallbackHandler, which fills the selection fields and alpha. On confirm,
 * ColorDialogButtonListener reads those fields and passes the result to colorSelectListener.
 */
package com.selvivex.belteza.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.adapter.ColorVPAdapter;
import com.selvivex.belteza.bean.ColorBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.color.ColorUtils;
import graphics.DrawableUtils;
import app.helper.AppHelper;
import app.belteza.listeners.EffectSeekListener;

public final class ColorPickerDialog extends BaseDialog{
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public SeekBar alphaSeekBar;
    public RectButton cancelButton, confirmButton, previewButton;

    /**
     * The order must match colorLists and getTabIndex: common, china, he, mld.
     */
    public final String[] tabTitles = {
            App.instance.getString(R.string.color_common),
            App.instance.getString(R.string.color_china),
            App.instance.getString(R.string.color_he),
            App.instance.getString(R.string.color_mld)
    };

    // 回调接口，用于将选择的颜色传递给外部
    public ColorSelectListener colorSelectListener;
    /**
     * Holds one List<ColorBean> per tab, filled in setupViews. The list is a raw type, so reads
     * are cast.
     */
    public final ArrayList colorLists = new ArrayList<>(); // 存储所有颜色列表

    /**
     * Static, so the last tab survives between dialogs. A colour picked records it as its tab.
     */
    public static String selectedTab = "common";

    public ColorPickerDialog(@NonNull Activity context) {
        super(context);
        activity = context;
    }


    public final Activity activity;

    /**
     * Index into the starting tab's list. Callers may set it before show; an out-of-range value
     * falls back to the first colour.
     */
    public int selectedIndex;
    public int selectedRgb;
    /**
     * Null until setupViews or a pick sets it; confirm reports nothing while it is null.
     */
    public ColorBean selectedColor;
    /** The tab key of selectedColor's list, reported on confirm whichever tab is shown then. */
    public String selectedColorTab;
    /**
     * Alpha shown on the seek bar and reported with the colour; it starts at 100.
     */
    public int alpha = 100;

    /**
     * 获取对应选项卡的默认索引
     */
    public static int getTabIndex() {
        // Null, empty and unknown keys all map to tab 0.
        if (TextUtils.isEmpty(selectedTab)) return 0;
        switch (selectedTab) {
            case "china": return 1;
            case "he":    return 2;
            case "mld":   return 3;
            case "common":
            default:      return 0;
        }
    }

    @Override
    public final View createView() {
        widthRatio = 0.9f;
        // The decor view fades in over 250 ms; this is skipped when the dialog has no window yet.
        if (getWindow() != null) {
            // 获取当前窗口的装饰视图
            View decorView = getWindow().getDecorView();
            // 创建一个 0% -> 100% 的透明度动画
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            // 设置动画时长
            alphaAnimation.setDuration(250);
            // 对装饰视图应用动画
            decorView.startAnimation(alphaAnimation);
        }
        View view = View.inflate(App.instance, R.layout.dialog_color_picker, null);
        final int color = App.instance.getColor(R.color.divider);
        final int width = 1;
        view.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.instance, width), color));
        // 初始化视图组件
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        alphaSeekBar = view.findViewById(R.id.alphaSeekBar);
        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.confirm);
        previewButton = view.findViewById(R.id.previewButton);
        // A touch outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public final void setupViews() {
        // Lists are added in tab order, so index i matches tabTitles[i] and getTabIndex.
        colorLists.add(Arrays.asList(ColorBean.colorCommonList));
        colorLists.add(Arrays.asList(ColorBean.colorTraditionalList));
        colorLists.add(Arrays.asList(ColorBean.colorHarmonyList));
        colorLists.add(Arrays.asList(ColorBean.colorMorandiList));
        // 初始化颜色对象
        selectedColorTab = selectedTab;
        if (getTabIndex() >= 0 && getTabIndex() < colorLists.size()) {
            List<ColorBean> currList = (List<ColorBean>) colorLists.get(getTabIndex());
            if (selectedIndex >= 0 && selectedIndex < currList.size()) {
                selectedColor = currList.get(selectedIndex);
                selectedRgb = selectedColor.color;
            } else if (currList.size() > 0) {
                // 没有有效选中，且列表非空，选中第一个颜色
                selectedColor = currList.get(0);
                selectedRgb = selectedColor.color;
            }
        }

        // The handler in mode 0 routes the pages' picks back to this dialog through
        // onColorSelected.
        ColorVPAdapter vpAdapter = new ColorVPAdapter(
                getTabIndex(),
                selectedIndex,
                colorLists,
                new DialogCallbackHandler(this, 0)
        );
        viewPager.setAdapter(vpAdapter);

        // 填充Tab
        for (String s : tabTitles) {
            // The first addTab selects tab 0 before any listener is registered, so that selection
            // fires no callback.
            TabLayout.Tab tab = tabLayout.newTab();
            View customTabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab_text, null);
            TextView tabText = customTabView.findViewById(R.id.tabText);
            tabText.setText(s);
            tab.setCustomView(customTabView);
            tabLayout.addTab(tab);
        }

        // TabLayout与ViewPager2的联动
        tabLayout.addOnTabSelectedListener(new ColorTabListener(this));

        viewPager.registerOnPageChangeCallback(new ColorPageChangeCallback(this));

        // When the saved tab is 0, no selection callback follows, so its text is whitened here.
        // For other tabs, setCurrentItem below triggers ColorPageChangeCallback, which selects the
        // tab and lets ColorTabListener restyle both tabs.
        int defaultTab = getTabIndex();
        TabLayout.Tab tabView = tabLayout.getTabAt(defaultTab);
        if (tabView != null) {
            TextView textView = tabView.getCustomView().findViewById(R.id.tabText);
            textView.setTextColor(ContextCompat.getColor(App.instance, R.color.white));
        }

        // 默认选中上次切换到的Tab并更新选中状态
        viewPager.setCurrentItem(defaultTab, false); // false表示不添加切换动画

        // 调整Alpha Seek
        alphaSeekBar.setProgress(alpha);

        // A selected colour whose int is 0 leaves the preview unset. Otherwise the preview shows
        // adjustBrightness of the colour and alpha, the same value confirm reports.
        if (selectedRgb != 0) {
            // 预览按钮显示带透明度的颜色
            int color = ColorUtils.adjustBrightness(selectedRgb, alpha);
            if (previewButton != null) {
                previewButton.setColor(color);
            }
        }

        // 设置透明度滑块监听
        alphaSeekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 16));

        // 取消按钮监听
        cancelButton.setOnClickListener(new ColorDialogButtonListener(this, 0));

        // 确认按钮监听
        confirmButton.setOnClickListener(new ColorDialogButtonListener(this, 1));
    }
}
