/*
 * Writes a color chosen in the picker back to the gradient effect. The matching button is
 * repainted, the bean's type, index, brightness and color fields are updated, the bean is saved
 * with GenEffectGradientBean.set, and event 10 tagged "gradient" is sent on RxBus. Mode 0 updates
 * color 1 and every other mode updates color 2.
 */
package app.effect.ui;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.gen.GenEffectGradientBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.fragment.gen.GenEffectGradientFragment;

public final class GradientColorSelectCallback implements ColorSelectListener {

    public final int mode;
    public final GenEffectGradientFragment fragment;

    public GradientColorSelectCallback(GenEffectGradientFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onColorSelected(ColorBean color, String colorType, int colorIndex, int brightness) {
        switch(mode) {
            case 0:
                fragment.binding.color1Button.setColor(color.color);
                GenEffectGradientBean bean = fragment.bean;
                bean.color1Type = colorType;
                bean.color1Index = colorIndex;
                bean.color1Brightness = brightness;
                bean.color1 = color.color;
                // The bean is saved before the event goes out, so receivers that reload it see the
                // new color rather than the previous one.
                GenEffectGradientBean.set(bean);
                RxBus.getInstance().send(10, "gradient");
                break;
            default:
                fragment.binding.color2Button.setColor(color.color);
                bean = fragment.bean;
                bean.color2Type = colorType;
                bean.color2Index = colorIndex;
                bean.color2Brightness = brightness;
                bean.color2 = color.color;
                GenEffectGradientBean.set(fragment.bean);
                RxBus.getInstance().send(10, "gradient");
        }
    }
}
