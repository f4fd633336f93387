/*
 * Shows a list of colour swatches in a RecyclerView, one per ColorBean in the list passed to the
 * constructor, which the adapter keeps by reference. Each bind paints the swatch from the bean's
 * RGB parts, draws a border overlay when hasChoose is set, and installs an ActionClickListener
 * tagged 3 that holds the adapter, bean and holder.
 */
package com.selvivex.belteza.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.ActionClickListener;
import com.selvivex.belteza.bean.ColorBean;

import java.util.List;

import app.ui5.OnPositionListener;
import app.ui5.PreviewViewHolder;

public class ColorAdapter extends RecyclerView.Adapter<PreviewViewHolder> {

    /**
     * Shared with the caller, so hasChoose changes made elsewhere appear once the affected items
     * are rebound.
     */
    public final List<ColorBean> colors;
    public OnPositionListener listener;

    public ColorAdapter(List<ColorBean> colorBeans) {
        this.colors = colorBeans;
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558570, parent, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewViewHolder holder, int i) {
        ColorBean cBean = colors.get(i);
        // Color.rgb packs the three parts with full alpha, e.g. 255, 0, 0 gives opaque red.
        holder.imageView.setBackgroundColor(Color.rgb(cBean.getR(), cBean.getG(), cBean.getB()));
        if (cBean.hasChoose) {
            holder.overlayView.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.border_bg, null));
        } else {
            // Clearing is needed because holders are recycled and may still carry the border from
            // a previously chosen colour.
            holder.overlayView.setBackground(null);
        }
        holder.itemView.setOnClickListener(new ActionClickListener(this, cBean, holder, 3));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
