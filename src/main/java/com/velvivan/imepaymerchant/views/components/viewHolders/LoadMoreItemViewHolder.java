/*
 * Holds a list footer with a single load-more button. ButterKnife binds it in the constructor, and
 * getLoadMoreButton returns it for the adapter to configure; the holder itself sets nothing on it.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class LoadMoreItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.btn_load_more)
    IMERedButton btn_load_more;

    public LoadMoreItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public IMERedButton getLoadMoreButton() {
        return btn_load_more;
    }
}
