package picture;

import android.view.View;

import com.selvivex.belteza.adapter.local.LocalPicAdapter;

/**
 * Long press on a local picture: starts dragging its cell, so the pictures can be put in another
 * order (ItemDragTouchHelperCallback saves the order when the drag ends). Without the adapter's
 * touch helper the list's own long-press drag does it; the press is taken either way, which gives
 * the long-press haptic.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final LocalPicAdapter adapter;
    public final PicViewHolder holder;

    public LongPressListener(LocalPicAdapter adapter, PicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.touchHelper != null && holder.getAbsoluteAdapterPosition() != -1) {
            adapter.touchHelper.startDrag(holder);
        }
        return true;
    }
}
