/*
 * Supplies the dock effects that DockIconRenderer acquires through the resource cache, choosing by
 * type: 0 builds the shadow effect, 1 the corner effect, and any other value the border effect,
 * each sized from the renderer's current width and height.
 */
package app.dock;

import dock.effect.CornerRadiusEffect;
import dock.effect.DockBorderEffect;
import dock.effect.IconShadowEffect;

import java.util.function.Supplier;

public final class EffectFactory implements Supplier {
    public final int type;
    public final DockIconRenderer renderer;

    public EffectFactory(DockIconRenderer dockIconRenderer, int type) {
        this.type = type;
        this.renderer = dockIconRenderer;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return new IconShadowEffect(this.renderer.width, this.renderer.height);
            case 1:
                DockIconRenderer dockIconRenderer = this.renderer;
                int width = dockIconRenderer.width;
                int height = dockIconRenderer.height;
                CornerRadiusEffect cornerRadiusEffect = new CornerRadiusEffect();
                cornerRadiusEffect.cornerRadius = 0.0f;
                cornerRadiusEffect.loadShaders("shader/dock/dock_corner_vert.glsl", "shader/dock/dock_corner_frag.glsl");
                // The aspect ratio is fixed when the effect is built, e.g. 200 by 100 gives 2.0,
                // so a later resize needs a new effect.
                cornerRadiusEffect.aspectRatio = (float) width / height;
                return cornerRadiusEffect;
            default:
                return new DockBorderEffect(this.renderer.width, this.renderer.height);
        }
    }
}
