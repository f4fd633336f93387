/*
 * Declares a RecyclerView adapter whose holders are LoadingViewHolder instances wrapping a freshly
 * inflated item view. Only holder creation carries logic.
 */
package com.selvivex.belteza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui5.LoadingViewHolder;

public class HomeEffectAdapter extends RecyclerView.Adapter<LoadingViewHolder> {

    @NonNull
    @Override
    public LoadingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, leaving RecyclerView to add the view
        // while the root gets matching layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558585, parent, false);
        LoadingViewHolder loadingViewHolder = new LoadingViewHolder(view);
        TextView contentView = view.findViewById(2131362200);
        return loadingViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LoadingViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}
