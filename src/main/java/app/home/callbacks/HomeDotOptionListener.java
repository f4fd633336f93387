/*
 * Reacts to two choices on the home dot screen: a dock option that turns bgWithDomain on or off,
 * and a color picked in a dialog for the background color. Both write into the fragment's shared
 * HomeDotBean and then call applyChanges. Only the option path also hands the bean to
 * HomeDotBean.set.
 */
package app.home.callbacks;

import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.home.HomeDotBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.fragment.home.HomeDotFragment;
import options.DockOptionListener;

public final class HomeDotOptionListener implements DockOptionListener, ColorSelectListener {
    public final HomeDotFragment fragment;

    public HomeDotOptionListener(HomeDotFragment fragment) {
        this.fragment = fragment;
    }

    @Override // widget.DockOptionListener
    public final void onOptionSelected(int checkedId) {
        HomeDotFragment fragment = this.fragment;
        // bgWithDomain is true only for one specific option id, and any other checked id clears
        // it.
        fragment.bean.bgWithDomain = checkedId == 2131361928;
        HomeDotBean.set(fragment.bean);
        // While enabled is set, the call stores the bean but skips the panel toggle and
        // applyChanges. The flag is cleared at the end either way, so only one call is skipped and
        // the next selection acts normally.
        if (!fragment.enabled) {
            if (fragment.bean.bgWithDomain) {
                fragment.binding.domainView.setVisibility(0);
            } else {
                fragment.binding.domainView.setVisibility(8);
            }
            fragment.applyChanges();
        }
        fragment.enabled = false;
    }

    @Override // com.selvivex.belteza.dialog.ColorSelectListener
    public final void onColorSelected(ColorBean colorBean, String colorType, int colorIndex, int colorBrightness) {
        HomeDotFragment fragment = this.fragment;
        fragment.binding.bgColorButton.setColor(colorBean.color);
        HomeDotBean homeDotBean = fragment.bean;
        homeDotBean.bgColorType = colorType;
        homeDotBean.bgColorIndex = colorIndex;
        homeDotBean.bgColorBrightness = colorBrightness;
        homeDotBean.bgColor = colorBean.color;
        fragment.applyChanges();
    }
}
