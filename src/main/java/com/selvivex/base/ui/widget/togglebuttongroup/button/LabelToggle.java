package com.selvivex.base.ui.widget.togglebuttongroup.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One option of a toggle group: a label that is checked or not. A checked label is drawn filled,
 * an unchecked one outlined. Its group checks it when it is clicked.
 */
public class LabelToggle extends AppCompatTextView implements Checkable {

    private static final int CHECKED_FILL = 0xFF3D7BFF;
    private static final int UNCHECKED_STROKE = 0x66FFFFFF;

    private final GradientDrawable shape = new GradientDrawable();
    private final int strokeWidth;
    private final boolean ownBackground;
    private final ColorStateList uncheckedText;
    private boolean checked;

    public LabelToggle(Context context) {
        this(context, null);
    }

    public LabelToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = Math.max(1, Math.round(density));
        shape.setCornerRadius(16 * density);
        // A background given in the layout is kept; otherwise the label draws its own.
        ownBackground = getBackground() == null;
        uncheckedText = getTextColors();
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        applyLook();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            applyLook();
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_checked});
        }
        return state;
    }

    private void applyLook() {
        setSelected(checked);
        if (!ownBackground) {
            return;
        }
        // White reads on the checked fill; an unchecked label keeps the text colour it was given.
        setTextColor(checked ? ColorStateList.valueOf(Color.WHITE) : uncheckedText);
        if (checked) {
            shape.setColor(CHECKED_FILL);
            shape.setStroke(strokeWidth, CHECKED_FILL);
        } else {
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke(strokeWidth, UNCHECKED_STROKE);
        }
        setBackground(shape);
    }
}
