/*
 * Shows a list of agents (image, name, msisdn, distance and favourite mark) in a RecyclerView. It
 * sends each row's button taps to the AgentItemClickListener given at construction. setAgentData
 * replaces the whole list and sets a requester type, which decides the action icon and title that
 * every bound row shows. A favourite toggle is asynchronous: the adapter passes the listener an
 * Observer and the wanted new state. Only when that observer receives true does it flip the
 * model's flag and redraw that row.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.AgentItemViewHolder;
import com.velvivan.imepaymerchant.views.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AgentRecyclerViewAdapter extends RecyclerView.Adapter<AgentItemViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setAgentData runs; setAgentData swaps in the
     * caller's list by reference.
     */
    private List<GenericMapBasedItemModel> data=new ArrayList<>();
    /**
     * Stays -1 until setAgentData runs; only the values 0 and 1 set an action icon and title in
     * onBindViewHolder, and any other value sets neither.
     */
    private int agentRequesterType=-1;
    /**
     * Receives every row action; only the constructor assigns it.
     */
    AgentItemClickListener recyclerViewItemOnClickInterface;
    @Override
    public AgentItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemview_agent, parent, false);

        return new AgentItemViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(AgentItemViewHolder holder, final int position) {
        // The image view's context serves Glide, resource lookups and the strings later passed to
        // the listener.
        final Context context=holder.getAgentImageHolderView().getContext();
        // Loads the agent image as a bitmap with no animation, falls back to the profile icon on
        // error, and caches the decoded resource on disk.
        Glide
                .with(context)
                .asBitmap()
                .load(data.get(position).getImgUrl())
                .error(R.drawable.ico_profile)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.getAgentImageHolderView());

       // The detail panel is collapsed on every bind, so a recycled holder does not keep an
       // earlier row's expanded state.
       holder.getAgentActionDetailView().setVisibility(View.GONE);
       // Adds a km suffix, so "2.5" becomes "2.5km"; the second argument is false when the
       // distance string is empty.
       holder.setAgentDistance(data.get(position).getDistance()+"km",
               data.get(position).getDistance().length()>0);
       // Concatenating with "" turns the msisdn into a String.
       holder.setAgentMsisdn(""+data.get(position).getMsisdn());
       holder.setAgentName(data.get(position).getName());
        // requester type 0 = withdraw, 1 = add money
        if(agentRequesterType==0){
            if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP_MR1)
                holder.getAgentActionImageHolderView().setImageDrawable(context.getResources().getDrawable(R.drawable.ico_withdraw));
            else
                holder.getAgentActionImageHolderView().setImageDrawable(context.getResources().getDrawable(R.drawable.ico_withdraw));
            // Multiplies the primary color over the action icon to tint it; from LOLLIPOP_MR1 on,
            // the color is read through ContextCompat.
            if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP_MR1)
                holder.getAgentActionImageHolderView().setColorFilter(context.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            else
                holder.getAgentActionImageHolderView().setColorFilter(ContextCompat.getColor(context,R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

            holder.setActionTitle(context.getString(R.string.txt_withdrawut));
        }else if(agentRequesterType==1){
            if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP_MR1)
                holder.getAgentActionImageHolderView().setImageDrawable(context.getResources().getDrawable(R.drawable.ico_add_money));
            else
                holder.getAgentActionImageHolderView().setImageDrawable(context.getResources().getDrawable(R.drawable.ico_add_money));
            if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP_MR1)
                holder.getAgentActionImageHolderView().setColorFilter(context.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            else
                holder.getAgentActionImageHolderView().setColorFilter(ContextCompat.getColor(context,R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

            holder.setActionTitle(context.getString(R.string.txt_add));
        }
       // Chooses the filled or empty favourite background from the model flag; the API level only
       // decides which drawable lookup is used.
       if(data.get(position).isFavourite()) {
           if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP_MR1)
               holder.getAgentFavImageHolderView().setBackground(context.getResources().getDrawable(R.drawable.ico_agent_fav));
           else
               holder.getAgentFavImageHolderView().setBackground(context.getDrawable(R.drawable.ico_agent_fav));
       }else{
           if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP_MR1)
               holder.getAgentFavImageHolderView().setBackground(context.getResources().getDrawable(R.drawable.ico_agent_not_fav));
           else
               holder.getAgentFavImageHolderView().setBackground(context.getDrawable(R.drawable.ico_agent_not_fav));
       }
       // Each tap on the info area switches the detail panel between GONE and VISIBLE; a panel
       // that is INVISIBLE stays unchanged.
       holder.getAgentInfoView().setOnClickListener(v -> {
           View view=holder.getAgentActionDetailView();
           if(view.getVisibility()==View.VISIBLE)view.setVisibility(View.GONE);
           else if(view.getVisibility()==View.GONE)view.setVisibility(View.VISIBLE);
       });
       // Passes the agent's name and its msisdn as a string to the listener.
       holder.getAgentActionButton().setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               recyclerViewItemOnClickInterface.onAgentClick(data.get(position).getName(),
                       data.get(position).getMsisdn()+"");
           }
       });

        holder.getAgentDirectionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty latitude or longitude produces a message instead of directions, so the
                // listener only receives non-empty coordinates.
                String latitude=data.get(position).getLatitude();
                String longitude=data.get(position).getLongitude();
                if(latitude.isEmpty()||longitude.isEmpty()){
                    recyclerViewItemOnClickInterface.showMessageFromRecyclerView(
                            context.getString(R.string.location_unavailable),context.getString(R.string.agent_has_not_provided_location));
                }else{
                    recyclerViewItemOnClickInterface.showGoogleDirection(latitude,longitude);
                }
            }
        });

        // Asks for the opposite of the current state but leaves the model unchanged here; the
        // observer applies the change once the listener's request reports success.
        holder.getAgentFavButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean currentState=data.get(position).isFavourite();
                recyclerViewItemOnClickInterface.onAgentFavStatusUpdate(new FavStatusChangeObserver(position,currentState),
                        !currentState,data.get(position).getAccCode());
            }
        });
    }

    public AgentRecyclerViewAdapter(AgentItemClickListener recyclerViewItemOnClickInterface) {
        this.recyclerViewItemOnClickInterface =recyclerViewItemOnClickInterface;
    }

    /**
     * Tracks one favourite request, keeping the row position and the state as it was at tap time
     * so that a successful result can invert it.
     */
    private class FavStatusChangeObserver implements Observer<Boolean>{
        private int itemPosition=-1;
        private final boolean favState;
        private Disposable subs;
        public FavStatusChangeObserver(int position,boolean favState){
            this.itemPosition=position;
            this.favState=favState;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.subs=d;
        }

        @Override
        public void onNext(Boolean isSuccess) {
            if(!isSuccess){
                recyclerViewItemOnClickInterface.showToastFromRecyclerView("Failed to set as favourite.");
            }else {
                changeFavState(!favState,itemPosition);
            }
        }

        /**
         * Disposes the subscription and then reports the same message that a false result gives.
         */
        @Override
        public void onError(Throwable e) {
            unSub();
            recyclerViewItemOnClickInterface.showToastFromRecyclerView("Failed to set as favourite.");
        }

        @Override
        public void onComplete() {
            unSub();
        }

        /**
         * Does nothing if onSubscribe never ran or the subscription is already disposed.
         */
        private void unSub(){
            if(subs!=null && !subs.isDisposed())
                subs.dispose();
        }
    }

    /**
     * Updates the model and then redraws only that row, which runs onBindViewHolder again for it.
     */
    private void changeFavState(boolean state,int position){
        data.get(position).setFavourite(state);
        notifyItemChanged(position);
    }

    /**
     * A null list is ignored and keeps both the old data and the old requester type; otherwise the
     * list is kept by reference and every row is rebound.
     */
    public void setAgentData(List<GenericMapBasedItemModel> agentList,int requesterType){
        if(agentList!=null){
            agentRequesterType=requesterType;
            this.data=agentList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Implemented by the host; the row only changes if onAgentFavStatusUpdate delivers a result to
     * the observer it receives.
     */
    public interface AgentItemClickListener {
        void onAgentClick(String agentName,String agentMsisdn);
        void showGoogleDirection(String latitude, String longitude);
        void showToastFromRecyclerView(String message);
        void showMessageFromRecyclerView(String message,String description);
        void onAgentFavStatusUpdate(Observer<Boolean> observer, boolean statusToUpdate,String agentAccountCode);
    }
}
