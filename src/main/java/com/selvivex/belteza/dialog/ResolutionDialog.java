/*
 * Lets the user choose an export resolution from preset toggles or from custom width and height
 * fields. createView inflates the layout, attaches DimensionTextWatcher to both fields and
 * DialogCallbackHandler to the toggle group, then restores the saved choice. setupViews binds
 * ResolutionClickListener for cancel and apply. Shared state lives in public fields:
 * customSelected gates the watchers, depthRange carries the size to the apply listener, and
 * exportTask names the work that apply starts.
 */
package com.selvivex.belteza.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.GenTabConfigurator;

import app.helper.AppHelper;
import app.config4.AppStorage;
import graphics.DrawableUtils;

public final class ResolutionDialog extends BaseDialog {
   public final Activity activity;   
   public View cancelButton;
   public View applyButton;
   /**
    * The text watchers store custom sizes only while this is 1.
    */
   public int customSelected;
   /**
    * Holds width in min and height in max; the watchers write it and ResolutionClickListener reads
    * it.
    */
   public DepthRange depthRange;
    /**
     * Set by the caller. Apply does nothing while it is null, and onDetachedFromWindow clears it.
     */
    public GenTabConfigurator exportTask;
    public SingleSelectToggleGroup resolutionGroup;
    public  EditText widthInput;
   public  EditText heightInput;
    public ResolutionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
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
        View view = View.inflate(App.instance, R.layout.dialog_resolution, null);
        int color = App.instance.getColor(R.color.dh_md_eq_secondary);
        view.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.instance, 1), color));

        
        // 2. 设置按钮
        cancelButton = view.findViewById(R.id.cancel_viewId);
        applyButton = view.findViewById(R.id.confirm_viewId);
        widthInput = view.findViewById(R.id.input_width_viewId);
        heightInput = view.findViewById(R.id.input_height_viewId);
        resolutionGroup = view.findViewById(R.id.resolution_group_viewId);
        
        // 3. 设置对话框属性
        setCanceledOnTouchOutside(true);
        
        // 4. 设置输入监听
        EditText widthEditText = widthInput;
        // The watchers are attached before the saved choice is restored.
        widthEditText.addTextChangedListener(new DimensionTextWatcher(this, 0));
        EditText heightEditText = heightInput;
        heightEditText.addTextChangedListener(new DimensionTextWatcher(this, 1));
        
        // 5. 设置分辨率选择监听
        resolutionGroup.setOnCheckedChangeListener(new DialogCallbackHandler(this, 1));
        
        // 6. 恢复之前的分辨率选择
        int resolution = AppStorage.getIdCache().getInt("export_resolution_choices", 0);
        SingleSelectToggleGroup resolutionGroup = this.resolutionGroup;
        int checkedId;
        
        // Stored choices 0–6 map to the same toggle ids DialogCallbackHandler reads (1 is custom).
        // Any other value falls back to choice 0, the screen size.
        switch (resolution) {
            case 0: checkedId = R.id.dialogCallbackHandlerOption6; break;
            case 1: checkedId = R.id.dialogCallbackHandlerOption7; break;
            case 2: checkedId = R.id.dialogCallbackHandlerOption5; break;
            case 3: checkedId = R.id.dialogCallbackHandlerOption1; break;
            case 4: checkedId = R.id.dialogCallbackHandlerOption2; break;
            case 5: checkedId = R.id.dialogCallbackHandlerOption3; break;
            case 6: checkedId = R.id.dialogCallbackHandlerOption4; break;
            default: checkedId = R.id.dialogCallbackHandlerOption6; break;
        }
        
        resolutionGroup.check(checkedId);
        
        return view;
    }
    
    @Override
    public final void setupViews() {
        cancelButton.setOnClickListener(new ResolutionClickListener(this, 0));
        applyButton.setOnClickListener(new ResolutionClickListener(this, 1));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once cleared, a later apply click has no task to start.
        exportTask = null;
    }
}
