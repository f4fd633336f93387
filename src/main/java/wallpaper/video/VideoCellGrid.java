package wallpaper.video;

import buffers.CellVboHolder;

import com.selvivex.base.wallpaper.TWPBaseRender;

/**
 * Video cell grid that also keeps the lock-screen layout: its CellVboHolder carries the lock UVs
 * and the end transforms of the page animation besides the cell transforms.
 */
public class VideoCellGrid extends SimpleCellGrid {
    public final CellVboHolder holder = new CellVboHolder();

    public VideoCellGrid(TWPBaseRender renderer) {
        super(renderer);
    }
}
