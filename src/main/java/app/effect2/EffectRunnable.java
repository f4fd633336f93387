/*
 * Runnable that GenEffectRenderer posts to the GL thread's task queue to install a generated
 * effect on its pipeline. Mode 0 only re-adds the effect's parameter bean. Any other mode first
 * has the pipeline generate the effect at the renderer's target size, then adds the bean.
 */
package app.effect2;

import app.queue.EffectQueue;

public final class EffectRunnable implements Runnable {
    public final int mode;
    public final GenEffectRenderer owner;
    public final String effectType;
    public EffectRunnable(GenEffectRenderer owner, String effectType, int m) {
        this.mode = m;
        this.owner = owner;
        this.effectType = effectType;
    }
    @Override
    public void run() {
        // onStart posts mode 1 to build the initial effect, and the bus handler update posts mode
        // 0 to change only the parameters.
        switch (mode) {
            case 0:
                owner.applyGenEffect(effectType);
                break;
            default:
                int height = owner.targetHeight;
                int width = owner.targetWidth;
                EffectQueue pipeline = owner.genPipeline;
                String effectKey = effectType;
                switch (effectKey) {
                    case "mondrian":
                        pipeline.generateEffect(owner.textureView, width, height, "mondrian");
                        break;
                    case "flow":
                        pipeline.generateEffect(owner.textureView, width, height, "flow");
                        break;
                    case "pure":
                        pipeline.generateEffect(owner.textureView, width, height, "pure");
                        break;
                    case "gradient":
                        pipeline.generateEffect(owner.textureView, width, height, "gradient");
                        break;
                    // Unknown types skip generation but still reach applyGenEffect, which also
                    // ignores them.
                    default:
                        break;
                }
                owner.applyGenEffect(effectType);
                break;
        }
    }
}
