/*
 * Row holder whose icon and title views are not looked up here; these non-final fields stay null
 * until other code assigns them.
 */
package app.ui5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StyleViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;

    public StyleViewHolder(View view) {
        super(view);
    }
}
