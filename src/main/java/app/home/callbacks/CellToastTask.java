/*
 * Runnable that shows the given message on the fragment's activity, as an error for mode 0 and as
 * a plain message for any other mode.
 */
package app.home.callbacks;

import com.selvivex.belteza.fragment.home.HomeCellFragment;

import messages.AppMessages;

public final class CellToastTask implements Runnable {

    public final HomeCellFragment fragment;
    public final String message;
    public final int mode;

    public CellToastTask(HomeCellFragment fragment, String message, int mode) {
        this.fragment = fragment;
        this.message = message;
        this.mode = mode;
    }

    @Override public void run() {
        switch (mode) {
            case 0: AppMessages.showError(fragment.getActivity(), message); break;
            default: AppMessages.showMessage(fragment.getActivity(), message); break;
        }
    }
}
