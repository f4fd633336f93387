/*
 * Applies a color chosen in the picker to the flow effect. It repaints the matching color button,
 * copies the type, index, brightness and color value into the fragment's bean, saves the bean
 * through GenEffectFlowBean.set, and sends event 10 with tag "flow" on RxBus. Mode 0 writes color
 * 2 and any other mode writes color 1.
 */
package app.effect.ui;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.gen.GenEffectFlowBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.fragment.gen.GenEffectFlowFragment;

public final class FlowColorSelectCallback implements ColorSelectListener {

    public final int mode;
    public final GenEffectFlowFragment fragment;

    public FlowColorSelectCallback(GenEffectFlowFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onColorSelected(ColorBean color, String colorType, int colorIndex, int brightness) {
        switch (mode) {
            case 0:
                fragment.binding.color2Button.setColor(color.color);
                GenEffectFlowBean bean = fragment.bean;
                bean.color2Type = colorType;
                bean.color2Index = colorIndex;
                bean.color2Brightness = brightness;
                bean.color2 = color.color;
                // The bean is saved before the event is sent, so a receiver that reloads it sees
                // the new color.
                GenEffectFlowBean.set(bean);
                RxBus.getInstance().send(10, "flow");
                break;

            default:
                fragment.binding.color1Button.setColor(color.color);
                bean = fragment.bean;
                bean.color1Type = colorType;
                bean.color1Index = colorIndex;
                bean.color1Brightness = brightness;
                bean.color1 = color.color;
                GenEffectFlowBean.set(fragment.bean);
                RxBus.getInstance().send(10, "flow");
        }
    }
}
