/*
 * A RecyclerView adapter that lists merchants from GenericMapBasedItemModel entries. Each row
 * shows a name, an image loaded with Glide, an optional short description, an offer text and a
 * distance. Each optional part is shown only when its string is non-empty. A tap on a row sends
 * that merchant's name and account code to the MerchantItemClickListener. The list is empty until
 * setRestaurantData supplies one.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.GenericMerchantItemViewHolder;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class GenericMerchantRecyclerViewAdapter extends RecyclerView.Adapter<GenericMerchantItemViewHolder> {

    private List<GenericMapBasedItemModel> merchantListModelList = new ArrayList<>();
    private MerchantItemClickListener recyclerViewItemOnClickInterface;

    public GenericMerchantRecyclerViewAdapter(MerchantItemClickListener boolRecyclerViewItemOnClickInterface) {
        recyclerViewItemOnClickInterface = boolRecyclerViewItemOnClickInterface;
    }

    @Override
    public GenericMerchantItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_generic_merchant, parent, false);
        return new GenericMerchantItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenericMerchantItemViewHolder holder, int position) {

        holder.setRestaurantName(merchantListModelList.get(position).getName(), true);

        // The image URL is Constants.IMAGE_BASE_URL followed by the item's relative path. A failed
        // load shows ico_profile. The RESOURCE strategy caches the decoded and transformed result
        // on disk rather than the original download.
        Glide.with(holder.getRestaurantImageHolderView().getContext())
                .asBitmap()
                .load(Constants.IMAGE_BASE_URL+merchantListModelList.get(position).getImgUrl())
                .error(R.drawable.ico_profile)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.getRestaurantImageHolderView());

        // The second argument is the visibility flag, so an empty extra name hides the description
        // view.
        holder.setRestaurantShortDescription(merchantListModelList.get(position).getNameExtra(), merchantListModelList.get(position).getNameExtra().length() > 0);

        // The offer layout and the offer text both depend on the same non-empty check of
        // getPromoText, so they show or hide together.
        holder.setMerchantOfferLayout(merchantListModelList.get(position).getPromoText().length() > 0);

        // "km" is appended to the raw value, so "2.5" shows as "2.5km". The check runs on the
        // value without the suffix, so an empty distance stays hidden instead of showing "km".
        holder.setRestaurantDistance(merchantListModelList.get(position).getDistance()+"km", merchantListModelList.get(position).getDistance().length() > 0);
        holder.setRestaurantOfferTextView(merchantListModelList.get(position).getPromoText(), merchantListModelList.get(position).getPromoText().length() > 0);

        holder.getRestaurantLayoutHolderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so the reported merchant matches the row even
                // after the list has shifted.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                recyclerViewItemOnClickInterface.onMerchantClick(merchantListModelList.get(clickedPosition).getName(), merchantListModelList.get(clickedPosition).getAccCode());
            }
        });
    }

    public void setRestaurantData(List<GenericMapBasedItemModel> data) {
        if (data != null) {
            // Keeps the caller's list reference. A null list leaves the current rows unchanged.
            merchantListModelList = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return merchantListModelList.size();
    }

    public interface MerchantItemClickListener {
        void onMerchantClick(String name, String accCode);
        void onMerchantFavStatusUpdate(Observer<Boolean> favStatusBoolObserver, boolean prevFavStatus, String accCode);
    }
}
