/*
 * Runnable that changes a renderer's effect state: action 0 passes value to configureEffect, and
 * any other action applies effect value to finalRenderTarget's texture, then swaps
 * finalRenderTarget with renderTarget.
 */
package app.effect2;

import app.imagecache.Framebuffer;
import app.imagecache.Texture;

public final class UpdateTask implements Runnable {

    public UpdateTask(SolviNorRenderer owner, String value, int action) {
        this.action = action;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        SolviNorRenderer renderer = this.owner;

        switch (action) {
            case 0: {
                renderer.configureEffect(this.value);
                break;
            }
            default: {
                // Apply the effect to the final target's texture, then swap the two render targets
                Framebuffer savedTarget = renderer.finalRenderTarget;
                Texture outputTexture = savedTarget.getTexture();
                renderer.applyEffect(value, outputTexture);

                // After the swap the old renderTarget is the final one, so the next non-zero task
                // reads from the other framebuffer; two such tasks in a row restore the original
                // pairing.
                Framebuffer temp = renderer.finalRenderTarget;
                renderer.finalRenderTarget = renderer.renderTarget;
                renderer.renderTarget = temp;
                break;
            }
        }
    }

    public final int action;
    public final SolviNorRenderer owner;
    public final String value;
}
