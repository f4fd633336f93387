package app.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.RectF;

import org.junit.Test;

/** The split editor's tree: a split divides the bounds at the ratio, and undo relies on a deep clone. */
public class SplitNodeTest {
    @Test
    public void splitDividesAtRatioAndCloneIsDeep() {
        SplitNode root = new SplitNode(new RectF(0, 0, 200, 100));
        root.split(0.25f, true);
        assertEquals(new RectF(0, 0, 200, 25), ((SplitNode) root.children.get(0)).bounds);
        assertEquals(new RectF(0, 25, 200, 100), ((SplitNode) root.children.get(1)).bounds);

        SplitNode copy = root.clone();
        ((SplitNode) root.children.get(1)).split(0.5f, false);
        SplitNode copied = (SplitNode) copy.children.get(1);
        assertEquals(0, copied.children.size());
        assertNotSame(root.bounds, copy.bounds);
        assertEquals(new RectF(0, 25, 100, 100), ((SplitNode) ((SplitNode) root.children.get(1)).children.get(0)).bounds);
    }
}
