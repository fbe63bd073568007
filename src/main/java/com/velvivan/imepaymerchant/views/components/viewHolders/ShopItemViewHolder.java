/*
 * Shows one shop row using the same ids as the restaurant row: name, distance, offer text, short
 * description, offer layout, image and row layout, without the short-name label. ButterKnife binds
 * the fields in the constructor. Each setter writes its text regardless of the flag and uses the
 * flag only to switch between VISIBLE and INVISIBLE, so every hidden view keeps its space.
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

public class ShopItemViewHolder extends RecyclerView.ViewHolder {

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


    public ShopItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    /**
     * The text is set even when isNameAvailable is false, so the hidden view holds the newest
     * value.
     */
    public void setRestaurantName(String restaurantNm, boolean isNameAvailable){

        if(isNameAvailable){
            restaurantName.setVisibility(View.VISIBLE);
        }else{
            restaurantName.setVisibility(View.INVISIBLE);
        }
        restaurantName.setText(restaurantNm);
    }

    public void setRestaurantDistance(String restaurantDst,boolean isDistanceAvailable){

        if(isDistanceAvailable){
            restaurantDistance.setVisibility(View.VISIBLE);
        }else{
            restaurantDistance.setVisibility(View.INVISIBLE);
        }
        restaurantDistance.setText(restaurantDst);

    }

    /**
     * Here a missing offer text turns INVISIBLE rather than GONE, so its space stays in the row,
     * unlike in RestaurantItemViewHolder.
     */
    public void setRestaurantOfferTextView(String restaurantOfferTxt, boolean isOfferTxtAvailable){

        if(isOfferTxtAvailable){
            restaurantOfferTextView.setVisibility(View.VISIBLE);
        }else{
            restaurantOfferTextView.setVisibility(View.INVISIBLE);
        }
        restaurantOfferTextView.setText(restaurantOfferTxt);

    }

    public void setRestaurantShortDescription(String restaurantDesc, boolean isDescAvailable){

        if(isDescAvailable){
            restaurantShortDescription.setVisibility(View.VISIBLE);
        }else{
            restaurantShortDescription.setVisibility(View.INVISIBLE);
        }
        restaurantShortDescription.setText(restaurantDesc);
    }

    /**
     * Changes visibility only and writes no text.
     */
    public void setrestaurantOfferLayout(boolean isOfferTxtAvailable){

        if(isOfferTxtAvailable){
            restaurantOfferLayout.setVisibility(View.VISIBLE);
        }else{
            restaurantOfferLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The image and row layout are handed out so the caller can fill or wire them; the holder sets
     * no image itself.
     */
    public ImageView getRestaurantImageHolderView(){
        return restaurantImage;
    }

    public View getRestaurantLayoutHolderView(){
        return restaurantItemLayout;
    }
}
