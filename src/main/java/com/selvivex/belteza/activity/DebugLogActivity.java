/*
 * Debug screen that shows every string in the shared TimestampStore.entries list, one per line, in
 * a single text view. It also wires two text buttons to a shared listener class with indexes 0 and
 * 1. inflateBinding builds the binding, initViews and loadLogs use it, and onDestroy drops it.
 */
package com.selvivex.belteza.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.databinding.ActivityDebugLogBinding;

import java.util.ArrayList;

import app.config4.TimestampStore;

public class DebugLogActivity extends ABaseActivity {
    public ActivityDebugLogBinding binding;
    public static final int DEFAULT_TAB = 0;

    @Override
    public final ViewBinding inflateBinding() {
        // Before each lookup, id is set to that view's ID, so the exception names the missing
        // view.
        View view = getLayoutInflater().inflate(2131558429, null, false);
        int id = 2131361906;
        TextView firstButton = (TextView) ViewBindings.findChildViewById(view, 2131361906);
        if (firstButton != null) {
            id = 2131362006;
            TextView secondButton = (TextView) ViewBindings.findChildViewById(view, 2131362006);
            if (secondButton != null) {
                id = 2131362385;
                TextView logText = (TextView) ViewBindings.findChildViewById(view, 2131362385);
                if (logText != null) {
                    return binding = new ActivityDebugLogBinding((LinearLayoutCompat) view, firstButton, secondButton,
                            logText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this, loadLogs would dereference a null binding, so it must not run once the
        // activity is destroyed.
        this.binding = null;
    }

    @Override
    public final void initViews() {
        this.binding.firstButton.setOnClickListener(new DebugLogClickListener(this, 0));
        this.binding.secondButton.setOnClickListener(new DebugLogClickListener(this, 1));
        loadLogs();
    }

    public final void loadLogs() {
        String allLogs;
        // The list is read while holding its own monitor, so writers that lock the same list
        // cannot change it mid-iteration. Only the finished string leaves the block.
        synchronized (TimestampStore.entries) {
            ArrayList<String> entries = TimestampStore.entries;
            if (entries.isEmpty()) {
                allLogs = null;
            } else {
                StringBuilder builder = new StringBuilder();
                for (String entry : entries) {
                    builder.append(entry);
                    // Every entry, the last one included, ends in a newline. For example, entries
                    // a and b give "a\nb\n".
                    builder.append("\n");
                }
                allLogs = builder.toString();
            }
        }
        // An empty list shows the placeholder text instead of a blank view.
        if (allLogs == null) {
            allLogs = "No logs available";
        }
        this.binding.logText.setText(allLogs);
    }
}
