/*
 * Lets the user long-press a picture in LocalPicAdapter and drag it sideways to reorder the group.
 * The trailing add cell can neither move nor serve as a drop target. Each drag step swaps two
 * entries of the adapter's own items list in place, and the dragged view is enlarged to 1.1. When
 * the drag ends, the view is reset and the new order is saved under the selected PicType. If a
 * selection helper is set, the gallery then reshows its current group and the wallpaper service is
 * notified.
 */
package com.selvivex.belteza.adapter.local;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PicType;
import app.model.WallpaperItem;

import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.helper.ActivityHolder;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import java.util.Collections;
import java.util.List;

public class ItemDragTouchHelperCallback extends ItemTouchHelper.Callback {


    /**
     * This must be the adapter the helper is attached to, since every callback reads its view
     * types or items without a null check.
     */
    public LocalPicAdapter adapter;


    @Override
    public boolean isLongPressDragEnabled() {
        // 返回 true 表示支持长按拖动
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // 返回 false 表示禁用滑动删除
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int actualPosition = viewHolder.getAbsoluteAdapterPosition();
        
        // A stale holder reports NO_POSITION (-1), for which the adapter returns -1 rather than
        // TYPE_ADD, so such a holder still gets drag flags.
        int itemType = adapter.getItemViewType(actualPosition);

        // 添加按钮（TYPE_ADD = 1）不可拖动
        if (itemType == LocalPicAdapter.TYPE_ADD) {
            return 0; // 返回 0 表示不可拖动，也不可滑动
        }

        // 拖动标志：左右
        final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // 滑动标志：无
        final int swipeFlags = 0;

        return makeMovementFlags(dragFlags, swipeFlags);

    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
       
        // 检查目标位置是否是添加按钮
        int targetPosition = target.getAbsoluteAdapterPosition();

        int targetItemType = adapter.getItemViewType(targetPosition);
        // 如果目标位置是添加按钮，不允许拖动到那里
        if (targetItemType == LocalPicAdapter.TYPE_ADD) {
            return false;
        }

        int fromPosition = viewHolder.getAbsoluteAdapterPosition();
        int toPosition = target.getAbsoluteAdapterPosition();

        // 检查位置是否有效
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION
                || fromPosition == toPosition) {
            return true;
        }

        // 检查列表大小和位置范围，防止越界
        List<WallpaperItem> items = this.adapter.items;
        // This check also keeps the add cell out, since its position equals items.size(). With 4
        // pictures, any move touching position 4 is ignored.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() || toPosition >= items.size()) {
            return true;
        }

        // 交换数据 - A拖动到B的位置
        // collections.swap(items, a, b) 交换 a 和 b 两个位置的元素
        // 当从A(0)拖动到B(1)时，交换位置0和位置1的元素
        // 结果：原来在位置0的A现在在位置1，原来在位置1的B现在在位置0
        Collections.swap(items, fromPosition, toPosition);
        // 每个item的checkMark状态来自WallpaperItem.chosen，只需通知移动
        this.adapter.notifyItemMoved(fromPosition, toPosition);
        
        // Keep the 1.1 enlargement from onSelectedChanged after a swap, so the item stays lifted
        // while it moves.
        viewHolder.itemView.setScaleX(1.1f);
        viewHolder.itemView.setScaleY(1.1f);

        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 不处理
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper passes a null holder only with the idle state, so this check also keeps
        // viewHolder non-null below.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 拖动开始时的效果
            viewHolder.itemView.setScaleX(1.1f);
            viewHolder.itemView.setScaleY(1.1f);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // The reset and the save below run only when the RecyclerView is not in the middle of a
        // layout pass.
        if (!recyclerView.isComputingLayout()) {
            // 拖动结束时恢复大小（仅重置样式，不触发 UI 刷新）
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);

            List<WallpaperItem> items = adapter.items;

            // Saving happens on every drop, even one that moved nothing, and assumes the adapter
            // is showing the selected group's pictures.
            PicType selectedType = PicType.getSelectedType();
            WallpaperItem.saveGroup(selectedType.typeId, items);


            ActivityHolder selectionHelper = adapter.selectionHelper;
            // Without a selection helper the order is still saved, but the gallery is not redrawn
            // and the service gets no notice.
            if (selectionHelper != null) {
                EffectController gallery = selectionHelper.gallery;
                gallery.showPicGroup(gallery.currentTypeId);
                
                EffectActivity activity = gallery.activity;
                TWPWallpaperServicesR.notifySettingsChanged(activity);
            }
            
        }
    }

}
