/*
 * One dialog class with two layouts chosen by mode: mode 0 asks for a name in an EditText, and any
 * other mode shows a non-cancelable camera hint ending in a tappable ActionSpan. createView builds
 * the layout and must run before setupViews, which binds NameInputClickListener or
 * EffectClickListener to the two buttons it sets. The untyped inputView and data fields carry
 * different objects per mode, and those listeners read them back.
 */
package com.selvivex.belteza.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;

import app.helper.AppHelper;
import app.ui.ActionSpan;
import graphics.DrawableUtils;

/// 效果对话框：名称输入（mode 0）与相机提示（mode 1）
public final class EffectDialog extends BaseDialog {
    public final int mode;
    /**
     * In mode 0 this holds the EditText; EffectClickListener reads it as a HintConfirmHandler. It
     * is cleared on detach in mode 1.
     */
    public Object inputView;
    /**
     * In mode 1 this holds the hint TextView; NameInputClickListener reads it as the
     * CallbackDispatcher that decides what the entered name creates.
     */
    public Object data;
    /**
     * Set only when mode is not 1. Mode 0 inflates its layout with it, and both listeners cast it
     * to EffectActivity.
     */
    public Context context4;
    public View negativeButton;
    public View positiveButton;


    /**
     * 构造函数
     * @param context 上下文
     */
    public EffectDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        switch (mode) {
            case 1:
                break;
            default:
                this.context4 = context;
                break;
        }
    }
    
    @Override
    public final View createView() {
        switch (this.mode) {
            case 0:
                this.widthRatio = 0.9f;
                if (getWindow() != null) {
                    View rootView = getWindow().getDecorView();
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(250);
                    rootView.startAnimation(alphaAnimation);
                }

                // 1. 设置布局
                View view = View.inflate(this.context4, R.layout.dialog_input, null);
                int color = App.instance.getColor(R.color.dh_md_eq_secondary);
                view.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.instance, 1), color));

                inputView = view.findViewById(R.id.input_edit_View);
                negativeButton = view.findViewById(R.id.cancel_viewId);
                positiveButton = view.findViewById(R.id.confirm_viewId);
                ((EditText) inputView).addTextChangedListener(new EmptyTextWatcher());

                return view;
            default:
                this.widthRatio = 0.9f;
                if (getWindow() != null) {
                    View rootView2 = getWindow().getDecorView();
                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation2.setDuration(250);
                    rootView2.startAnimation(alphaAnimation2);
                }

                // 1. 设置布局
                View view2 = View.inflate(App.instance, R.layout.dialog_effect, null);
                int color2 = App.instance.getColor(R.color.dh_md_eq_secondary);
                view2.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.instance, 1), color2));

                // The allow view gets EffectClickListener mode 0 (confirm), and the exit view gets
                // mode 1 (dismiss and finish).
                negativeButton = view2.findViewById(R.id.allow_viewId);
                positiveButton = view2.findViewById(R.id.exit_viewId);
                data = view2.findViewById(R.id.cmr_hint_tv_viewId);

                // Neither outside touches nor back close this hint, leaving the two buttons as the
                // only way out.
                setCanceledOnTouchOutside(false);
                setCancelable(false);

                TextView tvCameraHint = (TextView) data;
                // Casts the BaseDialog context to EffectActivity, so this layout needs an
                // EffectActivity as its context.
                Context context = (EffectActivity) this.context;
                String prefixText = context.getString(R.string.camera_used_hint_js);
                String cameraLinkText = context.getString(R.string.cmr_use_req_method);

                // The clickable part starts right after the prefix: a 10-char prefix and a 4-char
                // link give spans over offsets 10 to 13.
                String fullText = prefixText + cameraLinkText;
                SpannableString spannable = new SpannableString(fullText);

                // Both spans share the same range and flags, so only the link text is tappable and
                // sized at 15 dp.
                ActionSpan cameraLinkSpan = new ActionSpan(this, 2);
                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(15, true);
                spannable.setSpan(
                        cameraLinkSpan,
                        prefixText.length(),
                        prefixText.length() + cameraLinkText.length(),
                        0x21
                );

                spannable.setSpan(
                        textSizeSpan,
                        prefixText.length(),
                        prefixText.length() + cameraLinkText.length(),
                        0x21
                );

                tvCameraHint.setText(spannable);
                // The TextView passes taps to the ActionSpan only with LinkMovementMethod set.
                tvCameraHint.setMovementMethod(LinkMovementMethod.getInstance());

                return view2;
        }
    }
    
    @Override
    public final void setupViews() {
        switch (this.mode) {
            case 0:
                this.negativeButton.setOnClickListener(new NameInputClickListener(this, 0));
                this.positiveButton.setOnClickListener(new NameInputClickListener(this, 1));
                break;
            default:
                this.negativeButton.setOnClickListener(new EffectClickListener(this, 0));
                this.positiveButton.setOnClickListener(new EffectClickListener(this, 1));
                break;
        }
    }

    /**
     * 弹窗销毁时清理引用
     */
    @Override
    public void onDetachedFromWindow() {
        // Clears inputView after the base detach only in mode 1; mode 0 keeps its references.
        switch (this.mode) {
            case 1:
                super.onDetachedFromWindow();
                inputView = null;
                break;
            default:
                super.onDetachedFromWindow();
                break;
        }
    }
}
