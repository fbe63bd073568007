/*
 * Wraps an item view that is itself a TextView and sets its text. The constructor casts the root
 * view, so any other view type throws ClassCastException.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class GenericRedRadioBtnItemViewHolder extends RecyclerView.ViewHolder {

    public TextView item;

    public GenericRedRadioBtnItemViewHolder(View itemView) {
        super(itemView);
        item = (TextView) itemView;
    }

    public void setText(String text) {
        item.setText(text);
    }
}
