/*
 * Runnable that acts on a type code. Codes 0 and 1 take a TaggedCallback whose target is a
 * ScreenshotActivity, report "gen_success" or "gen_failed" to it, and then finish it. Any other
 * code casts the target to MainActivity and calls navigateNext.
 */
package com.selvivex.belteza.activity;

import app.belteza.listeners.TaggedCallback;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                TaggedCallback taggedCallback = (TaggedCallback) obj;
                // The activity is reached through the TaggedCallback's target field, so that field
                // must hold a ScreenshotActivity for codes 0 and 1.
                ScreenshotActivity screenshotActivity = (ScreenshotActivity) taggedCallback.target;
                screenshotActivity.reportResult("gen_success");
                screenshotActivity.finish();
                return;
            case 1:
                TaggedCallback taggedCallback2 = (TaggedCallback) obj;
                ScreenshotActivity screenshotActivity2 = (ScreenshotActivity) taggedCallback2.target;
                screenshotActivity2.reportResult("gen_failed");
                screenshotActivity2.finish();
                return;
            default:
                ((MainActivity) obj).navigateNext();
                return;
        }
    }
}
