/*
 * Renders a mixed search result list in which each item is drawn as either an agent row or a
 * merchant row, chosen from its type value. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it by checking the holder's class.
 * Agent rows get an expandable action panel with withdraw, add money and direction buttons.
 * Merchant rows show a name, an image or initials, distance, description and promo. Every tap goes
 * to the listener passed to the constructor, and setData replaces the list.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.AgentItemViewHolder;
import com.velvivan.imepaymerchant.views.components.viewHolders.RestaurantItemViewHolder;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Target for merchant taps and for all three agent buttons. It is set once in the constructor.
     */
    RecyclerViewItemOnClickInterface recyclerViewItemOnClickInterface;
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder. Any value
     * other than VIEW_ITEM_AGENT gets the restaurant layout.
     */
    private static final int VIEW_ITEM_AGENT = 1;
    private static final int VIEW_ITEM_MERCHANT = 2;

    private List<GenericMapBasedItemModel> data = new ArrayList<>();

    public SearchRecyclerViewAdapter(RecyclerViewItemOnClickInterface recyclerViewItemOnClickInterface) {
        this.recyclerViewItemOnClickInterface = recyclerViewItemOnClickInterface;
    }

    /**
     * A null list is ignored. Otherwise the caller's list is kept by reference and every row is
     * rebound.
     */
    public void setData(List<GenericMapBasedItemModel> list) {
        if (list != null) {
            data = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Matches "agent" without regard to case, so "Agent" and "AGENT" both give
        // VIEW_ITEM_AGENT. Any other value, including an empty type, gives VIEW_ITEM_MERCHANT.
        // getTypeValue must not return null.
        return data.get(position).getTypeValue().equalsIgnoreCase("agent") ? VIEW_ITEM_AGENT : VIEW_ITEM_MERCHANT;
    }

    @SuppressLint({"InflateParams", "InlinedApi"})
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Each branch builds the holder class that onBindViewHolder checks with instanceof, so the
        // two methods must stay in step.
        if (viewType == VIEW_ITEM_AGENT) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.itemview_agent, parent, false);
            viewHolder = new AgentItemViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.itemview_restaurant, parent, false);
            viewHolder = new RestaurantItemViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on getItemViewType. It matches because each
        // view type maps to exactly one holder class.
        if (holder instanceof AgentItemViewHolder) {
            AgentItemViewHolder agentItemViewHolder = (AgentItemViewHolder) holder;
            Context context = agentItemViewHolder.getAgentImageHolderView().getContext();
            Log.d("IMEEXCEPTION12+++", String.valueOf(data.get(position).getImgUrl()));
            // An image is loaded only for a non-null, non-empty path. Otherwise the image view is
            // hidden and initials built from the name take its place.
            if (data.get(position).getImgUrl() != null && !data.get(position).getImgUrl().equals("")) {
                agentItemViewHolder.getAgentImageHolderView().setVisibility(View.VISIBLE);
                agentItemViewHolder.getAgentNameShortTxtView().setVisibility(View.GONE);
                // dontAnimate skips Glide's transition, so a recycled row switches straight to the
                // new bitmap.
                Glide.with(context)
                        .asBitmap()
                        .load(Constants.IMAGE_BASE_URL + data.get(position).getImgUrl())
                        .error(R.drawable.ico_profile)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(agentItemViewHolder.getAgentImageHolderView());
            } else {
                agentItemViewHolder.getAgentImageHolderView().setVisibility(View.GONE);
                agentItemViewHolder.getAgentNameShortTxtView().setVisibility(View.VISIBLE);
                // The name is upper-cased before Utils.splitFirstLetterFromWord builds the short
                // text shown in place of the image. getName must be non-null here.
                agentItemViewHolder.setAgentNameShort(Utils.splitFirstLetterFromWord(data.get(position).getName().toUpperCase()));
            }

            // The action panel is collapsed on every bind, so a recycled row never keeps another
            // item's expanded state.
            agentItemViewHolder.getAgentActionDetailView().setVisibility(View.GONE);
            agentItemViewHolder.setAgentDistance(data.get(position).getDistance() + "km", data.get(position).getDistance().length() > 0);
            // Concatenating with an empty string turns the msisdn into a String, whatever its
            // declared type.
            agentItemViewHolder.setAgentMsisdn("" + data.get(position).getMsisdn());
            agentItemViewHolder.setAgentName(data.get(position).getName());

            // Below API 22 the older Resources.getDrawable is used, and from API 22 on
            // Context.getDrawable. Both branches tint the withdraw icon with colorPrimary in
            // MULTIPLY mode.
            if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP_MR1) {
                agentItemViewHolder.getAgentActionImageHolderView().setImageDrawable(context.getResources().getDrawable(R.drawable.ico_withdraw));
                agentItemViewHolder.getAgentActionImageHolderView().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            } else {
                agentItemViewHolder.getAgentActionImageHolderView().setImageDrawable(context.getDrawable(R.drawable.ico_withdraw));
                agentItemViewHolder.getAgentActionImageHolderView().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
            agentItemViewHolder.setActionTitle(context.getString(R.string.txt_withdrawut));

            // The favourite slot is reused for the add money action, with the same API split and
            // tint as the withdraw icon plus the txt_add label.
            if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP_MR1) {
                agentItemViewHolder.getAgentFavImageHolderView().setImageDrawable(context.getResources().getDrawable(R.drawable.ico_add_money));
                agentItemViewHolder.getAgentFavImageHolderView().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            } else {
                agentItemViewHolder.getAgentFavImageHolderView().setImageDrawable(context.getDrawable(R.drawable.ico_add_money));
                agentItemViewHolder.getAgentFavImageHolderView().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }

            agentItemViewHolder.getAgentFavButtonText().setText(context.getString(R.string.txt_add));

            // Tapping the info area toggles the action panel between VISIBLE and GONE. A panel
            // that is INVISIBLE is left unchanged.
            agentItemViewHolder.getAgentInfoView().setOnClickListener(view -> {
                View agentDetailView = agentItemViewHolder.getAgentActionDetailView();
                if (agentDetailView.getVisibility() == View.VISIBLE) {
                    agentDetailView.setVisibility(View.GONE);
                } else if (agentDetailView.getVisibility() == View.GONE) {
                    agentDetailView.setVisibility(View.VISIBLE);
                }
            });

            // These three lambdas read data at the position given to this bind call. Direction
            // sends latitude as is and longitude converted to a string.
            agentItemViewHolder.getAgentActionButton().setOnClickListener(v -> recyclerViewItemOnClickInterface.onWithdrawClick(data.get(position).getName(), data.get(position).getMsisdn() + ""));
            agentItemViewHolder.getAgentDirectionButton().setOnClickListener(v -> recyclerViewItemOnClickInterface.onDirectionClick(data.get(position).getLatitude(), data.get(position).getLongitude() + ""));
            agentItemViewHolder.getAgentFavButton().setOnClickListener(v -> recyclerViewItemOnClickInterface.onAddMoneyClick(data.get(position).getName(),data.get(position).getMsisdn() + ""));

        } else if (holder instanceof RestaurantItemViewHolder) {
            RestaurantItemViewHolder merchantItemViewHolder = (RestaurantItemViewHolder) holder;
            // Merchant rows always show the name, since the second argument is fixed to true.
            merchantItemViewHolder.setRestaurantName(data.get(position).getName(), true);
            Context context = merchantItemViewHolder.getRestaurantImageHolderView().getContext();
            if (data.get(position).getImgUrl() != null && !data.get(position).getImgUrl().equals("")) {
                merchantItemViewHolder.getRestaurantImageHolderView().setVisibility(View.VISIBLE);
                merchantItemViewHolder.getMerchantNameShortTxtView().setVisibility(View.GONE);
                Glide.with(context)
                        .asBitmap()
                        .load(Constants.IMAGE_BASE_URL + data.get(position).getImgUrl())
                        .error(R.drawable.ico_profile)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(merchantItemViewHolder.getRestaurantImageHolderView());
            } else {
                merchantItemViewHolder.getRestaurantImageHolderView().setVisibility(View.GONE);
                merchantItemViewHolder.getMerchantNameShortTxtView().setVisibility(View.VISIBLE);
                merchantItemViewHolder.setMerchantNameShort(Utils.splitFirstLetterFromWord(data.get(position).getName().toUpperCase()));
            }

            // Name and account code come from the adapter position at click time, while the image
            // URL comes from the position given to this bind call.
            merchantItemViewHolder.getRestaurantLayoutHolderView().setOnClickListener(v -> recyclerViewItemOnClickInterface.onMerchantClick(data.get(holder.getAdapterPosition()).getName(),
                    data.get(holder.getAdapterPosition()).getAccCode(), data.get(position).getImgUrl()));
            // Unlike agent rows, distance is passed here without a "km" suffix.
            merchantItemViewHolder.setRestaurantDistance(data.get(position).getDistance(), data.get(position).getDistance().length() > 0);
            // The short description's visibility follows the name extra.
            // getNameExtra, getPromoText and getDistance must be non-null.
            merchantItemViewHolder.setRestaurantShortDescription(data.get(position).getNameExtra(), data.get(position).getNameExtra().length() > 0);
            // Promo text and its layout share one non-empty check, so they appear and hide
            // together.
            merchantItemViewHolder.setRestaurantOfferTextView(data.get(position).getPromoText(), data.get(position).getPromoText().length() > 0);
            merchantItemViewHolder.setRestaurantOfferLayout(data.get(position).getPromoText().length() > 0);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Implemented by the host screen. Merchant row taps go to onMerchantClick, and the agent
     * buttons go to the other three methods.
     */
    public interface RecyclerViewItemOnClickInterface {
        void onMerchantClick(String merchantName, String accCode, String imgUrl);

        void onWithdrawClick(String agentName, String agentMsisdn);

        void onAddMoneyClick(String agentName, String agentMsisdn);

        void onDirectionClick(String agentLatitude, String agentLongitude);
    }
}
