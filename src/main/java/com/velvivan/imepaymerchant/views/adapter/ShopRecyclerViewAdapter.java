/*
 * Binds generic map-based items to shop rows, forwarding each row tap to the listener as
 * onShopClick with the item's name and account code. Rows reuse the restaurant row layout to show
 * a name, an image, a promo, a short description and a distance. setShopsData replaces the list
 * and rebinds all rows.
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
import com.velvivan.imepaymerchant.views.components.viewHolders.ShopItemViewHolder;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class ShopRecyclerViewAdapter extends RecyclerView.Adapter<ShopItemViewHolder>{
    /**
     * Set once in the constructor and called on each row tap, so it must be non-null before rows
     * are tapped.
     */
    ShopItemClickListener shopsRecyclerViewOnClickInterface;

    /**
     * Starts empty so getItemCount is 0 before data arrives. setShopsData replaces it by
     * reference.
     */
    private List<GenericMapBasedItemModel> data = new ArrayList<>();

    public ShopRecyclerViewAdapter(ShopItemClickListener shopsRecyclerViewOnClickInterface) {
        this.shopsRecyclerViewOnClickInterface = shopsRecyclerViewOnClickInterface;
    }

    @NonNull
    @Override
    public ShopItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Shop rows use the same layout file as restaurant rows.
        View view =  inflater.inflate(R.layout.itemview_restaurant, parent, false);
        return new ShopItemViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ShopItemViewHolder holder, int position) {
        holder.setRestaurantName(data.get(position).getName(), true);

        // Loads IMAGE_BASE_URL plus the item's path, shows ico_profile on failure and caches the
        // decoded bitmap.
        Glide.with(holder.getRestaurantImageHolderView().getContext())
                .asBitmap()
                .load(Constants.IMAGE_BASE_URL + data.get(position).getImgUrl())
                .error(R.drawable.ico_profile)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.getRestaurantImageHolderView());

        holder.getRestaurantLayoutHolderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the adapter position at tap time, so it reports the item
                // currently shown in this row.
                shopsRecyclerViewOnClickInterface.onShopClick(data.get(holder.getAdapterPosition()).getName(),
                data.get(holder.getAdapterPosition()).getAccCode());
            }
        });
        // Each optional field shows only when its string is non-empty, so getPromoText,
        // getNameExtra and getDistance must be non-null.
        holder.setrestaurantOfferLayout(data.get(position).getPromoText().length() > 0);
        holder.setRestaurantOfferTextView(data.get(position).getPromoText(), data.get(position).getPromoText().length() > 0);
        holder.setRestaurantShortDescription(data.get(position).getNameExtra(), data.get(position).getNameExtra().length() > 0);
        // Distance gets a "km" suffix, so "1.2" is shown as "1.2km".
        holder.setRestaurantDistance(data.get(position).getDistance() + "km", data.get(position).getDistance().length() > 0);

    }

    /**
     * A null list is ignored and the current rows stay as they are.
     */
    public void setShopsData(List<GenericMapBasedItemModel> list) {
        if (list != null) {
            data = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * This adapter calls only onShopClick.
     */
    public interface ShopItemClickListener{
        void onShopClick(String merchantName, String merchantAccCode);

        void onShopFavStatusUpdate(Observer<Boolean> observer, boolean bool, String merchantAccCode);
    }
}
