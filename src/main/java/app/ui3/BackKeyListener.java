/*
 * Consumes the back key's down and up events, so back cannot close the dialog; every other key
 * passes through.
 */
package app.ui3;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
