/*
 * Opens the privacy-policy page and the terms page in turn under Robolectric and checks, for each,
 * that its button with id closeButton reads Close and that clicking it makes the activity finish.
 */
package com.selvivex.belteza.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.selvivex.belteza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy policy and the terms each close with their Close button. */
@RunWith(RobolectricTestRunner.class)
public class TextPageCloseTest {

    @Test
    public void thePrivacyAndTermsPagesCloseWithTheirButton() {
        // The same check runs for both page classes in one loop, and the class's simple name is
        // the message of the last assertion, so a failure names the page.
        for (Class<? extends Activity> pageClass : new Class[]{PrivacyPolicyActivity.class, TermsActivity.class}) {
            Activity page = Robolectric.buildActivity(pageClass).setup().get();
            Button close = page.findViewById(R.id.closeButton);
            assertEquals("Close", close.getText().toString());
            // Checked before the click, so a page that was already finishing on creation cannot
            // pass the final assertion.
            assertFalse(page.isFinishing());
            close.performClick();
            assertTrue(pageClass.getSimpleName(), page.isFinishing());
        }
    }
}
