/*
 * Supplies tab titles to a TabLayoutMediator by reading the name of the bean at each tab's
 * position in items. The kind value, fixed at construction, decides which bean class each element
 * is cast to.
 */
package app.belteza.listeners;

import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.EdgeEffectBean;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.bean.PicChangeModeBean;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    // Selects which bean type the items list holds.
    public final int kind;

    /**
     * position indexes straight into this list, so it must hold at least as many elements as there
     * are tabs. A shorter list throws IndexOutOfBoundsException.
     */
    public final ArrayList items;

    public TabTitleConfigurator(final ArrayList items, final int i) {
        this.kind = i;
        this.items = items;
    }

    @Override
    public final void onConfigureTab(final TabLayout.Tab tab, final int position) {
        // Kinds 0 and 1 both read DockEffectBean, and any value not listed expects
        // PicChangeModeBean. An element of another class throws ClassCastException when its tab is
        // configured.
        switch (this.kind) {
            default: {
                tab.setText(((PicChangeModeBean)this.items.get(position)).name);
                return;
            }
            case 4: {
                tab.setText(((LockEffectBean)this.items.get(position)).name);
                return;
            }
            case 3: {
                tab.setText(((HomeEffectBean)this.items.get(position)).name);
                return;
            }
            case 2: {
                tab.setText(((EdgeEffectBean)this.items.get(position)).name);
                return;
            }
            case 1: {
                tab.setText(((DockEffectBean)this.items.get(position)).name);
                return;
            }
            case 0: {
                tab.setText(((DockEffectBean)this.items.get(position)).name);
                return;
            }
        }
    }
}
