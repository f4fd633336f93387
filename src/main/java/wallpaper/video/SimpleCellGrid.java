package wallpaper.video;

import com.selvivex.base.wallpaper.TWPBaseRender;

/**
 * Video cell grid with flat cells (switch animation 0): length columns by scales rows, cell
 * program ShaderPresetFactory(18).
 */
public class SimpleCellGrid extends CellGridBase {
    public int length = 4;
    public int scales = 6;
    public float borderWidth;
    public boolean playRhythm;
    public boolean randomCurvedEdge;
    public int lockGrid;

    public SimpleCellGrid(TWPBaseRender renderer) {
        super(renderer, 18);
    }

    @Override
    public void relayout() {
        cols = length;
        rows = scales;
        space = borderWidth * 0.1f;
        super.relayout();
    }

    @Override
    public void onPageState(int lockCols, boolean isWrap) {
        lockGrid = lockCols;
    }
}
