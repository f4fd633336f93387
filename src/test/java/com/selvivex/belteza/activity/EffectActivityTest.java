package com.selvivex.belteza.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config4.AppStorage;

/** The editor. */
@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {
    @Test
    public void opens() {
        AppStorage.getIdCache().putBoolean("privacy_checked", true);
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.binding);
    }
}
