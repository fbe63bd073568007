/*
 * Holds one merchant row in a list. The constructor binds seven views through ButterKnife. The
 * setters write the name, distance, offer text and short description, each with a visibility flag.
 * Two getters hand out the image and the whole-row layout for the caller to work with directly.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class GenericMerchantItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.merchantName)
    NunitoRegularTextView merchantName;
    @BindView(R.id.merchantDistance)
    NunitoRegularTextView merchantDistance;
    @BindView(R.id.merchantOfferTextView)
    NunitoSemiBoldTextView merchantOfferTextView;
    @BindView(R.id.merchantShortDescription)
    NunitoRegularTextView merchantShortDescription;
    @BindView(R.id.merchantOfferLayout)
    LinearLayout merchantOfferLayout;
    @BindView(R.id.merchantImage)
    ImageView merchantImage;
    @BindView(R.id.merchantItemLayout)
    LinearLayout merchantItemLayout;

    public GenericMerchantItemViewHolder(View merchantItemView) {
        super(merchantItemView);
        ButterKnife.bind(this, merchantItemView);
    }

    /**
     * A false flag uses INVISIBLE rather than GONE, so the view keeps its space and the row does
     * not shift. The text is written either way, so a hidden field already holds its latest value
     * when shown again.
     */
    public void setRestaurantName(String name, boolean isVisible) {
        if (isVisible) {
            merchantName.setVisibility(View.VISIBLE);
        } else {
            merchantName.setVisibility(View.INVISIBLE);
        }
        merchantName.setText(name);
    }

    public void setRestaurantDistance(String distance, boolean isVisible) {
        if (isVisible) {
            merchantDistance.setVisibility(View.VISIBLE);
        } else {
            merchantDistance.setVisibility(View.INVISIBLE);
        }
        merchantDistance.setText(distance);
    }

    /**
     * Follows the same rule as the other setters: false hides the offer text with INVISIBLE but
     * still sets it.
     */
    public void setRestaurantOfferTextView(String offer, boolean IsVisible) {
        if (IsVisible) {
            merchantOfferTextView.setVisibility(View.VISIBLE);
        } else {
            merchantOfferTextView.setVisibility(View.INVISIBLE);
        }
        merchantOfferTextView.setText(offer);
    }

    public void setRestaurantShortDescription(String description, boolean isVisible) {
        if (isVisible) {
            merchantShortDescription.setVisibility(View.VISIBLE);
        } else {
            merchantShortDescription.setVisibility(View.INVISIBLE);
        }
        merchantShortDescription.setText(description);
    }

    /**
     * Affects the offer container as a whole, not the text inside it. With false the container
     * keeps its space because INVISIBLE is used.
     */
    public void setMerchantOfferLayout(boolean isVisible) {
        if (isVisible) {
            merchantOfferLayout.setVisibility(View.VISIBLE);
        } else {
            merchantOfferLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returned as is; the holder never loads anything into the image itself.
     */
    public ImageView getRestaurantImageHolderView() {
        return merchantImage;
    }

    /**
     * Returns the row container, typed as View.
     */
    public View getRestaurantLayoutHolderView() {
        return merchantItemLayout;
    }
}
