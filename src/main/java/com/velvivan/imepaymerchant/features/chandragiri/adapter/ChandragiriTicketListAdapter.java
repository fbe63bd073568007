/*
 * Lists purchased tickets, each showing its formatted purchase date, a validity line and a button
 * that opens the ticket. Rows come from setData, which replaces the whole list and redraws every
 * row. A tap on the button hands the full ticket URL to the listener given to registerListner, so
 * that listener has to be set before any row can be tapped.
 */
package com.velvivan.imepaymerchant.features.chandragiri.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.chandragiri.model.TickeHistoryResponse.TicketHistoryResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class ChandragiriTicketListAdapter extends RecyclerView.Adapter<ChandragiriTicketListAdapter.ViewHolder> {
    private List<TicketHistoryResponse> ticketList;
    private IOnDownloadClick downloadClick;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chandragiri_mytickets_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.dateTime.setText(Utils.getCustomMovieDateFormat(ticketList.get(position).getPurchasedDate()));
        // A ticket that is not flagged as expired is shown as valid until seven days after its
        // purchase date, worked out by Utils.addDay.
        if (!ticketList.get(position).isIsExpired()) {
            holder.validupto.setText("This ticket is valid upto " + Utils.addDay(ticketList.get(position).getPurchasedDate(), 7));
        } else {
            holder.validupto.setText("This ticket has expired");
        }
        // The URL is Constants.IMAGE_BASE_URL followed by the ticket's relative URL, and the
        // position is captured when the row is bound.
        holder.viewTicket.setOnClickListener(view -> downloadClick.onTicketDownload(Constants.IMAGE_BASE_URL + ticketList.get(position).getTicketUrl()));

    }

    @Override
    public int getItemCount() {
        return ticketList == null ? 0 : ticketList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTime, viewTicket, validupto;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.tv_date_time);
            validupto = itemView.findViewById(R.id.tv_valid_upto);
            viewTicket = itemView.findViewById(R.id.tv_view_invoice);
        }
    }

    /**
     * The list reference is stored as given; passing null leaves the adapter with zero rows.
     */
    public void setData(List<TicketHistoryResponse> data) {
        ticketList = data;
        notifyDataSetChanged();
    }

    public void registerListner(IOnDownloadClick click) {
        downloadClick = click;
    }

    /**
     * Callback that receives the full URL of the ticket the user chose to view.
     */
    public interface IOnDownloadClick {
        void onTicketDownload(String ticketUrl);
    }
}
