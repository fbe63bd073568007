/*
 * Holds one item of a scrolling image strip. ButterKnife binds a banner image, its parent layout
 * and a link text, and three getters expose them. The adapter does all the filling; the holder
 * writes nothing to these views.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;

public class ImageScrollItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.scrollItemImgView)
    ImageView imageBanner;

    @BindView(R.id.scrollItemImgViewParent)
    RelativeLayout offerItemImgViewParent;

    @BindView(R.id.scrollLinkNowTxt)
    TextView linkNowView;

    public ImageScrollItemViewHolder(View imageBannerItemView) {
        super(imageBannerItemView);
        ButterKnife.bind(this, imageBannerItemView);
    }

    public ImageView getImagePlaceholderView() {
        return imageBanner;
    }

    /**
     * Returns offerItemImgViewParent, which is bound to the scrollItemImgViewParent id.
     */
    public RelativeLayout getOfferItemImgViewParentView() {
        return offerItemImgViewParent;
    }

    public TextView getLinkNowView() {
        return linkNowView;
    }
}
