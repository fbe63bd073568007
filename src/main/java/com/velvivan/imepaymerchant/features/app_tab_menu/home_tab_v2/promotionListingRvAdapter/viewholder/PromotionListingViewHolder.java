/*
 * Holds the banner image and its ConstraintLayout parent for one promotion row of a RecyclerView.
 * Both views are bound through ButterKnife when the holder is built, and getters expose them to
 * whatever code fills the row.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.promotionListingRvAdapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class PromotionListingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.offerItemImgView)
    ImageView imageBanner;

    @BindView(R.id.offerItemImgViewParent)
    ConstraintLayout offerItemImgViewParent;

    public PromotionListingViewHolder(@NonNull View itemView) {
        super(itemView);
        // Both annotated fields stay null until this call, and it fails if either id is missing
        // from itemView.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getImagePlaceholderView() {
        return imageBanner;
    }

    public ConstraintLayout getOfferItemImgViewParentView() {
        return offerItemImgViewParent;
    }
}
