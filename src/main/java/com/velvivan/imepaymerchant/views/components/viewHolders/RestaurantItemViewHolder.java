/*
 * Shows one restaurant row with a name, distance, offer text, short description, image and a
 * short-name label. ButterKnife binds the views in the constructor. Each setter pairs a text with
 * a flag that picks visibility, and the text is written whatever the flag, so hidden views still
 * hold the latest value. The image and row layout come back from getters so the caller can fill or
 * wire them itself.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class RestaurantItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.restaurantName)
    NunitoRegularTextView restaurantName;

    @BindView(R.id.restaurantDistance)
    NunitoRegularTextView restaurantDistance;

    @BindView(R.id.restaurantOfferTextView)
    NunitoSemiBoldTextView restaurantOfferTextView;

    @BindView(R.id.restaurantShortDescription)
    NunitoRegularTextView restaurantShortDescription;

    @BindView(R.id.restaurantOfferLayout)
    LinearLayout restaurantOfferLayout;

    @BindView(R.id.restaurantImage)
    ImageView restaurantImage;

    @BindView(R.id.restaurantItemLayout)
    LinearLayout restaurantItemLayout;

    @BindView(R.id.merchantNameShortTxtView)
    TextView merchantNameShortTxtView;

    public RestaurantItemViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

    }

    /**
     * Name and distance use INVISIBLE when unavailable, so they still reserve their space in the
     * row.
     */
    public void setRestaurantName(String restaurantNm, boolean isNameAvailable) {

        if (isNameAvailable) {
            restaurantName.setVisibility(View.VISIBLE);
        } else {
            restaurantName.setVisibility(View.INVISIBLE);
        }
        restaurantName.setText(restaurantNm);
    }

    public void setRestaurantDistance(String restaurantDst, boolean isDistanceAvailable) {

        if (isDistanceAvailable) {
            restaurantDistance.setVisibility(View.VISIBLE);
        } else {
            restaurantDistance.setVisibility(View.INVISIBLE);
        }
        restaurantDistance.setText(restaurantDst);

    }

    /**
     * Unlike name and distance, a missing offer text uses GONE, which removes it from layout; the
     * offer layout set by setRestaurantOfferLayout only turns INVISIBLE.
     */
    public void setRestaurantOfferTextView(String restaurantOfferTxt, boolean isOfferTxtAvailable) {

        if (isOfferTxtAvailable) {
            restaurantOfferTextView.setVisibility(View.VISIBLE);
        } else {
            restaurantOfferTextView.setVisibility(View.GONE);
        }
        restaurantOfferTextView.setText(restaurantOfferTxt);

    }

    /**
     * A missing description is GONE as well, so it takes no space in the layout.
     */
    public void setRestaurantShortDescription(String restaurantDesc, boolean isDescAvailable) {

        if (isDescAvailable) {
            restaurantShortDescription.setVisibility(View.VISIBLE);
        } else {
            restaurantShortDescription.setVisibility(View.GONE);
        }
        restaurantShortDescription.setText(restaurantDesc);
    }

    /**
     * Changes only this layout's visibility and writes no text.
     */
    public void setRestaurantOfferLayout(boolean isOfferTxtAvailable) {

        if (isOfferTxtAvailable) {
            restaurantOfferLayout.setVisibility(View.VISIBLE);
        } else {
            restaurantOfferLayout.setVisibility(View.INVISIBLE);
        }
    }

    public ImageView getRestaurantImageHolderView() {
        return restaurantImage;
    }

    public View getRestaurantLayoutHolderView() {
        return restaurantItemLayout;
    }

    public TextView getMerchantNameShortTxtView() {
        return merchantNameShortTxtView;
    }

    /**
     * Writes only the label text; getMerchantNameShortTxtView returns the same view for any other
     * change.
     */
    public void setMerchantNameShort(String shortMerchantName) {
        merchantNameShortTxtView.setText(shortMerchantName);
    }
}
