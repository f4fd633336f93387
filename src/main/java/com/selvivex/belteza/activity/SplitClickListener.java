/*
 * Handles every SplitActivity button in one listener, chosen by type code. The actions are:
 * toggling the bottom sheet, splitting the selected node with vertical set to true or false, undo,
 * redo, going straight to EffectActivity, and saving the layout. Each split clones rootNode onto
 * undoStack, changes the tree, then calls invalidate and notifyChanged. Undo and redo move
 * whole-tree snapshots between the two stacks. Saving divides each rectangle by the view size,
 * stores the result as JSON under "gen_mondrian_rect_list", and then launches EffectActivity with
 * "source_split".
 */
package com.selvivex.belteza.activity;

import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import app.config4.AppStorage;
import app.geometry.SplitNode;
import messages.AppMessages;
import app.util.CollectionUtils;

import com.selvivex.belteza.App;
import com.selvivex.belteza.widget.split.SplitView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class SplitClickListener implements View.OnClickListener {
    public final int type;
    public final SplitActivity activity;

    public SplitClickListener(SplitActivity splitActivity, int type) {
        this.type = type;
        this.activity = splitActivity;
    }

    @Override
    public final void onClick(View view) {
        SplitActivity splitActivity = this.activity;
        switch (this.type) {
            case 0:
                // State 3 is STATE_EXPANDED and state 4 is STATE_COLLAPSED. expandButton's
                // selected flag mirrors whether the sheet is expanded, the same rule
                // SplitSheetCallback applies on state changes.
                if (splitActivity.bottomSheetBehavior.getState() == 3) {
                    splitActivity.bottomSheetBehavior.setState(4);
                    splitActivity.binding.expandButton.setSelected(false);
                    return;
                } else {
                    splitActivity.bottomSheetBehavior.setState(3);
                    splitActivity.binding.expandButton.setSelected(true);
                    return;
                }
            case 1:
                Log.d("SplitActivity", "横向分割按钮被点击");
                SplitView splitView = splitActivity.binding.splitView;
                // With no selected node, the click does nothing and pushes no snapshot.
                if (splitView.selectedNode != null) {
                    // The snapshot is taken before the split, so undo restores the earlier tree. A
                    // new edit clears redoStack, since the old redo snapshots no longer follow
                    // from the current tree.
                    splitView.undoStack.push(splitView.rootNode.clone());
                    splitView.redoStack.clear();
                    SplitNode splitNode = splitView.selectedNode;
                    splitNode.vertical = true;
                    // split receives the current splitPoint and the same orientation flag just
                    // stored in vertical.
                    splitNode.split(splitView.splitPoint, true);
                    splitNode.enabled = true;
                    // lastSplitNode records the node just split; undo and redo reset it to null.
                    splitView.lastSplitNode = splitNode;
                    splitView.invalidate();
                    splitView.notifyChanged();
                    return;
                }
                return;
            case 2:
                Log.d("SplitActivity", "纵向分割按钮被点击");
                SplitView splitView2 = splitActivity.binding.splitView;
                if (splitView2.selectedNode != null) {
                    splitView2.undoStack.push(splitView2.rootNode.clone());
                    splitView2.redoStack.clear();
                    SplitNode splitNode2 = splitView2.selectedNode;
                    splitNode2.vertical = false;
                    // Same sequence as case 1, but with vertical set to false.
                    splitNode2.split(splitView2.splitPoint, false);
                    splitNode2.enabled = true;
                    splitView2.lastSplitNode = splitNode2;
                    splitView2.invalidate();
                    splitView2.notifyChanged();
                    return;
                }
                return;
            case 3:
                SplitView splitView3 = splitActivity.binding.splitView;
                Stack<SplitNode> stack = splitView3.undoStack;
                // With empty undo history this is a no-op, and redoStack is left untouched.
                if (stack.isEmpty()) return;

                // The current tree is cloned onto redoStack before it is replaced. The popped
                // snapshot then becomes both the root and the selection.
                splitView3.redoStack.push(splitView3.rootNode.clone());
                SplitNode splitNode3 = stack.pop();
                splitView3.rootNode = splitNode3;
                splitView3.selectedNode = splitNode3;
                splitView3.lastSplitNode = null;
                splitNode3.enabled = true;
                splitView3.invalidate();
                splitView3.notifyChanged();
                return;
            case 4:
                SplitView splitView4 = splitActivity.binding.splitView;
                Stack<SplitNode> stack2 = splitView4.redoStack;
                if (stack2.isEmpty()) return;

                // Mirror of undo: the current tree goes to undoStack, and the redo snapshot
                // replaces it.
                splitView4.undoStack.push(splitView4.rootNode.clone());
                SplitNode splitNode4 = stack2.pop();
                splitView4.rootNode = splitNode4;
                splitView4.selectedNode = splitNode4;
                splitView4.lastSplitNode = null;
                splitNode4.enabled = true;
                splitView4.invalidate();
                splitView4.notifyChanged();
                return;
            case 5:
                // Skips saving. EffectActivity starts with the same source tag as the save path,
                // but nothing is written to the cache.
                EffectActivity.launch(splitActivity, "source_split", null);
                splitActivity.finish();
                return;
            default:
                List<RectF> allRects = splitActivity.binding.splitView.getAllRects();
                // With no rectangles, a message is shown and the screen stays open.
                if (CollectionUtils.isEmpty(allRects)) {
                    AppMessages.showViewMessage(splitActivity.binding.rootView, App.instance.getString(2131951771));
                    return;
                }
                int width = splitActivity.binding.splitView.getWidth();
                int height = splitActivity.binding.splitView.getHeight();
                // Store the rectangles relative to the view size
                ArrayList arrayList = new ArrayList();
                Iterator<RectF> it = allRects.iterator();
                while (it.hasNext()) {
                    RectF next = it.next();
                    // For example, in a 1000 by 2000 view, left 250 and bottom 1500 become 0.25
                    // and 0.75. Float division means a zero width or height gives Infinity or NaN
                    // rather than an exception.
                    arrayList.add(new RectF(next.left / width, next.top / height, next.right / width, next.bottom / height));
                }
                // Gson writes each RectF as its left, top, right and bottom fields.
                String json = new Gson().toJson(arrayList);
                AppStorage.getIdCache().putString("gen_mondrian_rect_list", json);
                EffectActivity.launch(splitActivity, "source_split", null);
                splitActivity.finish();
                return;
        }
    }
}
