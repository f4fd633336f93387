/*
 * Declares a RecyclerView adapter whose holders are PlaceholderViewHolder instances wrapping a
 * freshly inflated item view. Only holder creation carries logic.
 */
package com.selvivex.belteza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui5.PlaceholderViewHolder;

public class DockEffectAdapter extends RecyclerView.Adapter<PlaceholderViewHolder> {

    @NonNull
    @Override
    public PlaceholderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed so
        // the root gets matching layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558585, parent, false);
        PlaceholderViewHolder placeholderViewHolder = new PlaceholderViewHolder(view);
        TextView contentView = view.findViewById(2131362200);
        return placeholderViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceholderViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}
