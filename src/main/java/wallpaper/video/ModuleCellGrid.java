package wallpaper.video;

import com.selvivex.base.wallpaper.TWPBaseRender;

import listener.TimeSetListener;
import render.glass.AttribBinder;

/**
 * Video cell grid of raised modules (switch animation 1): cols x rows cells that rise and flip,
 * with edge shading from the neighbours' heights (EdgeBufferUpdater), cell program
 * ShaderPresetFactory(20).
 */
public class ModuleCellGrid extends CellGridBase {
    public float frameWidth;
    public boolean roundCorners;
    public boolean lockGrid;
    public int animType;

    public ModuleCellGrid(TWPBaseRender renderer) {
        super(renderer, 20);
    }

    /** Height of cell index (0..1 while it rises) times scale. */
    public static float heightAt(ModuleCellGrid grid, int index, float scale) {
        float[] heights = grid.layout.heights;
        return index >= 0 && index < heights.length ? heights[index] * scale : 0.0f;
    }

    @Override
    public void relayout() {
        space = frameWidth * 0.1f;
        super.relayout();
    }

    @Override
    public TimeSetListener attributeBinder() {
        return new AttribBinder(this, 1);
    }

    @Override
    public void onPageState(int lockCols, boolean isWrap) {
        lockGrid = lockCols > 0;
    }
}
