/*
 * Handles a click on a cell style row: action 0 makes the clicked style the fragment's selection,
 * and any other code deletes it. Deletion removes the style at the holder's current position from
 * the fragment bean, moves the selection or redraws the list, deletes the style's folder under the
 * switch effect cell path and saves the bean, in that order.
 */
package app.ui5;

import android.view.View;

import java.io.File;

import app.logging.FileOps;
import app.model.WallpaperItem;
import com.selvivex.belteza.adapter.CellStyleAdapter;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.fragment.home.HomeCellFragment;

public final class CellStyleClickListener implements View.OnClickListener {
    public final int action;
    public final CellStyleAdapter adapter;
    public final HomeEffectCellBean.CellStyleItem item;
    public final StyleViewHolder holder;

    public CellStyleClickListener(CellStyleAdapter adapter, HomeEffectCellBean.CellStyleItem item, StyleViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position;
        HomeEffectCellBean.CellStyleItem item;
        switch (action) {
            case 0:
                CellStyleAdapter adapter = this.adapter;
                position = holder.getAdapterPosition();
                adapter.fragmentHolder.fragment.selectStyle(this.item);
                break;

            default:
                CellStyleAdapter adapter2 = this.adapter;
                // The position is read at click time, so it follows rows that shifted after
                // earlier deletions.
                position = holder.getAdapterPosition();
                HomeCellFragment fragment = adapter2.fragmentHolder.fragment;
                fragment.bean.cellStyles.remove(position);

                // The kept reference still carries the removed style's selected flag and id, which
                // the next steps need.
                item = this.item;

                // A removed selected style hands the selection to the first remaining one
                if (item.isSelected && !fragment.bean.cellStyles.isEmpty()) {
                    fragment.selectStyle(fragment.bean.cellStyles.get(0));
                } else {
                    // Reached when the style was not selected, or when the list is now empty, in
                    // which case no style stays selected.
                    fragment.adapter.notifyDataSetChanged();
                }
                // The removed style's own folder goes, not the selected one's.
                FileOps.deleteDir(WallpaperItem.switchEffectCellPath + File.separator + item.id);
                // Saved last, so the stored bean already holds the removal and any new selection.
                HomeEffectCellBean.set(fragment.bean);
                break;
        }
    }
}
