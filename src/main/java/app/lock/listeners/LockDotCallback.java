/*
 * Receives the dot screen's background option and background color picks, writes them into the
 * fragment's shared bean and has the fragment apply them through applySettings. The option
 * callback also toggles the domain view and uses the fragment's enabled flag to ignore one call.
 */
package app.lock.listeners;

import android.view.View;

import options.DockOptionListener;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.lock.LockDotBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.fragment.lock.LockDotFragment;

public final class LockDotCallback implements DockOptionListener, ColorSelectListener {

    public final LockDotFragment fragment;

    public LockDotCallback(LockDotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(int i) {
        LockDotFragment fragment = this.fragment;
        LockDotBean bean = fragment.bean;
        // True only when the selected id equals this fixed constant; any other option clears it.
        // The bean is saved before the enabled check, so even the ignored first call persists.
        bean.bgWithDomain = i == 2131361928;
        LockDotBean.set(bean);
        // the first callback comes from restoring the saved choice and only clears the flag
        if (!fragment.enabled) {
            // The domain view is shown only while the flag is on, and removed from layout
            // otherwise.
            if (fragment.bean.bgWithDomain) {
                fragment.binding.domainView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.domainView.setVisibility(View.GONE);
            }
            fragment.applySettings();
        }
        fragment.enabled = false;
    }

    @Override
    public void onColorSelected(ColorBean colorBean, String bgColorType, int bgColorIndex, int bgColorBrightness) {
        LockDotFragment fragment = this.fragment;
        // Unlike the option path, nothing calls LockDotBean.set here; any persistence is left to
        // applySettings.
        fragment.binding.bgColorButton.setColor(colorBean.color);
        LockDotBean bean = fragment.bean;
        bean.bgColorType = bgColorType;
        bean.bgColorIndex = bgColorIndex;
        bean.bgColorBrightness = bgColorBrightness;
        bean.bgColor = colorBean.color;
        fragment.applySettings();
    }
}
