package com.selvivex.belteza.widget.split;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.geometry.SplitNode;

/**
 * Editor view for Mondrian layouts: a tree of rectangles (SplitNode) covering the view. A tap
 * selects the leaf under the finger; SplitClickListener splits the selected leaf at splitPoint and
 * keeps undo/redo stacks of whole-tree copies. getAllRects returns the leaf rectangles in view
 * pixels.
 */
public class SplitView extends View {
    /** Called after every change of the tree. */
    public interface OnSplitChangedListener {
        void onSplitChanged(SplitView view);
    }

    public SplitNode rootNode;
    public SplitNode selectedNode;
    public SplitNode lastSplitNode;
    public final Stack<SplitNode> undoStack = new Stack<>();
    public final Stack<SplitNode> redoStack = new Stack<>();
    /** Share of the selected leaf given to its first child on a split. */
    public float splitPoint = 0.5f;
    public OnSplitChangedListener listener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplitView(Context context) {
        this(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(6.0f);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0x55FF4081);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size starts a new tree; the history refers to the old size.
        rootNode = new SplitNode(new RectF(0, 0, w, h));
        rootNode.enabled = true;
        selectedNode = rootNode;
        lastSplitNode = null;
        undoStack.clear();
        redoStack.clear();
        notifyChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && rootNode != null) {
            SplitNode leaf = findLeaf(rootNode, event.getX(), event.getY());
            if (leaf != null) {
                selectedNode = leaf;
                invalidate();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rootNode == null) {
            return;
        }
        if (selectedNode != null) {
            canvas.drawRect(selectedNode.bounds, selectedPaint);
        }
        for (RectF rect : getAllRects()) {
            canvas.drawRect(rect, linePaint);
        }
    }

    /** Leaf rectangles of the tree, in view pixels; empty before the first layout. */
    public List<RectF> getAllRects() {
        List<RectF> rects = new ArrayList<>();
        if (rootNode != null) {
            collectLeaves(rootNode, rects);
        }
        return rects;
    }

    /** Sets the share (0..1) given to the first child on the next split. */
    public void setSplitRatio(float ratio) {
        splitPoint = Math.max(0.05f, Math.min(0.95f, ratio));
    }

    /** Tells the listener, if any, that the tree changed. */
    public void notifyChanged() {
        if (listener != null) {
            listener.onSplitChanged(this);
        }
    }

    private static void collectLeaves(SplitNode node, List<RectF> out) {
        if (node.children.isEmpty()) {
            out.add(new RectF(node.bounds));
            return;
        }
        for (Object child : node.children) {
            collectLeaves((SplitNode) child, out);
        }
    }

    private static SplitNode findLeaf(SplitNode node, float x, float y) {
        if (!node.bounds.contains(x, y)) {
            return null;
        }
        if (node.children.isEmpty()) {
            return node;
        }
        for (Object child : node.children) {
            SplitNode found = findLeaf((SplitNode) child, x, y);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
