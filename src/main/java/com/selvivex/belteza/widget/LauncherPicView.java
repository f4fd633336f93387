package com.selvivex.belteza.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.selvivex.belteza.activity.EffectActivity;

import app.belteza.listeners.BackgroundTask;
import app.belteza.listeners.SwitchTask;
import app.ui3.ActionClickListener;

/**
 * Tall launcher picture that scrolls inside a short frame. On show it plays a small scroll hint
 * (BackgroundTask 12) and slides the image in (SwitchTask 13); a tap loads the current one-picture
 * wallpaper ("one_pic_path") into the editor's picture list and scrolls to the end
 * (ui3.ActionClickListener 1).
 */
public class LauncherPicView extends FrameLayout {
    public final ImageView image;
    public final Scroller scroller;
    /** The editor this view sits in; set by the host, may be null. */
    public EffectActivity host;
    public String picPath;
    /** How far the picture can scroll, in pixels. */
    public int scrollRange;
    /** Length of the hint scroll, in ms. */
    public int duration = 800;
    /** Scroll position reached after a tap, and the time it takes. */
    public int endScrollY;
    public int scrollDuration = 600;
    /** 0 idle, 2 scrolling after a tap. */
    public int scrollState;

    public LauncherPicView(Context context) {
        this(context, null);
    }

    public LauncherPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof EffectActivity) {
            host = (EffectActivity) context;
        }
        scroller = new Scroller(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_START);
        image.setAdjustViewBounds(true);
        addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollRange = Math.max(0, image.getMeasuredHeight() - h);
        endScrollY = scrollRange;
    }

    /** Plays the scroll hint and slides the picture in from the side. */
    public void playIntro() {
        image.setTranslationX(getWidth() / 4.0f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(image, "alpha", 0.0f, 1.0f);
        fade.setDuration(duration);
        post(new BackgroundTask(12, this, fade));
        post(new SwitchTask(this, 13));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (scrollState == 2) {
            scrollState = 0;
        }
    }
}
