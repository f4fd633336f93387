package com.selvivex.belteza.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import app.config4.AppStorage;

/** Opens the editor as MainActivity opens it once consent is stored. */
public final class EditorStart {
    private EditorStart() {
    }

    public static ActivityController<EffectActivity> open() {
        // Robolectric's stand-in animator can't animate a window's root view (the dialogs fade theirs in).
        ShadowView.setUseRealViewAnimations(true);
        AppStorage.getIdCache().putBoolean("privacy_checked", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(main).getNextStartedActivity();
        ActivityController<EffectActivity> controller = Robolectric.buildActivity(EffectActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
