/*
 * Builds four dialog layouts in one class, with the constructor fixing the mode that every later
 * switch branches on. createView inflates the layout for the mode, fades the window in and stores
 * the clickable views in firstView, secondView and contentRef. setupViews then attaches listeners
 * to those stored views, so createView has to run before it. payload and contentRef are reused per
 * mode, holding a context, a string or a view, and each branch casts them back to what its
 * constructor or createView stored. Mode 1 also changes how dismiss and focus changes are handled.
 */
package com.selvivex.belteza.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import graphics.DrawableUtils;
import app.helper.AppHelper;

/**
 * One dialog class with four layouts, chosen by the constructor. Mode 1 is a progress dialog with
 * text, 2 uses promotion buttons, 0 shows a new-feature preview for an EffectActivity, and 3 uses
 * rate-tip buttons. Mode 1 is the app's loading dialog: a caller holding an EffectActivity casts it
 * to Context, since (EffectActivity, String) selects the promotion mode.
 */
public final class EffectDialog2 extends BaseDialog
{
    public static final int DEFAULT_MODE = 0;
    /**
     * A String in modes 1 and 2, the EffectActivity in mode 0, and null in mode 3.
     */
    public Object payload;
    public final int mode;
    /**
     * In mode 1 this holds the inflating Context. In mode 0 createView replaces it with the
     * preview ImageView, and in mode 3 with a third clickable view.
     */
    public Object contentRef;
    public View secondView;
    public View firstView;

    /**
     * Mode 1: url is not loaded; createView shows it as the progress text.
     */
    public EffectDialog2(Context context, String url)
    {
        super(context);
        this.mode = 1;
        this.contentRef = context;
        this.payload = url;
    }

    public EffectDialog2(EffectActivity context)
    {
        super(context);
        this.mode = 0;
        this.payload = context;
    }

    /**
     * Mode 2: the activity serves only as the dialog context, and url becomes the description
     * text.
     */
    public EffectDialog2(EffectActivity context, String url)
    {
        super(context);
        this.mode = 2;
        this.payload = url;
    }

    /**
     * Mode 3 takes no payload; its layout is inflated from the application context.
     */
    public EffectDialog2(Context context)
    {
        super(context);
        mode = 3;
    }

    @Override
    public final View createView()
    {
        switch (mode)
        {
            case 1:
            {
                widthRatio = 0.9f;
                // The fade from alpha 0 to 1 over 250 ms runs only when a window already exists;
                // every branch repeats it.
                if (getWindow() != null)
                {
                    View rootView = getWindow().getDecorView();
                    Animation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(250);
                    rootView.startAnimation(animation);
                }
                View view = View.inflate((Context) contentRef, 2131558486, null);
                int borderColor = App.appContext.getColor(R.color.dialogBackgroundColor);
                // The background is built from 1 dp converted to this device's pixels and the
                // shared dialog background colour.
                Drawable background = DrawableUtils.createBackground(AppHelper.dpToPx(App.appContext, 1), borderColor);
                view.setBackground(background);
                // Back and outside touches are both disabled, so this dialog closes only through
                // dismiss.
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                firstView = view.findViewById(2131362437);
                ((TextView) firstView).setText((String) payload);
                // Kept so that onWindowFocusChanged can reach the progress indicator.
                secondView = view.findViewById(2131362591);
                return view;
            }
            case 2:
            {
                widthRatio = 0.85f;
                if (getWindow() != null)
                {
                    View rootView = getWindow().getDecorView();
                    Animation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(250);
                    rootView.startAnimation(animation);
                }
                View view = View.inflate(context, 2131558487, null);
                int borderColor = App.appContext.getColor(R.color.dialogBackgroundColor);
                Drawable background = DrawableUtils.createBackground(AppHelper.dpToPx(App.appContext, 1), borderColor);
                view.setBackground(background);
                TextView desc = view.findViewById(2131362593);
                desc.setText((String) payload);
                firstView = view.findViewById(2131361972);
                secondView = view.findViewById(2131362064);
                return view;
            }
            case 0:
            {
                widthRatio = 0.85f;
                if (getWindow() != null)
                {
                    View rootView = getWindow().getDecorView();
                    Animation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(250);
                    rootView.startAnimation(animation);
                }
                // In mode 0 the payload is the activity, and Glide ties the preview image request
                // to that activity's lifecycle.
                EffectActivity activity = (EffectActivity) payload;
                View view = View.inflate(activity, 2131558481, null);
                int borderColor = App.appContext.getColor(2131099693);
                Drawable background = DrawableUtils.createBackground(AppHelper.dpToPx(App.appContext, 1), borderColor);
                view.setBackground(background);
                firstView = view.findViewById(2131362119);
                secondView = view.findViewById(2131362067);
                contentRef = view.findViewById(2131362476);
                ImageView help = (ImageView) contentRef;
                // Loads an animated GIF from the APK assets through a file URI.
                Glide.with(activity)
                        .load("file:///android_asset/image/new_feature/3d_clock.gif")
                        .into(help);
                // Only outside touches are blocked here; setCancelable is not called in this mode.
                setCanceledOnTouchOutside(false);
                return view;
            }
            default:
            {
                widthRatio = 0.9f;
                if (getWindow() != null)
                {
                    View rootView = getWindow().getDecorView();
                    Animation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(250);
                    rootView.startAnimation(animation);
                }
                View view = View.inflate(App.appContext, 2131558488, null);
                int borderColor = App.appContext.getColor(R.color.dialogBackgroundColor);
                Drawable background = DrawableUtils.createBackground(AppHelper.dpToPx(App.appContext, 1), borderColor);
                view.setBackground(background);

                secondView = view.findViewById(2131362266);
                contentRef = view.findViewById(2131362265);
                firstView = view.findViewById(2131362047);
                setCanceledOnTouchOutside(false);
                return view;
            }
        }
    }

    private void reset()
    {
    }

    @Override
    public final void setupViews()
    {
        switch (mode)
        {
            case 1:
                break;
            // Mode 2: firstView gets PromotionClickListener mode 1 and secondView gets mode 0, the
            // reverse of the order used by the other branches.
            case 2:
                ((View) firstView).setOnClickListener(new PromotionClickListener(EffectDialog2.this, 1));
                ((View) secondView).setOnClickListener(new PromotionClickListener(EffectDialog2.this, 0));
                break;
            // Mode 0: DialogButtonListener2 mode 0 on firstView stores the version before closing,
            // while mode 1 on secondView only closes.
            case 0:
                ((View) firstView).setOnClickListener(new DialogButtonListener2(EffectDialog2.this, 0));
                ((View) secondView).setOnClickListener(new DialogButtonListener2(EffectDialog2.this, 1));
                break;
            // Mode 3 wires three views, with firstView, secondView and contentRef mapped to
            // RateTipClickListener modes 0, 1 and 2.
            default:
                ((View) firstView).setOnClickListener(new RateTipClickListener(EffectDialog2.this, 0));
                ((View) secondView).setOnClickListener(new RateTipClickListener(EffectDialog2.this, 1));
                ((View) contentRef).setOnClickListener(new RateTipClickListener(EffectDialog2.this, 2));
                break;
        }
    }

    @Override
    public void dismiss()
    {
        switch (mode)
        {
            // Other modes dismiss directly, with no guard.
            default:
                super.dismiss();
                break;
            case 1:
                // Dismissing a detached progress dialog may throw; ignore it
                try
                {
                    // Dismissing is skipped when the dialog has no window or is not showing.
                    if (getWindow() != null)
                    {
                        if (isShowing())
                        {
                            super.dismiss();
                        }
                    }
                } catch (Exception ignored)
                {

                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        switch (mode)
        {
            default:
                super.onWindowFocusChanged(hasFocus);
                break;
            case 1:
                super.onWindowFocusChanged(hasFocus);
                // secondView is null until createView runs in mode 1. When focus returns, the
                // indicator is switched to INVISIBLE and back to VISIBLE so that it goes through a
                // visibility change again.
                if (hasFocus && secondView != null)
                {
                    ((CircularProgressIndicator) secondView).setVisibility(View.INVISIBLE);
                    ((CircularProgressIndicator) secondView).setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
