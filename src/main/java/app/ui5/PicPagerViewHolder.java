/*
 * Holds one pager page of local pictures: the PicVPAdapter that created it and the RecyclerView
 * with id rv_local_pic. OptionClickListener reaches the dialog handler through this adapter field.
 */
package app.ui5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.R;
import com.selvivex.belteza.adapter.PicVPAdapter;

public final class PicPagerViewHolder extends RecyclerView.ViewHolder {
    public final PicVPAdapter adapter;
    public final RecyclerView recyclerView;

    public PicPagerViewHolder(PicVPAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.recyclerView = view.findViewById(R.id.rv_local_pic);
    }
}
