/*
 * Handles clicks on the pure-color effect screen. Modes 0 and 1 toggle whether color 1 or color 2
 * is chosen, flipping the check mark and saving the bean. Any other mode opens the color picker,
 * which the fragment keeps in its dialog field and reuses.
 */
package app.effect.ui;

import android.view.View;

import app.belteza.listeners.CallbackDispatcher;

import com.selvivex.belteza.bean.gen.GenEffectPureBean;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.fragment.gen.GenEffectPureFragment;

public final class PureClickListener implements View.OnClickListener {

    public final int mode;
    public final GenEffectPureFragment fragment;

    public PureClickListener(GenEffectPureFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The check mark follows the new state: a chosen color has its mark hidden and
                // becomes unchosen, and an unchosen color has its mark shown and becomes chosen.
                if (this.fragment.bean.color1Choose) {
                    fragment.binding.color1Check.setVisibility(View.GONE);
                } else {
                    fragment.binding.color1Check.setVisibility(View.VISIBLE);
                }
                GenEffectPureBean bean = this.fragment.bean;
                bean.color1Choose = !bean.color1Choose;
                // Each toggle saves the bean at once; no event is broadcast here.
                GenEffectPureBean.set(bean);
                break;
            case 1:
                if (this.fragment.bean.color2Choose) {
                    this.fragment.binding.color2Check.setVisibility(View.GONE);
                } else {
                    this.fragment.binding.color2Check.setVisibility(View.VISIBLE);
                }

                bean = this.fragment.bean;
                bean.color2Choose = !bean.color2Choose;
                GenEffectPureBean.set(bean);
                break;

            default:
                // The picker is built and seeded from the bean only the first time. Later clicks
                // show the same instance without re-reading the bean and without setting the
                // static selectedTab again.
                if (this.fragment.dialog == null) {
                    this.fragment.dialog = new ColorPickerDialog(fragment.getHostActivity());
                    bean = this.fragment.bean;
                    ColorPickerDialog.selectedTab = bean.colorType;
                    this.fragment.dialog.selectedIndex = bean.colorIndex;
                    this.fragment.dialog.alpha = bean.colorBrightness;
                    this.fragment.dialog.colorSelectListener = new CallbackDispatcher(this.fragment, 5);
                }

                this.fragment.dialog.show();
        }
    }
}
