package payment;

import androidx.fragment.app.Fragment;

/**
 * The locked effect page an UnlockDialogCn was opened from; after a purchase or reward unlock the
 * dialog refreshes that page's lock state through it.
 */
public final class FragmentRef {
    public Fragment fragment;
}
