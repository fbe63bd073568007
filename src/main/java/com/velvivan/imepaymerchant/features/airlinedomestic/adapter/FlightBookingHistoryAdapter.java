/*
 * Lists past flight bookings, each with an outbound leg and, when present, a return leg, plus
 * actions to view, download or cancel the ticket. setData swaps in the whole list and redraws it.
 * Click listeners are attached once per ViewHolder and read the row position from the clicked
 * view's tag, which onBindViewHolder sets on every bind, so a reused holder acts on the booking it
 * currently shows. View, download and expired-view taps all build the same absolute ticket URL and
 * pass it to the IOnDownloadClick listener. Cancel taps pass the booking's transaction id to the
 * OnCancelClick listener.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineIconMapper;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetailsItem;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightHistoryEntity;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class FlightBookingHistoryAdapter extends RecyclerView.Adapter<FlightBookingHistoryAdapter.ViewHolder>  {

    /**
     * Holds the flight legs of the row bound most recently and is overwritten on each bind.
     */
    List<FlightDetailsItem> flightDetailsItemList ;
    List<FlightHistoryEntity> ticketList ;
    IOnDownloadClick downloadClick ;
    OnCancelClick onCancelClick ;
    /**
     * Transaction id of the last cancel tap, stored before it is passed to the listener.
     */
    String tranId;

    public FlightBookingHistoryAdapter()
    {
    }

    /**
     * Replaces the list reference and refreshes every row. Passing null makes getItemCount return
     * 0.
     */
    public void setData(List<FlightHistoryEntity> list)
    {

        this.ticketList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FlightBookingHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.itemview_flight_history,parent,false);
        return new FlightBookingHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlightBookingHistoryAdapter.ViewHolder holder, int position) {
        FlightHistoryEntity ticketHistoryEntity = ticketList.get(position);
        // The fresh list is replaced at once by the entity's own detail list.
        flightDetailsItemList = new ArrayList<>();
        flightDetailsItemList = ticketList.get(position).getFlightDetails();

        // expired tickets hide ticketActionsGroup and show tvExpiredViewTicket instead
        if(ticketHistoryEntity.isIsExpired()) {
            holder.ticketActionsGroup.setVisibility(View.GONE);
            holder.tvExpiredViewTicket.setVisibility(View.VISIBLE);
        } else {
            holder.ticketActionsGroup.setVisibility(View.VISIBLE);
            holder.tvExpiredViewTicket.setVisibility(View.GONE);
        }

        // Only the first two legs are drawn. Index 0 fills the outbound views and hides the return
        // group, index 1 shows the group and fills it, and any later legs are skipped. A booking
        // with a single leg therefore keeps the return group hidden.
        for (int j = 0 ; j< flightDetailsItemList.size() ; j++) {
            switch (j) {
                case 0:
                    //source
                    holder.airlineLogo.setImageResource(AirlineIconMapper.getAirlineIcon(ticketHistoryEntity.getFlightDetails().get(j).getAirlineCode()));
                    holder.flightDate.setText(ticketHistoryEntity.getFlightDetails().get(j).getFlightDate());
                    holder.airlineName.setText(ticketHistoryEntity.getFlightDetails().get(j).getAirline());
                    holder.fromto.setText(ticketHistoryEntity.getFlightDetails().get(j).getFromSector() + " - " + ticketHistoryEntity.getFlightDetails().get(j).getToSector());
                    holder.group.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.group.setVisibility(View.VISIBLE);
                    holder.airlineLogoReturn.setImageResource(AirlineIconMapper.getAirlineIcon(ticketHistoryEntity.getFlightDetails().get(j).getAirlineCode()));
                    holder.flightDateReturn.setText(ticketHistoryEntity.getFlightDetails().get(j).getFlightDate());
                    holder.airlineNameReturn.setText(ticketHistoryEntity.getFlightDetails().get(j).getAirline());
                    holder.fromToReturn.setText(ticketHistoryEntity.getFlightDetails().get(j).getFromSector() + " - " + ticketHistoryEntity.getFlightDetails().get(j).getToSector());
                    break;
            }
        }

        // The tags carry the adapter position to the click listeners set up in ViewHolder. They
        // are refreshed on every bind because holders are reused for other positions.
        holder.downloadTicket.setTag(position);
        holder.tvCancelTicket.setTag(position);
        holder.tvViewTicket.setTag(position);
        holder.tvExpiredViewTicket.setTag(position);

    }

    @Override
    public int getItemCount() {
        return ticketList==null?0:ticketList.size();
    }

    public void registerListner(IOnDownloadClick downloadClick) {
        this.downloadClick = downloadClick;
    }

    public void registerCancelListner(OnCancelClick onCancelClick) {
        this.onCancelClick= onCancelClick;
    }

    /**
     * Looks up the row views once and wires click listeners that read the position from the
     * clicked view's tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView airlineName;
        private TextView flightDate;
        private ImageView seperator;
        private ImageView airlineLogo;
        private ImageView ivNoFlightTicket;
        private ImageView downloadTicket;
        private TextView fromto,tvViewTicket,tvCancelTicket;
        private RelativeLayout rlFlightTiket;
        private TextView flightDateReturn;
        private TextView fromToReturn;
        private ImageView airlineLogoReturn;
        private TextView airlineNameReturn;
        private TextView tvExpiredViewTicket;
        private Group group;
        private Group ticketActionsGroup;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            airlineName = (TextView) itemView.findViewById(R.id.tv_airline_name);
            flightDate = (TextView)itemView.findViewById(R.id.tv_date_time);
            downloadTicket = (ImageView)itemView.findViewById(R.id.iv_ticket_download);
            airlineLogo = (ImageView)itemView.findViewById(R.id.iv_logo);
            ivNoFlightTicket = (ImageView)itemView.findViewById(R.id.iv_no_flight_ticket);
            fromto = (TextView)itemView.findViewById(R.id.tv_source_destination);
            tvViewTicket = (TextView)itemView.findViewById(R.id.tv_view_ticket);
            tvCancelTicket = (TextView)itemView.findViewById(R.id.tv_cancel_ticket);

            flightDateReturn = (TextView)itemView.findViewById(R.id.tv_date_time_return);
            fromToReturn = (TextView)itemView.findViewById(R.id.tv_src_dest_return);
            airlineLogoReturn = (ImageView)itemView.findViewById(R.id.iv_logo1);
            airlineNameReturn = (TextView) itemView.findViewById(R.id.textView19);
            tvExpiredViewTicket =(TextView) itemView.findViewById(R.id.textView14);
            group = itemView.findViewById(R.id.group);
            ticketActionsGroup = itemView.findViewById(R.id.group2);
            // The entity's stored path is appended unchanged to the base resolved for
            // IMAGE_BASE_URL, so the path must fit that base without an added separator.
            downloadTicket.setOnClickListener(v -> {
                int position  = (int)v.getTag();
                String url =  ticketList.get(position).getTickertURL();
                url = APIClient.resolveBaseUrl(Constants.IMAGE_BASE_URL)+url;
                // Without a registered listener the tap does nothing.
                if(downloadClick!=null)
                {
                    downloadClick.onTicketDownload(url);
                }

            });
            tvCancelTicket.setOnClickListener(v -> {
                int position  = (int)v.getTag();
                // The id is written to the adapter field as well as passed on to the listener.
                tranId =  ticketList.get(position).getTransactionID();

                if(onCancelClick!=null)
                {
                    onCancelClick.click(tranId);
                }

            });

            // Uses the same URL and listener as download, so viewing and downloading go through
            // one callback.
            tvViewTicket.setOnClickListener(v -> {
                int position  = (int)v.getTag();
                String url =  ticketList.get(position).getTickertURL();
                url = APIClient.resolveBaseUrl(Constants.IMAGE_BASE_URL)+url;
                if(downloadClick!=null)
                {
                    downloadClick.onTicketDownload(url);
                }

            });
            // This label is visible only for expired bookings, in place of ticketActionsGroup. Tapping it
            // opens the ticket just like "view".
            tvExpiredViewTicket.setOnClickListener(v -> {
                int position  = (int)v.getTag();
                String url =  ticketList.get(position).getTickertURL();
                url = APIClient.resolveBaseUrl(Constants.IMAGE_BASE_URL)+url;
                if(downloadClick!=null)
                {
                    downloadClick.onTicketDownload(url);
                }

            });


        }
    }
    /**
     * Receives the absolute ticket URL from view, download and expired-view taps.
     */
    public interface IOnDownloadClick {

        void onTicketDownload(String url);
    }

    /**
     * Receives the transaction id of the booking whose cancel action was tapped.
     */
    public interface OnCancelClick {
        void click(String tranId);


    }
}
