/*
 * Holds the state that DialogTask and DialogHandler share: the activity, a handler on the main
 * looper, a title and the loading dialog.
 */
package app.ui3;

import android.app.Activity;
import android.os.Looper;

public final class DialogHost {

    public final Activity activity;
    public final DialogHandler handler;
    public final String title;


    /**
     * Stays null until DialogTask first shows the dialog, and is reused after that.
     */
    public LoadingDialog dialog;

    public DialogHost(final Activity activity, final String title) {
        this.activity = activity;
        this.handler = new DialogHandler(this, Looper.getMainLooper());
        this.title = title;
    }
}
