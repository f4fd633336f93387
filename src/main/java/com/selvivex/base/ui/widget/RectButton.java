package com.selvivex.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button drawn as a rounded rectangle: setColor sets its fill, setCircle_border_color the
 * colour of its outline.
 */
public class RectButton extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();
    private final int borderWidth;
    private int color = Color.TRANSPARENT;
    private int borderColor = Color.TRANSPARENT;

    public RectButton(Context context) {
        this(context, null);
    }

    public RectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        borderWidth = Math.max(1, Math.round(1.5f * density));
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(8 * density);
        shape.setColor(color);
        // A background given in the layout is kept; otherwise the rounded rectangle is used.
        if (getBackground() == null) {
            setBackground(shape);
        }
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }

    /** The fill colour. */
    public void setColor(int color) {
        this.color = color;
        shape.setColor(color);
        setBackground(shape);
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /** The outline colour. */
    public void setCircle_border_color(int color) {
        this.borderColor = color;
        shape.setStroke(borderWidth, color);
        setBackground(shape);
        invalidate();
    }

    public int getCircle_border_color() {
        return borderColor;
    }
}
