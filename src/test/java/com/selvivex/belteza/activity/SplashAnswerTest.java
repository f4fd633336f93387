package com.selvivex.belteza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

import app.config4.AppStorage;

/** The splash's no-fill answer still opens the editor at once after a garbage collection. */
@RunWith(RobolectricTestRunner.class)
public class SplashAnswerTest {

    @Test
    public void noFillAfterAGarbageCollectionOpensTheEditorAtOnce() {
        AppStorage.getIdCache().putBoolean("privacy_checked", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // The splash is requested; its no-fill answer is still queued.
        assertNull(shadowOf(main).getNextStartedActivity());
        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EffectActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
