/*
 * Shows a scrolling list of merchants with a rounded logo, name, friend-claim count, distance and
 * rating, and passes a tapped row's merchant to a registered RowClickListener. The adapter keeps
 * its own list: the constructor copies the first page into it, and setData appends later pages and
 * redraws every row. onBindViewHolder picks its work by holder class; a merchant row reads
 * locationDeals by position, and a progress holder reads the isShow flag that showHideProgressBar
 * sets. setRowClickListener must be called before a row is tapped, because the click handler calls
 * the listener directly.
 */
package com.velvivan.imepaymerchant.views.adapter.deals;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.MerchantList;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DealsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own ArrayList; the constructor and setData add the caller's elements to it, so
     * later changes to the caller's list do not appear here.
     */
    List<MerchantList> locationDeals = new ArrayList<>();
    private RowClickListener rowClickListener;
    private int totalItemCount;
    private int lastVisibleItem;
    private boolean loading;
    private int visibleThreshold = 2;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * ArrayList.addAll throws NullPointerException for a null list, so a list must be passed,
     * though it may be empty.
     */
    public DealsAdapter(List<MerchantList> merchantDealsResponse) {
        locationDeals.addAll(merchantDealsResponse);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_deals_recycler, parent, false);
            return new CustomViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_progressbar, parent, false);
            return new ViewHolderLoading(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof CustomViewHolder) {
            final CustomViewHolder holder = (CustomViewHolder) viewHolder;
            final MerchantList merchantList = locationDeals.get(i);

            // The custom BitmapImageViewTarget below replaces the default image setting, so the
            // cached bitmap is shown with rounded corners.
            Glide.with(holder.ivDealsLogo.getContext())
                    .asBitmap()
                    .load(merchantList.getStoreLogoUrl())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new BitmapImageViewTarget(holder.ivDealsLogo) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(holder.ivDealsLogo.getContext().getResources(), resource);
                            // The corner radius is 11 dp passed through Utils.dpToPx with this
                            // row's context.
                            circularBitmapDrawable.setCornerRadius(Utils.dpToPx(11, holder.ivDealsLogo.getContext()));
                            circularBitmapDrawable.setAntiAlias(true);
                            holder.ivDealsLogo.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            holder.tvDealsTitle.setText(merchantList.getStoreName());

            // Every merchant row shows the literal "N/A" as its location.
            holder.tvDealsLocation.setText("N/A");

            // Holders are recycled, so the color saved when the row was created is restored first;
            // otherwise a row once bound to a zero-deal merchant would keep the secondary color.
            holder.tvDealsClaim1.setTextColor(holder.defaultClaimColors);
            // Worked cases: 0 shows the claim_as_the_first string in the secondary color and hides
            // the second claim view; 1 shows "1 friend"; 3 shows "3 friends". Any other value,
            // negatives included, takes the plural branch.
            if (merchantList.getTotalDeals() == 0) {
                holder.tvDealsClaim1.setText(holder.tvDealsClaim1.getContext().getString(R.string.claim_as_the_first));
                holder.tvDealsClaim1.setTextColor(holder.tvDealsClaim1.getContext().getResources().getColor(R.color.textColorSecondary));
                holder.tvDealsClaim2.setVisibility(View.GONE);
            } else if (merchantList.getTotalDeals() == 1) {
                // Shown again because a recycled holder may have been hidden by the zero case.
                holder.tvDealsClaim2.setVisibility(View.VISIBLE);
                holder.tvDealsClaim1.setText(String.valueOf(merchantList.getTotalDeals()) + " " + "friend");
            } else {
                holder.tvDealsClaim2.setVisibility(View.VISIBLE);
                holder.tvDealsClaim1.setText(String.valueOf(merchantList.getTotalDeals()) + " " + "friends");
            }

            // Joined with no separator, so a distance of 2.5 becomes "2.5" followed by the km
            // string.
            holder.tvDealDistance.setText(merchantList.getDistanceInKm() + holder.tvDealDistance.getContext().getString(R.string.km));

            holder.ratingBar.setRating(merchantList.getRating());
            // Concatenating with an empty string gives the rating's decimal text, e.g. 4.5 becomes
            // "4.5".
            holder.tvRatingCount.setText(merchantList.getRating() + "");

            // A new listener is set on every bind, so a recycled row reports the merchant it
            // currently shows.
            holder.layoutDeals.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowClickListener.onCLick(merchantList);
                }
            });


        } else if (viewHolder instanceof ViewHolderLoading) {
            ViewHolderLoading loadingViewHolder = (ViewHolderLoading) viewHolder;
            // Reads the flag set by showHideProgressBar at bind time.
            if (isShow) {
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                loadingViewHolder.progressBar.setIndeterminate(true);
            } else {
                loadingViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        return locationDeals == null ? 0 : (locationDeals.size());
    }

    private boolean isShow = false;

    /**
     * Stores the flag, then asks RecyclerView to rebind position locationDeals.size(), the slot
     * just after the last merchant.
     */
    public void showHideProgressBar(boolean isShow) {
        this.isShow = isShow;
        notifyItemChanged(locationDeals.size());
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        ImageView ivDealsLogo;
        TextView tvDealsTitle;
        TextView tvDealsLocation;
        TextView tvDealsClaim1;
        TextView tvDealsClaim2;
        ColorStateList defaultClaimColors;
        TextView tvDealDistance;
        RatingBar ratingBar;
        TextView tvRatingCount;
        ConstraintLayout layoutDeals;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ivDealsLogo = itemView.findViewById(R.id.iv_deals_logo);
            tvDealsTitle = itemView.findViewById(R.id.tv_deals_title);
            tvDealsLocation = itemView.findViewById(R.id.tv_deals_location);
            tvDealsClaim1 = itemView.findViewById(R.id.tv_deals_claims1);
            // Saves the layout's own text colors before any bind changes them, so onBindViewHolder
            // can restore them.
            defaultClaimColors = tvDealsClaim1.getTextColors();
            tvDealsClaim2 = itemView.findViewById(R.id.tv_deals_claims2);
            tvDealDistance = itemView.findViewById(R.id.tv_deals_distance);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvRatingCount = itemView.findViewById(R.id.tv_count);
            layoutDeals = itemView.findViewById(R.id.layout_deals);
        }
    }

    private class ViewHolderLoading extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        private ViewHolderLoading(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.itemProgressbar);
        }
    }

    /**
     * Appends instead of replacing, so successive pages pile up in order, and then every row is
     * redrawn.
     */
    public void setData(List<MerchantList> data) {
        locationDeals.addAll(data);
        notifyDataSetChanged();
    }

    public void setRowClickListener(RowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public interface RowClickListener {
        void onCLick(MerchantList merchantList);
    }
}
