/*
 * Row holder with no fields of its own; it only wraps the given view for RecyclerView.
 */
package app.ui5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
