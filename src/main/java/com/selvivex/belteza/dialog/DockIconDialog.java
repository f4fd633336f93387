/*
 * Builds the dock icon creation dialog. createView inflates the layout and restores two toggle
 * groups: the saved generation mode and the mask choice of DockIconBean.get(0). setupViews then
 * wires the confirm button to ActionClickListener2's dock branch. Toggle changes go to
 * DialogCallbackHandler, and that click listener reads genAuto and fromDockSetting.
 */
package com.selvivex.belteza.dialog;

import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.app.AppCompatActivity;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.dock.DockIconBean;

import app.helper.AppHelper;
import app.config4.AppStorage;
import graphics.DrawableUtils;

/// 对话框: Dock图标创建
public final class DockIconDialog extends BaseDialog {
    
    public final AppCompatActivity activity;
    /**
     * Chooses how ActionClickListener2 opens the screenshot screen: directly when true, by way of
     * the home screen when false.
     */
    public final boolean fromDockSetting;
    public View confirmButton;
    public SingleSelectToggleGroup maskGroup;        // 蒙版类型组
    public SingleSelectToggleGroup genGroup;        // 生成方式组
    /**
     * Starts as auto generation; ActionClickListener2 passes it on as the is_gen_auto extra.
     */
    public boolean genAuto = true;
    
    public DockIconDialog(AppCompatActivity activity, boolean fromDockSetting) {
        super(activity);
        this.activity = activity;
        this.fromDockSetting = fromDockSetting;
    }
    
    @Override
    public final View createView() {
        this.widthRatio = 0.9f;
        if (getWindow() != null) {
            View rootView = getWindow().getDecorView();
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(250);
            rootView.startAnimation(alphaAnimation);
        }

        // 1. 设置布局
        View view = View.inflate(App.instance, R.layout.dialog_dock_icon, null);
        int color = App.instance.getColor(R.color.dh_md_eq_secondary);
        view.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.instance, 1), color));

        confirmButton = view.findViewById(R.id.dock_confirm_viewId);
        maskGroup = view.findViewById(R.id.mask_group_viewId);
        genGroup = view.findViewById(R.id.dock_gen_group_viewId);

        setCanceledOnTouchOutside(true);

        // The listener is attached before the saved choice is checked below.
        genGroup.setOnCheckedChangeListener(new DialogCallbackHandler(this, 3));
        // A missing preference counts as auto, matching genAuto's starting value.
        boolean savedAutoToggle = AppStorage.getIdCache().getBoolean("dock_icon_gen_auto", true);
        int checked = savedAutoToggle ? R.id.auto_gen_viewId : R.id.manual_gen_viewId;
        genGroup.check(checked);
        DockIconBean defaultIcon = DockIconBean.get(0);
        maskGroup.setOnCheckedChangeListener(new DialogCallbackHandler(defaultIcon, 2));
        // maskChoose 0 selects none, 1 selects outline, and any other value selects the iOS mask.
        int maskChecked = defaultIcon.maskChoose == 0 ?
                R.id.mask_none_viewId : (defaultIcon.maskChoose == 1 ?
                                                 R.id.mask_outline_viewId : R.id.mask_ios_viewId);
        maskGroup.check(maskChecked);

        return view;
    }
    
    @Override
    public final void setupViews() {
        // Mode 1 makes ActionClickListener2 treat this dialog as a DockIconDialog.
        confirmButton.setOnClickListener(new ActionClickListener2(this, 1));
    }
}
