/*
 * Inflates a color panel whose four channel sliders mix into a preview color, with two stored
 * color slots and a theme color button, all backed by GenEffectPureBean. onCreateView requires
 * nine child views, shows which slots are selected, paints the preview and the slot buttons from
 * the bean, and hooks up PureClickListener with indices 0 to 2. onResume copies the channel values
 * into the sliders through syncProgress, then shares one EffectSeekListener with index 4 among all
 * four sliders. Touches on the effect area record a start point and an end point as fractions of
 * its size and store the bean back.
 */
package com.selvivex.belteza.fragment.gen;

import app.belteza.listeners.EffectSeekListener;

import app.effect.ui.PureClickListener;

import app.util.color.ColorUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.bean.gen.GenEffectPureBean;
import com.selvivex.belteza.databinding.FragmentGenEffectPureBinding;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;

public class GenEffectPureFragment extends GenEffectBaseFragment {

    /**
     * Assigned in onCreateView; syncProgress and onResume both rely on it being set.
     */
    public FragmentGenEffectPureBinding binding;

    public GenEffectPureBean bean;

    public ColorPickerDialog dialog;

    /**
     * Positions are stored as fractions of the effect area, so x 540 in a width of 1080 gives 0.5.
     * ACTION_DOWN sets the start point and ACTION_MOVE updates the end point; other actions change
     * neither point, but the bean is still saved.
     */
    @Override
    public final void onEffectTouch(MotionEvent event, int width, int height) {

        float x = event.getX();
        float y = event.getY();
        // x and y are floats, so these are real divisions; for example, y 300 in a height of 1200
        // gives 0.25.
        float xPercent = x / width;
        float yPercent = y / height;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.bean.beginX = xPercent;
                this.bean.beginY = yPercent;
                break;
            case MotionEvent.ACTION_MOVE:
                this.bean.endX = xPercent;
                this.bean.endY = yPercent;
                break;
        }

        // The bean is saved on every event, so during a drag the stored end point follows the
        // finger.
        GenEffectPureBean.set(this.bean);
    }

    /**
     * Converts each channel value to slider steps at 200 per unit, so 0.25 becomes 50, with the
     * int cast truncating. onResume calls this before attaching the listener.
     */
    public final void syncProgress() {
        this.binding.cyanSeekBar.setProgress((int) (this.bean.cyan * 200));
        this.binding.redSeekBar.setProgress((int) (this.bean.red * 200));
        this.binding.yellowSeekBar.setProgress((int) (this.bean.yellow * 200));
        this.binding.blackSeekBar.setProgress((int) (this.bean.black * 200));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(2131558519, container, false);
        // id follows each lookup in turn, so the exception at the end names the first missing
        // view.
        int id = 2131361932;
        SeekBar blackSeekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131361932);
        if (blackSeekBar != null) {
            id = 2131362005;
            View color1Check = ViewBindings.findChildViewById(view, 2131362005);
            if (color1Check != null) {
                id = 2131362006;
                View color2Check = ViewBindings.findChildViewById(view, 2131362006);
                if (color2Check != null) {
                    id = 2131362050;
                    RectButton color1Button = (RectButton) ViewBindings.findChildViewById(view, 2131362050);
                    if (color1Button != null) {
                        id = 2131362051;
                        RectButton color2Button = (RectButton) ViewBindings.findChildViewById(view, 2131362051);
                        if (color2Button != null) {
                            id = 2131362056;
                            RectButton themeColorButton = (RectButton) ViewBindings.findChildViewById(view,
                                    2131362056);
                            if (themeColorButton != null) {
                                id = 2131362091;
                                SeekBar cyanSeekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362091);
                                if (cyanSeekBar != null) {
                                    id = 2131362615;
                                    SeekBar redSeekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362615);
                                    if (redSeekBar != null) {
                                        id = 2131362959;
                                        SeekBar yellowSeekBar = (SeekBar) ViewBindings.findChildViewById(view,
                                                2131362959);
                                        if (yellowSeekBar != null) {
                                            binding = new FragmentGenEffectPureBinding((LinearLayoutCompat) view,
                                                    blackSeekBar, color1Check, color2Check, color1Button,
                                                    color2Button, themeColorButton, cyanSeekBar, redSeekBar,
                                                    yellowSeekBar);

                                            this.bean = GenEffectPureBean.get();

                                            // The check marks show which slots are selected; GONE
                                            // removes an unselected mark from the layout instead
                                            // of leaving blank space.
                                            if (this.bean.color1Choose) {
                                                this.binding.color1Check.setVisibility(View.VISIBLE);
                                            } else {
                                                this.binding.color1Check.setVisibility(View.GONE);
                                            }

                                            if (this.bean.color2Choose) {
                                                this.binding.color2Check.setVisibility(View.VISIBLE);
                                            } else {
                                                this.binding.color2Check.setVisibility(View.GONE);
                                            }

                                            // CMYK to RGB: each channel is (1 - C/M/Y) * (1 - K)
                                            float brightness = 1.0F - this.bean.black;
                                            // Worked example: cyan 0.2, red 0, yellow 0 and black
                                            // 0.5 give a brightness of 0.5 and channels 0.4, 0.5
                                            // and 0.5, so the preview is a dimmed tint.
                                            int color = ColorUtils.rgbToColor(
                                                    (1.0F - this.bean.cyan) * brightness,
                                                    (1.0F - this.bean.red) * brightness,
                                                    (1.0F - this.bean.yellow) * brightness
                                            );
                                            this.binding.colorView.setColor(color);
                                            // Masking with 0xFFFFFF drops the alpha byte so the
                                            // label shows six hex digits, for example 0xFF336699
                                            // becomes #336699; the code follows a string resource
                                            // in brackets.
                                            this.binding.colorView.setText(getString(2131951756) +
                                                    " (" + String.format("#%06X", 0xFFFFFF & color) + ")");

                                            // Slot colors are stored as separate r, g and b
                                            // components and packed into one color the same way as
                                            // the preview.
                                            this.binding.color1Button.setColor(ColorUtils.rgbToColor(
                                                    this.bean.color1.r,
                                                    this.bean.color1.g,
                                                    this.bean.color1.b
                                            ));

                                            this.binding.color2Button.setColor(ColorUtils.rgbToColor(
                                                    this.bean.color2.r,
                                                    this.bean.color2.g,
                                                    this.bean.color2.b
                                            ));

                                            // One listener type serves three controls: index 0 and
                                            // 1 are the slot buttons and 2 is the preview.
                                            this.binding.color1Button.setOnClickListener(new PureClickListener(this, 0));
                                            this.binding.color2Button.setOnClickListener(new PureClickListener(this, 1));
                                            this.binding.colorView.setOnClickListener(new PureClickListener(this, 2));

                                            return binding.rootView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The sliders are filled before the listener is attached, so this sync does not report
        // changes back.
        syncProgress();

        // A single listener instance with index 4 handles all four sliders; each SeekBar callback
        // receives the bar that moved.
        EffectSeekListener listener = new EffectSeekListener(this, 4);

        this.binding.yellowSeekBar.setOnSeekBarChangeListener(listener);
        this.binding.redSeekBar.setOnSeekBarChangeListener(listener);
        this.binding.cyanSeekBar.setOnSeekBarChangeListener(listener);
        this.binding.blackSeekBar.setOnSeekBarChangeListener(listener);
    }
}
