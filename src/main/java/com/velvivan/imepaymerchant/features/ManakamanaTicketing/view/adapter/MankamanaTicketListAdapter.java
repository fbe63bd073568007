/*
 * Lists purchased tickets, each row showing the purchase date, a validity line and a link to view
 * the ticket. setData swaps in a new list and redraws every row. A tap on the link hands
 * Constants.IMAGE_BASE_URL joined to the ticket's path to the listener set through
 * registerListner. That listener must be registered before rows can be tapped, because the click
 * handler calls it without a null check.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.TickeHistoryResponse.TicketHistoryResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class MankamanaTicketListAdapter extends RecyclerView.Adapter<MankamanaTicketListAdapter.ViewHolder> {

    private List<TicketHistoryResponse> ticketList;
    private MankamanaTicketListAdapter.IOnDownloadClick downloadClick;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chandragiri_mytickets_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The purchase date is formatted for display by Utils.getCustomMovieDateFormat.
        holder.dateTime.setText(Utils.getCustomMovieDateFormat(ticketList.get(position).getPurchasedDate()));
        // Expiry comes from the item's own flag and is not computed from the date. An unexpired
        // ticket shows its purchase date plus seven days.
        if (!ticketList.get(position).isIsExpired()) {
            holder.validupto.setText("This ticket is valid upto " + Utils.addDay(ticketList.get(position).getPurchasedDate(), 7));
        } else {
            holder.validupto.setText("This ticket has expired");
        }

        holder.viewTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base URL and the ticket path are concatenated with no separator added. A
                // null downloadClick throws NullPointerException at this point.
                downloadClick.onTicketDownload(Constants.IMAGE_BASE_URL+ticketList.get(position).getTicketUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list stays null until setData is first called, and getItemCount reports zero rows
        // until then.
        return ticketList == null ? 0 : ticketList.size();
    }

    public void setData(List<TicketHistoryResponse> ticketList) {
        this.ticketList = ticketList;
        // Rebinding every row also reattaches click handlers, so each handler's captured position
        // matches the new list.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTime;
        TextView validupto;
        TextView viewTicket;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.tv_date_time);
            validupto = itemView.findViewById(R.id.tv_valid_upto);
            // The tv_view_invoice view acts as the view-ticket control that the click handler is
            // attached to.
            viewTicket = itemView.findViewById(R.id.tv_view_invoice);

        }
    }


    public void registerListner(MankamanaTicketListAdapter.IOnDownloadClick downloadClick) {
        this.downloadClick = downloadClick;
    }

    /**
     * Receives the complete URL of the ticket the user tapped.
     */
    public interface IOnDownloadClick {
        void onTicketDownload(String url);
    }


}
