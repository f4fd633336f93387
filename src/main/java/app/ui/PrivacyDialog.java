/*
 * A plain Dialog subclass that adds nothing; ActionClickListener casts its owner to it and
 * dismisses it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;

public final class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context);
    }
}
