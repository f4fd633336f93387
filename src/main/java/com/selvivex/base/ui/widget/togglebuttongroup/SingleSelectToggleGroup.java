package com.selvivex.base.ui.widget.togglebuttongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import options.DockOptionListener;

/**
 * A row of checkable options (LabelToggles) of which at most one is checked. Clicking an option
 * or calling check(id) checks it, unchecks the others and tells the listener the new id. A new
 * listener first hears the option already checked: the pages check the saved option, then set
 * the listener, and a one-shot flag of theirs takes that first call.
 */
public class SingleSelectToggleGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    private DockOptionListener listener;

    private final OnClickListener childClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            check(v.getId());
        }
    };

    public SingleSelectToggleGroup(Context context) {
        this(context, null);
    }

    public SingleSelectToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(DockOptionListener listener) {
        this.listener = listener;
        if (listener != null && checkedId != View.NO_ID) {
            listener.onOptionSelected(checkedId);
        }
    }

    public int getCheckedId() {
        return checkedId;
    }

    /**
     * Checks the option with this id (NO_ID unchecks all). Nothing happens when it is checked
     * already; otherwise the listener hears the new id.
     */
    public void check(int id) {
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setCheckedState(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedState(id, true);
        }
        checkedId = id;
        if (listener != null) {
            listener.onOptionSelected(id);
        }
    }

    private void setCheckedState(int id, boolean checked) {
        View child = findViewById(id);
        if (child instanceof Checkable) {
            ((Checkable) child).setChecked(checked);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof Checkable) {
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            child.setOnClickListener(childClick);
            // An option checked in the layout becomes the group's choice without a callback.
            if (((Checkable) child).isChecked()) {
                if (checkedId != View.NO_ID && checkedId != child.getId()) {
                    setCheckedState(checkedId, false);
                }
                checkedId = child.getId();
            }
        }
    }
}
