/*
 * Divides a rectangle into a binary tree. Each node keeps its own copy of its bounds, so changing
 * the rectangle passed in does not affect the node. split replaces any existing children with two
 * nodes cut at a ratio, and clone copies the whole subtree together with the enabled and vertical
 * flags. split creates only the direct children; deeper levels need split on each child.
 */
package app.geometry;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Node of a rectangle splitting tree. split() divides the bounds of the node
 * into two child nodes at a given ratio.
 */
public final class SplitNode implements Cloneable
{
    public final RectF bounds;
    public boolean enabled;
    public boolean vertical; // true: children stacked top/bottom, false: side by side
    public final ArrayList children = new ArrayList<>();

    public SplitNode(RectF rect)
    {
        bounds = new RectF(rect);
        enabled = false;
    }

    @Override
    public final SplitNode clone()
    {
        SplitNode dst = new SplitNode(new RectF(bounds));
        dst.enabled = enabled;
        dst.vertical = vertical;
        for (SplitNode child : (ArrayList<SplitNode>) children)
            dst.children.add(child.clone());
        return dst;
    }

    /**
     * Example: bounds with top 0 and bottom 100 split vertically at 0.25 give children from 0 to
     * 25 and from 25 to 100. ratio is not clamped, so a value outside 0 to 1 puts the cut outside
     * the bounds.
     */
    public final void split(float ratio, boolean vertical)
    {
        this.vertical = vertical;
        ArrayList<SplitNode> children = this.children;
        // Clearing first discards the previous subtree, so the node holds exactly two children
        // afterwards.
        children.clear();

        final RectF bounds = this.bounds;

        if (vertical)
        {
            float y = bounds.top + bounds.height() * ratio;
            children.add(new SplitNode(new RectF(bounds.left, bounds.top, bounds.right, y)));
            children.add(new SplitNode(new RectF(bounds.left, y, bounds.right, bounds.bottom)));
        }
        else
        {
            float x = bounds.left + bounds.width() * ratio;
            children.add(new SplitNode(new RectF(bounds.left, bounds.top, x, bounds.bottom)));
            children.add(new SplitNode(new RectF(x, bounds.top, bounds.right, bounds.bottom)));
        }
    }
}
