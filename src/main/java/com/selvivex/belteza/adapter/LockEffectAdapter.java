/*
 * Declares a RecyclerView adapter whose holders are SkeletonViewHolder instances wrapping a
 * freshly inflated item view. Only holder creation carries logic.
 */
package com.selvivex.belteza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui5.SkeletonViewHolder;

public class LockEffectAdapter extends RecyclerView.Adapter<SkeletonViewHolder> {

    @NonNull
    @Override
    public SkeletonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies matching layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558579, parent, false);
        SkeletonViewHolder skeletonViewHolder = new SkeletonViewHolder(view);
        TextView contentView = view.findViewById(2131362200);
        return skeletonViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SkeletonViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}
