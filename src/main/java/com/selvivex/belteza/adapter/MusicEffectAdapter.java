/*
 * Declares a RecyclerView adapter whose holders are ErrorViewHolder instances wrapping a freshly
 * inflated item view. Only holder creation carries logic.
 */
package com.selvivex.belteza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui5.ErrorViewHolder;

public class MusicEffectAdapter extends RecyclerView.Adapter<ErrorViewHolder> {

    @NonNull
    @Override
    public ErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView can add the view while
        // the root keeps matching layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558585, parent, false);
        ErrorViewHolder errorViewHolder = new ErrorViewHolder(view);
        TextView contentView = view.findViewById(2131362200);
        return errorViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ErrorViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}
