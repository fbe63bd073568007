/*
 * Wraps a list row that needs no view lookups or setters; the adapter only supplies the inflated
 * view.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ProgressItemViewHolder extends RecyclerView.ViewHolder {

    public ProgressItemViewHolder(View view) {
        super(view);
    }
}
