/*
 * Renders a seat map where each MovieSeatEntity is either a row label or a seat image chosen from
 * its status string. setData sets the list that binding, clicks and getItemViewType all read. A
 * seat click switches its entity between Normal and Selected and reports the seat ID to the
 * SeatListener, but it does not redraw. The caller then calls updateSeatStatus to refresh that
 * seat, or disableLastSeat to mark it Unavailable, and both act on the most recently clicked
 * position.
 */
package com.velvivan.imepaymerchant.features.movieticketing.adapter;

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
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieSeatEntity;
import com.velvivan.imepaymerchant.features.movieticketing.movieinterface.SeatListener;
import com.velvivan.imepaymerchant.features.movieticketing.movieinterface.SeatStatus;

import java.util.List;

public class MovieSeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<MovieSeatEntity> seatList;
    Context context;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder, so the two
     * values must stay distinct.
     */
    int VIEW_TYPE_SEAT = 1;
    int VIEW_TYPE_SEATLABEL = 2;
    /**
     * Position of the most recent seat click, -1 until the first click; updateSeatStatus and
     * disableLastSeat act on it, so they need a click first.
     */
    private int lastClicked=-1;
    private SeatListener seatListner;


    public MovieSeatAdapter(Context context, SeatListener seatListner) {
        this.context = context;
        this.seatListner = seatListner;
    }

    /**
     * Keeps the given list itself rather than a copy, so the click handler's status changes write
     * straight into the caller's entities.
     */
    public void setData(List<MovieSeatEntity> seatList) {
        this.seatList = seatList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_SEAT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_movie_seat, parent, false);
            return new CustomViewHolder(view);
        } else if (viewType == VIEW_TYPE_SEATLABEL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_movie_seatlabel, parent, false);
            return new SeatLabelViewHolder(view);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MovieSeatEntity item = seatList.get(position);


        if (holder instanceof CustomViewHolder) {
            CustomViewHolder viewHolder = (CustomViewHolder) holder;

            // Fallback image, so any status not matched below is drawn as booked; matching ignores
            // case, so "selected" still matches Selected.
            int resID = R.drawable.seat_booked;

//            Seat status:
//            Available, Booked, Sold out, Selected, Empty, Unavailable,
//            Row Label

            if (item.getSeatStatus().equalsIgnoreCase(SeatStatus.Normal.name())) resID = R.drawable.seat_available;
            else if (item.getSeatStatus().equalsIgnoreCase(SeatStatus.Booked.name())) resID = R.drawable.seat_booked;
            else if (item.getSeatStatus().equalsIgnoreCase(SeatStatus.Reserved.name())) resID = R.drawable.seat_booked;
            else if (item.getSeatStatus().equalsIgnoreCase(SeatStatus.Sold.name())) resID = R.drawable.seat_soldout;
            else if (item.getSeatStatus().equalsIgnoreCase(SeatStatus.Selected.name())) resID = R.drawable.seat_selected;
            else if (item.getSeatStatus().equalsIgnoreCase(SeatStatus.Unavailable.name())) resID = R.drawable.seat_unavailable;
            else if (item.getSeatStatus().equalsIgnoreCase(SeatStatus.Empty.name())) resID = R.drawable.background_transparent_fixed;

            Glide.with(context).load(resID).into(viewHolder.seatImage);
             // The position is stored on the clickable layout so that the click handler, created
             // once per holder, finds the entity the holder shows now after recycling.
             viewHolder.seatLayout.setTag(position);

        } else if (holder instanceof SeatLabelViewHolder) {
            SeatLabelViewHolder labelViewHolder = (SeatLabelViewHolder) holder;
            labelViewHolder.rowLabel.setText(item.getRowLabel());
        }


    }

    /**
     * Update last Clicked item which is selected.
     */
    public void updateSeatStatus(){
        // Redraws only the last clicked cell, so its image follows the status set in the click
        // handler; for example, Normal changed to Selected then shows seat_selected.
        notifyItemChanged(lastClicked);
    }

    public void disableLastSeat(){
        // Marks the last clicked seat Unavailable and redraws it; after this, clicks on it change
        // nothing, because only Normal and Selected seats react.
        seatList.get(lastClicked).setSeatStatus(SeatStatus.Unavailable.name());
        notifyItemChanged(lastClicked);
    }

    @Override
    public int getItemCount() {
        return seatList != null ? seatList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Entities with status Info become row labels; every other status, Empty included, is laid
        // out as a seat cell.
        return seatList.get(position).getSeatStatus().equalsIgnoreCase(SeatStatus.Info.name()) ? VIEW_TYPE_SEATLABEL : VIEW_TYPE_SEAT;
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView seatImage;
        RelativeLayout seatLayout;


        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            seatImage = itemView.findViewById(R.id.seatImage);
            seatLayout = itemView.findViewById(R.id.seatParentLayout);
            seatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int  position = (int) view.getTag();
                    lastClicked = position;
                    MovieSeatEntity selectedSeat = seatList.get(position);
                    // Only Normal and Selected seats toggle; Booked, Reserved, Sold, Unavailable
                    // and Empty are ignored, although lastClicked has already been updated above.
                    if(selectedSeat.getSeatStatus().equalsIgnoreCase(SeatStatus.Normal.name())){
                        seatListner.selectSeat(selectedSeat.getSeatID());
                        seatList.get(position).setSeatStatus(SeatStatus.Selected.name());
                    }else if(selectedSeat.getSeatStatus().equalsIgnoreCase(SeatStatus.Selected.name())){
                        seatListner.unSelectSeat(selectedSeat.getSeatID());
                        seatList.get(position).setSeatStatus(SeatStatus.Normal.name());
                    }


                }
            });
        }
    }

    public class SeatLabelViewHolder extends RecyclerView.ViewHolder {
        TextView rowLabel;

        public SeatLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            rowLabel = itemView.findViewById(R.id.seatLabel);
        }
    }


}
