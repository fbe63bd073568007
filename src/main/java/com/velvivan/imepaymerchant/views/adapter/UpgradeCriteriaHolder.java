/*
 * Holds one criteria row's title text view and status image view, looked up by id once when the
 * holder is created so every bind can reuse them.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;

class UpgradeCriteriaHolder extends RecyclerView.ViewHolder {
    TextView value;
    ImageView imageView;

    public UpgradeCriteriaHolder(@NonNull View itemView) {
        super(itemView);

        value = itemView.findViewById(R.id.value);
        imageView = itemView.findViewById(R.id.iv_status);

    }

}
