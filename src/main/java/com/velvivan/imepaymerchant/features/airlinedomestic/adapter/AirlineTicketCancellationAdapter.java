/*
 * Shows a list of tickets that can be cancelled and lets the user pick several of them by tapping.
 * Each row shows the passenger, date, destination, refund type, amount and airline logo, plus a
 * status label chosen from the item's status code. A tap flips the item's selected flag. For a
 * status 0 refundable ticket, the tap also adds or removes its ticket value in a shared list and
 * passes the whole list to the registered listener; other statuses only show a toast. Selection is
 * stored on the items themselves, so a recycled row gets its outline back from getSelected when it
 * is rebound.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineIconMapper;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.AirTicketCancelDetailItem;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AirlineTicketCancellationAdapter extends RecyclerView.Adapter<AirlineTicketCancellationAdapter.ViewHolder>  {
    /**
     * Items are read by position while binding, and getItemCount treats a null list as empty.
     */
    List<AirTicketCancelDetailItem> ticketCancellationList;
    /**
     * Set through registerListner. The tap handler calls it without a null check, so it must be
     * registered before a refundable status 0 row is tapped.
     */
    CancellationSelected cancellationSelected;
    Context context;
    /**
     * Holds the ticket values picked so far, in tap order. The same list instance goes to the
     * listener on each change, and a removal drops the first matching string.
     */
    ArrayList<String> cancelledTicket = new ArrayList<>();


    public AirlineTicketCancellationAdapter(List<AirTicketCancelDetailItem> list, Context context)
    {
        ticketCancellationList=list;
        this.context = context;
    }

    public void registerListner(CancellationSelected cancellationSelected) {
        this.cancellationSelected = cancellationSelected;
    }

    @NonNull
    @Override
    public AirlineTicketCancellationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.itemview_ticket_cancellation,parent,false);
        return new AirlineTicketCancellationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AirlineTicketCancellationAdapter.ViewHolder holder, int position) {
        AirTicketCancelDetailItem ticketCancelDetailItem = ticketCancellationList.get(position);
        holder.tvTravellerName.setText(ticketCancelDetailItem.getPassangerName());
        holder.tvDate.setText(ticketCancelDetailItem.getFlightDate());
        holder.tvTravellerType.setText(ticketCancelDetailItem.getDestination());
        // The refund text is mapped through Utils.getType for display, while the raw value is
        // later compared with "No" to block cancellation.
        holder.tvTravellerCount.setText(Utils.getType(ticketCancelDetailItem.getRefundable()));
        // The amount gets a currency prefix, so an amount of 4500 shows as "Rs 4500".
        holder.tvTravellerNationality.setText("Rs "+ticketCancelDetailItem.getAmount());
        holder.airlineImage.setImageResource(AirlineIconMapper.getAirlineIcon(ticketCancelDetailItem.getAirlineCode()));
        // The outline background marks a selected item; setting it here restores the outline when
        // a recycled row is rebound.
        holder.ll_main_container.setBackgroundResource(ticketCancelDetailItem.getSelected()?R.drawable.ticket_outline_bg:R.drawable.purchase_ticket_invoice_bg);
        // Code 0 hides the label, and codes 1 to 3 show the requested, cancelled or rejected text.
        // Any other code leaves the label as it was.
        switch (ticketCancelDetailItem.getStatus())
        {
            case 0:
                holder.tvStatus.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvStatus.setText("Requested for cancellation");
                break;
            case 2:
                holder.tvStatus.setText("Cancelled");
                break;
            case 3:
                holder.tvStatus.setText("Rejected");
                break;


        }

        holder.ll_main_container.setOnClickListener(view -> {
            // The flag flips on every tap, before the status and refund checks run.
            ticketCancelDetailItem.setSelected(!ticketCancelDetailItem.getSelected() );

            switch (ticketCancelDetailItem.getStatus()) {
                case 0:

                    // The refund value is compared case-insensitively, so "no" or "NO" also blocks
                    // the ticket.
                    if(ticketCancelDetailItem.getRefundable().equalsIgnoreCase("No"))
                    {
                        Utils.showErrorToast(context, "Non Refundable Ticket cannot be cancelled");
                    }
                    else {

                        if (ticketCancelDetailItem.getSelected()) {
                            holder.ll_main_container.setBackgroundResource(R.drawable.ticket_outline_bg);
                            // The value is added on select and removed on deselect, so the list
                            // follows the refundable status 0 rows the user has toggled on.
                            cancelledTicket.add(ticketCancelDetailItem.getTicketValue());
                            holder.imageSelected.setVisibility(View.VISIBLE);
                        } else {
                            holder.imageSelected.setVisibility(View.GONE);
                            holder.ll_main_container.setBackgroundResource(R.drawable.purchase_ticket_invoice_bg);
                            cancelledTicket.remove(ticketCancelDetailItem.getTicketValue());
                        }
                        // Called after each toggle with the full current list rather than the
                        // single changed value.
                        cancellationSelected.onCancellationSelected(cancelledTicket);
                    }
                    break;
                case 1:
                        Utils.showErrorToast(context, "Ticket Cancellation request is already submitted previously");

                    break;
                case 2:
                    Utils.showErrorToast(context, "Ticket is already cancelled");

                    break;
                case 3:
                    Utils.showErrorToast(context, "Ticket Cancellation requested is  rejected");

                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return ticketCancellationList==null?0:ticketCancellationList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTravellerCount,tvDate;
        private TextView tvTravellerName;
        private TextView tvTravellerNationality;
        private TextView tvTravellerType;

        private RelativeLayout ll_main_container;
        private RelativeLayout rlFlightTiket;
        private ImageView imageSelected;
        private TextView tvStatus;
        private ImageView airlineImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTravellerCount = (TextView)itemView.findViewById(R.id.tv_traveller_count);
            tvTravellerName = (TextView)itemView.findViewById(R.id.tv_traveller_name);
            tvTravellerNationality = (TextView)itemView.findViewById(R.id.tv_traveller_nationality);
            tvTravellerType = (TextView)itemView.findViewById(R.id.tv_traveller_type);
            tvStatus = (TextView)itemView.findViewById(R.id.tv_status);
            tvDate = (TextView)itemView.findViewById(R.id.tv_date_time);
            ll_main_container =  (RelativeLayout)itemView.findViewById(R.id.ll_main_container);
            imageSelected =  (ImageView)itemView.findViewById(R.id.iv_selected);
            airlineImage =  (ImageView)itemView.findViewById(R.id.iv_airline_logo);


        }
    }
    public interface CancellationSelected {

        /**
         * Receives the adapter's live list of selected ticket values after each add or remove.
         */
        void onCancellationSelected(ArrayList<String> cancelledTicket);

    }
}
