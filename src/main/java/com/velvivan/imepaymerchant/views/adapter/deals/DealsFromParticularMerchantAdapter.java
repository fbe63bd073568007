/*
 * Shows the deals of one merchant as square tiles, each with the deal's first image and its name.
 * A tapped tile's DealsItem goes to the RowClickListener set through setRowClickListener. The
 * adapter holds the caller's list object, and setData clears and refills that same list in place.
 */
package com.velvivan.imepaymerchant.views.adapter.deals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant.DealsItem;

import java.util.List;

public class DealsFromParticularMerchantAdapter extends RecyclerView.Adapter<DealsFromParticularMerchantAdapter.CustomViewHolder> {

    private Context context;

    private List<DealsItem> deals;
    private RowClickListener rowClickListener;

    public DealsFromParticularMerchantAdapter(Context context, List<DealsItem> deals){
        // Stores the list reference, not a copy; setData later changes this same list, so the
        // caller sees those changes too.
        this.deals = deals;
        this.context = context;
    }

    @NonNull
    @Override
    public DealsFromParticularMerchantAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_deals_from_particular_merchant, parent, false);
        return new DealsFromParticularMerchantAdapter.CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull DealsFromParticularMerchantAdapter.CustomViewHolder holder, int position) {

        // getDealImageUrls must not return null, because isEmpty is called on it.
        final DealsItem dealsItem = deals.get(position);
        // Only the first image URL is shown; an item with no image URLs loads nothing.
        Glide.with(context)
                .asBitmap()
                .load(dealsItem.getDealImageUrls().isEmpty() ? null : dealsItem.getDealImageUrls().get(0))
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.ivDealsImage);

            holder.tvOffer.setText(dealsItem.getDealName());



            // The listener is replaced on every bind and called directly, so setRowClickListener
            // must come before any tap.
            holder.layoutDeals.setOnClickListener(view-> rowClickListener.onCLick(dealsItem));

    }

    @Override
    public int getItemCount() {
        return deals==null?0:deals.size();
    }

    /**
     * Clears and refills in place. If data is the adapter's own list, clear empties it before
     * addAll, so nothing is left.
     */
    public void setData(List<DealsItem> data) {
        deals.clear();
        deals.addAll(data);
        notifyDataSetChanged();
    }

    public void setRowClickListener(RowClickListener rowClickListener){
        this.rowClickListener = rowClickListener;
    }

    public interface RowClickListener{void onCLick(DealsItem dealsItem);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivDealsImage;
        private TextView tvOffer;
        RelativeLayout layoutDeals;

        public CustomViewHolder(@NonNull View view) {
            super(view);

            ivDealsImage = view.findViewById(R.id.iv_deals_image);
            tvOffer = view.findViewById(R.id.tv_offer);
            layoutDeals = view.findViewById(R.id.layout_deals);


            // Square tile sized to 42.5% of the device width
            int deviceWidth = IMEPAYApplication.getStorage().getInt("deviceWidth", 0);
            ViewGroup.LayoutParams layoutParams = layoutDeals.getLayoutParams();
            // Width and height get the same value, so the tile is square; a stored width of 1080
            // gives a 459 by 459 tile.
            layoutParams.height = layoutParams.width = (int) (deviceWidth * 0.425f);

        }
    }

}
