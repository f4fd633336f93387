package app.lock.effect;

import app.lock.base.EffectConfigWriter;
import app.lockscreen.effects.PlainNode;

import com.selvivex.belteza.bean.edge.EdgeEffect1Bean;

/**
 * The "hole" edge overlay: darkens the screen edges with the black-border program (PlainNode,
 * shader/lock/hole) whose extent and strength come from EdgeEffect1Bean; the border fades with
 * the lock transition.
 */
public final class EdgeHoleEffect extends EffectConfigWriter {
    public PlainNode border;

    @Override
    public void initSize(int width, int height) {
        border = new PlainNode();
        addEffect(border);
        writeValue("black_border_extend", EdgeEffect1Bean.get());
        writeValue("black_border_intensity", EdgeEffect1Bean.get());
        if (!started) {
            enabledFlag = false;
        }
    }

    @Override
    public void applyProgress(float progress, boolean isStart) {
        if (border != null && border.uniforms != null) {
            border.uniforms.rate = progress;
        }
    }

    @Override
    public void writeValue(String key, EdgeEffect1Bean bean) {
        if (border == null || border.uniforms == null || bean == null) {
            return;
        }
        if ("black_border_extend".equals(key)) {
            border.uniforms.blackBorderExtend = bean.blackBorderExtend;
        } else if ("black_border_intensity".equals(key)) {
            border.uniforms.blackBorderIntensity = bean.blackBorderIntensity;
        }
    }
}
