/*
 * Shows an update prompt built from an UpdateCheckResp: the new version name, an HTML change log
 * with tappable links, and buttons whose visibility depends on whether the update is required.
 * Back presses and outside touches cannot cancel the dialog, so it closes only when code dismisses
 * it, as the later and ignore listeners do. createView fills the view fields and must run before
 * setupViews, which attaches UpdateDialogClickListener instances with codes 0, 1 and 2.
 */
package com.selvivex.belteza.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.net.response.UpdateCheckResp;

import app.helper.AppHelper;
import graphics.DrawableUtils;

public final class UpdateDialog extends BaseDialog {
    public android.view.View  updateButton, ignoreButton,laterButton;


    public final Activity activity;
    public TextView updateLogText,versionText;
    public ScrollView scrollView;
    public final UpdateCheckResp updateInfo;

    public UpdateDialog(Activity activity,UpdateCheckResp updateCheckResp) {
        super(activity);
        this.activity = activity;
        this.updateInfo=updateCheckResp;
    }

    @Override
    public final android.view.View createView() {
        widthRatio = 0.9F;
        if (getWindow() != null) {
            android.view.View decor = getWindow().getDecorView();
            AlphaAnimation anim = new AlphaAnimation(0f, 1f);
            anim.setDuration(250);
            decor.startAnimation(anim);
        }
        android.view.View contentView = android.view.View.inflate(App.instance, R.layout.dialog_update, null);
        Context context =  App.instance;
        int color = context.getColor(R.color.madder);
        int strokeWidth = AppHelper.dpToPx(context, 1);
        Drawable background = DrawableUtils.createBackground(
                strokeWidth,
                color
        );
        contentView.setBackground(background);
        updateButton=contentView.findViewById(R.id.btnUpdate);
        ignoreButton=contentView.findViewById(R.id.btnIgnore);
        laterButton=contentView.findViewById(R.id.btnLater);
        updateLogText=contentView.findViewById(R.id.updateLogText);
        versionText=contentView.findViewById(R.id.versionText);
        scrollView=contentView.findViewById(R.id.scroll_view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Context context2 = this.activity;
        // DelayedRunnable with code 1 is queued on the scroll view's message queue, so it runs
        // after this method returns.
        scrollView.post( new DelayedRunnable( this, 1));
        versionText.setText(updateInfo.getNewVersion());
        Spanned spanned2= Html.fromHtml(updateInfo.getUpdateLog(),0);
        updateLogText.setText(spanned2);
        // The link movement method is what makes links inside the HTML log respond to taps.
        updateLogText.setMovementMethod(LinkMovementMethod.getInstance());

        try {
            PackageManager pm = context2.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context2.getPackageName(), 0);
            //若app版本号小于最小支持版本 或者updateInfo.isConstraint为true时将取消按钮隐藏
            if (updateInfo.isConstraint() || packageInfo.versionCode < updateInfo.getMinSupportVersionCode()) {
                laterButton.setVisibility(View.GONE);
                ignoreButton.setVisibility(View.VISIBLE);
            } else {
                laterButton.setVisibility(View.VISIBLE);
                ignoreButton.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  contentView;
    }

    /**
     * Codes 0, 1 and 2 go to update, later and ignore. updateButton is not null-checked here.
     */
    @Override
    public final void setupViews() {
        updateButton.setOnClickListener(new UpdateDialogClickListener(this, 0));
        laterButton.setOnClickListener(new UpdateDialogClickListener(this, 1));
        ignoreButton.setOnClickListener(new UpdateDialogClickListener(this, 2));
    }
}
