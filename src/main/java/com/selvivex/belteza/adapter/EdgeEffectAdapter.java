/*
 * Declares a RecyclerView adapter whose holders are EmptyViewHolder instances wrapping a freshly
 * inflated item view. Only holder creation carries logic.
 */
package com.selvivex.belteza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui5.EmptyViewHolder;

public class EdgeEffectAdapter extends RecyclerView.Adapter<EmptyViewHolder> {

    @NonNull
    @Override
    public EmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view; the parent only supplies
        // matching layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558585, parent, false);
        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view);
        TextView contentView = view.findViewById(2131362200);
        return emptyViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}
