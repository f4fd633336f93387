package com.selvivex.base.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's screens: onCreate shows the root of the binding the subclass inflates, then
 * lets the subclass wire its views.
 */
public abstract class ABaseActivity extends AppCompatActivity {

    /** Inflates this screen's layout; the root becomes the content view. */
    public abstract ViewBinding inflateBinding();

    /** Wires the views once the content view is set. */
    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflateBinding().getRoot());
        initViews();
    }
}
