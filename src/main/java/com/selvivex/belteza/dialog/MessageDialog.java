/*
 * Shows a message with cancel and confirm buttons. createView fades the window in, inflates the
 * layout, fills in the text and applies the cancelable flag. setupViews then binds
 * DialogButtonListener with mode 0 to cancel and mode 1 to confirm.
 */
package com.selvivex.belteza.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

import app.helper.AppHelper;
import graphics.DrawableUtils;

public final class MessageDialog extends BaseDialog {
    public final String message;
    /**
     * Applies both to outside touches and to back, so false leaves only the buttons to close the
     * dialog.
     */
    public final boolean cancelable;
    public final Context context3;
    public DialogCallback listener;
    public View negativeButton;
    public View positiveButton;

    /**
     * 构造函数
     * @param context 上下文
     * @param message 提示消息
     */
    public MessageDialog(Context context, String message) {
        super(context);
        this.cancelable = true;
        this.context3 = context;
        this.message = message;
    }

    /**
     * 构造函数（不可取消）
     * @param context 上下文
     * @param message 提示消息
     */
    public MessageDialog(Context context, String message, int t) {
        super(context);
        this.context3 = context;
        this.message = message;
        this.cancelable = false;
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
        View view = View.inflate(this.context3, R.layout.dialog_message, null);
        int color = App.instance.getColor(R.color.dh_md_eq_secondary);
        view.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.instance, 1), color));

        // 2. 绑定控件
        negativeButton = view.findViewById(R.id.cancel_viewId);
        positiveButton = view.findViewById(R.id.confirm_viewId);
        TextView textView = view.findViewById(R.id.message_viewId);
        textView.setText(message);
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        return view;
    }

    @Override
    public final void setupViews() {
        // Requires createView to have run first, since both button fields are set there.
        negativeButton.setOnClickListener(new DialogButtonListener(this, 0));
        positiveButton.setOnClickListener(new DialogButtonListener(this, 1));
    }
}
