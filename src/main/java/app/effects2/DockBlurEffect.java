package app.effects2;

import com.selvivex.belteza.bean.dock.DockPosBean;

/**
 * Blur of the screen, optionally limited to a region: the dock bar (updateLayoutForDock) or the
 * clock disc (updateLayout). With region set the blur starts on the dock of position 0; without
 * it the whole screen is blurred. The weight sets how strong the blur is. The passes exist right
 * after construction.
 */
public class DockBlurEffect extends LevelBlurEffect {

    public DockBlurEffect(int width, int height) {
        this(width, height, true);
    }

    public DockBlurEffect(int width, int height, boolean region) {
        this(4, width, height, region);
    }

    protected DockBlurEffect(int levels, int width, int height, boolean region) {
        super(levels);
        start(width, height, true);
        if (region) {
            updateLayoutForDock(DockPosBean.get(0));
        }
    }

    public void setWeight(float weight) {
        setStrength(1.0f, weight);
    }

    /** Crop around the dock: 200 px margin left and right, 100 px below, 150 px above. */
    public void updateLayoutForDock(DockPosBean pos) {
        if (pos == null || width <= 0) {
            return;
        }
        float dockWidth = pos.width * width;
        float dockHeight = (pos.topPosition - pos.bottomPosition) * width;
        int x = Math.max((int) ((width - dockWidth) / 2.0f) - 200, 0);
        int y = Math.max((int) (pos.bottomPosition * width) - 100, 0);
        int w = Math.min((int) dockWidth + 400, width - x);
        int h = Math.min((int) dockHeight + 250, Math.max(1, height - y));
        setCrop(x, y, w, h);
    }

    /**
     * Crop around a disc centred horizontally at posY (fraction of the height from the bottom)
     * with radius given as a fraction of the width.
     */
    public void updateLayout(int width, int height, float posY, float radius) {
        int r = (int) (radius * width) + 40;
        int cx = width / 2;
        int cy = (int) (posY * height);
        int x = Math.max(cx - r, 0);
        int y = Math.max(cy - r, 0);
        setCrop(x, y, Math.min(2 * r, width - x), Math.min(2 * r, Math.max(1, height - y)));
    }
}
