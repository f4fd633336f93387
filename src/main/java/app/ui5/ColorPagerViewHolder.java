/*
 * Holds one color pager page: the ColorVPAdapter that created it and the RecyclerView with id
 * rv_color. ItemClickListener reaches the dialog handler through this adapter field.
 */
package app.ui5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.R;
import com.selvivex.belteza.adapter.ColorVPAdapter;

public final class ColorPagerViewHolder extends RecyclerView.ViewHolder {
    public final ColorVPAdapter adapter;
    public final RecyclerView recyclerView;

    public ColorPagerViewHolder(ColorVPAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.recyclerView = view.findViewById(R.id.rv_color);
    }
}
