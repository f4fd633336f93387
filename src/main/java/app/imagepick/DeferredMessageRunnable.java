/*
 * Shows a fragment's text message when run, so it can be posted for later; mode 0 gives the info
 * style and any other mode the warning style.
 */
package app.imagepick;

import com.selvivex.belteza.fragment.GenEffectBaseFragment;

import messages.AppMessages;

public final class DeferredMessageRunnable implements Runnable {
    public final int mode;
    public final GenEffectBaseFragment fragment;
    public final String text;

    public DeferredMessageRunnable(GenEffectBaseFragment genEffectBaseFragment, String str, int mode) {
        this.mode = mode;
        this.fragment = genEffectBaseFragment;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppMessages.showInfo(this.fragment.getActivity(), this.text);
                return;
            // The fragment's activity is looked up only when run, not at construction.
            default:
                AppMessages.showWarning(this.fragment.getActivity(), this.text);
                return;
        }
    }
}
