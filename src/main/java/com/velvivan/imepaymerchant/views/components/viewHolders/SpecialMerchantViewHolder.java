/*
 * The adapter passes in the row's views ready-made instead of the holder finding them by id. Text
 * views are public fields, while the image and click target are reached through getters.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A merchant row: name, description, image and the clickable container (the whole row when no
 * container is given).
 */
public class SpecialMerchantViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public TextView desc;
    private final ImageView imageView;
    private final View container;

    public SpecialMerchantViewHolder(View itemView, TextView textView, ImageView imageView, TextView desc, View container) {
        super(itemView);
        this.textView = textView;
        this.imageView = imageView;
        this.desc = desc;
        this.container = container;
    }

    public ImageView getSpecialMerchantViewHolderImageView() {
        return imageView;
    }

    public View getSpecialMerchantViewHolderView() {
        // A null container makes the whole row, itemView, the click target.
        return container != null ? container : itemView;
    }
}
