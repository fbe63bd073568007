/*
 * Holds the views of one flight schedule row in a RecyclerView: the root layout, the airline icon
 * and seven text views for name, time, duration, route, amount, cash back and refundability. The
 * caller finds every view and passes it in, and each setter writes one string into its matching
 * text view without formatting.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AirlineScheduleViewHolder extends RecyclerView.ViewHolder {

    public View view;
    public RelativeLayout parentView;
    public TextView tv_airline_name, tv_flight_time, tv_flight_duration, tv_toAndFrom, tv_ticketAmount, tv_cashBack, tv_refundable;
    public ImageView airlineIconImageView;

    /**
     * Every text view must be non-null, because the setters call setText on them without checks.
     */
    public AirlineScheduleViewHolder(View itemView, RelativeLayout parentView, ImageView airlineIconImageView, TextView tv_airline_name, TextView tv_flight_time, TextView tv_flight_duration, TextView tv_toAndFrom, TextView tv_ticketAmount, TextView tv_cashBack, TextView tv_refundable) {
        super(itemView);
        this.parentView = parentView;
        this.view = itemView;
        this.airlineIconImageView = airlineIconImageView;
        this.tv_airline_name = tv_airline_name;
        this.tv_flight_time = tv_flight_time;
        this.tv_flight_duration = tv_flight_duration;
        this.tv_toAndFrom = tv_toAndFrom;
        this.tv_ticketAmount = tv_ticketAmount;
        this.tv_cashBack = tv_cashBack;
        this.tv_refundable = tv_refundable;

    }

    public void setAirlineName(String name) {
        tv_airline_name.setText(name);
    }

    public void setFlightTime(String time) {
        tv_flight_time.setText(time);
    }

    public void setFlightDuration(String duration) {
        tv_flight_duration.setText(duration);
    }

    public void setFlightToAndFrom(String toAndFrom) {
        tv_toAndFrom.setText(toAndFrom);
    }

    public void setTicketAmount(String amount) {
        tv_ticketAmount.setText(amount);
    }

    public void setCashBank(String cashBack) {
        tv_cashBack.setText(cashBack);
    }

    public void setRefundable(String refundable) {
        tv_refundable.setText(refundable);
    }

    /**
     * Returns the icon view so the caller can load the airline logo into it. Nothing is set on the
     * view here.
     */
    public View setAirlineScheduleLogo() {
        return airlineIconImageView;
    }

    /**
     * Returns the row view given to the constructor, which is also the itemView held by
     * RecyclerView.ViewHolder.
     */
    public View getAirlineViewHolderView() {
        return view;
    }
}
