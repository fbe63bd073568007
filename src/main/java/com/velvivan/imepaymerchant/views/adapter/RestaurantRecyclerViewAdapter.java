/*
 * Binds a list of generic map-based item models to restaurant rows and forwards row taps to the
 * listener given at construction. Each row shows a name, an image loaded with Glide, and an
 * optional short description, distance and promo text. The list starts empty and is swapped as a
 * whole by setRestaurantData, which triggers a full rebind. RecyclerView then calls getItemCount,
 * onCreateViewHolder and onBindViewHolder against that list.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.RestaurantItemViewHolder;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class RestaurantRecyclerViewAdapter extends RecyclerView.Adapter<RestaurantItemViewHolder>{
    /**
     * Receives row taps. It is set once in the constructor and used on every click, so it must be
     * non-null before any row is tapped.
     */
    RestaurantItemClickListener recyclerViewItemOnClickInterface;

    /**
     * Starts as an empty list so getItemCount returns 0 before data arrives. setRestaurantData
     * replaces it by reference rather than copying it.
     */
    private List<GenericMapBasedItemModel> merchantListModelList = new ArrayList<>();

    public RestaurantRecyclerViewAdapter(RestaurantItemClickListener recyclerViewItemOnClickInterface) {
        this.recyclerViewItemOnClickInterface = recyclerViewItemOnClickInterface;
    }

    @NonNull
    @Override
    public RestaurantItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row XML's layout params are applied.
        View view =  inflater.inflate(R.layout.itemview_restaurant, parent, false);
        return new RestaurantItemViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RestaurantItemViewHolder holder, int position) {
        holder.setRestaurantName(merchantListModelList.get(position).getName(), true);

        // The image URL is IMAGE_BASE_URL followed by the item's path. On failure Glide shows
        // ico_profile, and RESOURCE caching stores the decoded bitmap rather than the raw
        // download.
        Glide.with(holder.getRestaurantImageHolderView().getContext())
                .asBitmap()
                .load(Constants.IMAGE_BASE_URL + merchantListModelList.get(position).getImgUrl())
                .error(R.drawable.ico_profile)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.getRestaurantImageHolderView());

        // Each optional field is shown only when its string is non-empty, so getNameExtra,
        // getPromoText and getDistance must return non-null. Distance gets a "km" suffix, so "2.5"
        // is shown as "2.5km".
        holder.setRestaurantShortDescription(merchantListModelList.get(position).getNameExtra(), merchantListModelList.get(position).getNameExtra().length() > 0);
        holder.setRestaurantOfferLayout(merchantListModelList.get(position).getPromoText().length() > 0);
        holder.setRestaurantDistance(merchantListModelList.get(position).getDistance() + "km", merchantListModelList.get(position).getDistance().length() > 0);
        holder.setRestaurantOfferTextView(merchantListModelList.get(position).getPromoText(), merchantListModelList.get(position).getPromoText().length() > 0);

        holder.getRestaurantLayoutHolderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time through getAdapterPosition, so the tap
                // reports the item currently in this row even after the list has shifted.
                recyclerViewItemOnClickInterface.onRestaurantClick(
                        merchantListModelList.get(holder.getAdapterPosition()).getName(),
                        merchantListModelList.get(holder.getAdapterPosition()).getAccCode()
                );
            }
        });
    }

    /**
     * A null list is ignored and the current data is kept. notifyDataSetChanged rebinds every
     * visible row, because no finer change information is computed.
     */
    public void setRestaurantData(List<GenericMapBasedItemModel> merchantListModels) {
        if (merchantListModels != null) {
            merchantListModelList = merchantListModels;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return merchantListModelList.size();
    }

    /**
     * Implemented by the hosting screen. This adapter calls only onRestaurantClick.
     */
    public interface RestaurantItemClickListener{
        void onRestaurantClick(String merchantName, String accCode);
        void onRestaurantFavStatusUpdate(Observer<Boolean> obs, boolean bool, String merchantAccCode);
    }

}
