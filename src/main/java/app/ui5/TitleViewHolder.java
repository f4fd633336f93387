/*
 * Caches the title text view with id tv_color_title, found once at construction; findViewById
 * leaves it null if the layout lacks that id.
 */
package app.ui5;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.tv_color_title);
    }
}
