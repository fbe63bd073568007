/*
 * Shows deal banners as full-width images with a deal name and address. Tapping a banner stores
 * its position in a static field, passes the banner's model to the DealsBannerClickListener given
 * to the constructor, and rebinds that row. RedBorderItemDecoration reads the stored position
 * through getSelectedViewdapterPosition. The field is static, so every instance shares one
 * selection, and each new adapter resets it to NO_POSITION.
 */
package com.velvivan.imepaymerchant.views.adapter.deals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner.DealsBannerModel;
import com.velvivan.imepaymerchant.views.components.viewdecoration.RedBorderItemDecoration;

import java.util.List;

public class DealsBannerAdapter extends RecyclerView.Adapter<com.velvivan.imepaymerchant.views.adapter.deals.DealsBannerAdapter.CustomViewHolder> implements RedBorderItemDecoration.BankHighlightCallback {

    List<DealsBannerModel> dealsBannerList;

    private final DealsBannerClickListener listener;
    /**
     * Shared by all instances; the constructor sets it to RecyclerView.NO_POSITION, meaning
     * nothing is selected.
     */
    public static int selectedBannerAdapterPosition;

    public DealsBannerAdapter(DealsBannerClickListener listener) {
        this.listener = listener;
        selectedBannerAdapterPosition = RecyclerView.NO_POSITION;

    }

    @NonNull
    @Override
    public com.velvivan.imepaymerchant.views.adapter.deals.DealsBannerAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_deals_banner_recycler, parent, false);
        return new com.velvivan.imepaymerchant.views.adapter.deals.DealsBannerAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final com.velvivan.imepaymerchant.views.adapter.deals.DealsBannerAdapter.CustomViewHolder holder, int i) {


        // The list stays null until setDealsBannerList is called, and getItemCount then returns 0.
        if (dealsBannerList != null) {
            final DealsBannerModel bannerModel = dealsBannerList.get(i);

            Glide.with(holder.ivBanner.getContext())
                    .asBitmap()
                    .load(bannerModel.getDealImageUrls())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.ivBanner);

            holder.tvDealsTitle.setText(bannerModel.getDealName());
            holder.tvDealsLocation.setText(bannerModel.getAddress());

            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time, not taken from the bind-time index. It is
                // stored before the listener runs, so the listener already sees the new selection.
                // The row is then rebound.
                selectedBannerAdapterPosition = holder.getAdapterPosition();
                listener.onDealsBannerClicked(bannerModel);
                notifyItemChanged(holder.getAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        return dealsBannerList == null ? 0 : dealsBannerList.size();
    }

    public interface DealsBannerClickListener {
        void onDealsBannerClicked(DealsBannerModel bannerModel);
    }

    @Override
    public int getSelectedViewdapterPosition() {
        return selectedBannerAdapterPosition;
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBanner;
        TextView tvDealsTitle;
        TextView tvDealsLocation;
        FrameLayout rootLayout;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            ivBanner = itemView.findViewById(R.id.iv_banner_logo);
            tvDealsTitle = itemView.findViewById(R.id.tv_deals_title);
            tvDealsLocation = itemView.findViewById(R.id.tv_deals_location);
            rootLayout = itemView.findViewById(R.id.rl_rootLayout);

            // Banner spans the full device width with a height of 45% of it
            int deviceWidth = IMEPAYApplication.getStorage().getInt("deviceWidth", 0);
            ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
            layoutParams.width = deviceWidth;
            layoutParams.height = (int) (deviceWidth * 0.45f);
        }
    }

    /**
     * Keeps the caller's list object itself, not a copy, then redraws every row.
     */
    public void setDealsBannerList(List<DealsBannerModel> dealsBannerList) {
        this.dealsBannerList = dealsBannerList;
        notifyDataSetChanged();
    }

    public List<DealsBannerModel> getDealsBannerList() {
        return dealsBannerList;
    }
}
