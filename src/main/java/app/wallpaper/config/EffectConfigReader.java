package app.wallpaper.config;

import app.lock.base.EffectConfigWriter;

/**
 * The empty edge overlay ("none"): a writer with no passes, so it draws nothing and ignores all
 * settings.
 */
public class EffectConfigReader extends EffectConfigWriter {
    @Override
    public void initSize(int width, int height) {
    }
}
