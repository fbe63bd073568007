/*
 * Holds the name text, icon image and container views of one feature tile, filled once per bind.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.featureListingRvAdapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;

public class FeatureListingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.featureItemNameTxtView)
    TextView itemNameTxtView;

    @BindView(R.id.featureItemIconImgView)
    ImageView itemImageIconView;

    @BindView(R.id.featureItemContainer)
    View view;

    public FeatureListingViewHolder(View itemView) {
        super(itemView);
        // Fills the three annotated fields; they stay null until this runs, so setData depends on
        // it.
        ButterKnife.bind(this,itemView);
    }

    public void setData(String name, int iconId){
        itemNameTxtView.setText(name);
        // The icon is a drawable resource id loaded by Glide, using the text view's context.
        Glide.with(itemNameTxtView.getContext()).load(iconId).into(itemImageIconView);
    }

    /**
     * Returns the container view rather than itemView; the adapter sets its click listener on this
     * view.
     */
    public View getFeatureItemView() {
        return view;
    }


}
