package app.home.callbacks;

import com.selvivex.belteza.fragment.home.HomeCellFragment;

/**
 * Holds a reference to a HomeCellFragment.
 */
public final class CellFragmentHolder {

    /**
     * Set once at construction; the holder never swaps its fragment.
     */
    public final HomeCellFragment fragment;

    public CellFragmentHolder(HomeCellFragment fragment) {
        this.fragment = fragment;
    }
}
