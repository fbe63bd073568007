/*
 * Lists the show times for one date, with each row giving the 12-hour show time and the auditorium
 * name. Shows that start within the next fifteen minutes, or have already started, are dimmed and
 * cannot be clicked. Any other row passes its item, together with the name and address given at
 * construction, to the MovieTimeAdapterListener.
 */
package com.velvivan.imepaymerchant.features.movieticketing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowListListItem;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class MovieTimeAdapter extends RecyclerView.Adapter<MovieTimeAdapter.CustomViewHolder> {

    List<ShowListListItem> showList;
    MovieTimeAdapterListener listener;

    // pre-check for next 15 min. (15 min * 60 * 1000) = 900000
    long preCheckTime = 15 * 60 * 1000;

    /**
     * Date in yyyy-MM-dd form, joined with each show time and parsed as yyyy-MM-dd HH:mm:ss to get
     * the show start.
     */
    String date;
    String name;
    String address;


    public MovieTimeAdapter(MovieTimeAdapterListener listener, List<ShowListListItem> showList, String date, String name, String address) {
        this.listener = listener;
        this.showList = showList;
        this.date = date;
        this.name = name;
        this.address = address;
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tvRunTime;
        TextView tvRunTitle;
        ConstraintLayout llRunTimeRoot;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            llRunTimeRoot = itemView.findViewById(R.id.ll_run_time_root);
            tvRunTime = itemView.findViewById(R.id.tv_run_time);
            tvRunTitle = itemView.findViewById(R.id.tv_run_title);
        }
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_movie_run_time, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        ShowListListItem item = showList.get(position);

        holder.tvRunTime.setText(Utils.convert24HourTo12Hour(item.getShowTime()));
        holder.tvRunTitle.setText(item.getAuditoriumName());


        // Despite its name, this holds milliseconds: the show start minus fifteen minutes past
        // now. For example, an 18:00 show checked at 17:50 gives 18:00 − 18:05, which is −5
        // minutes, so the row is dimmed.
        long daysDiff = Utils.getMiliSecFromDateString(date + " " + item.getShowTime(), "yyyy-MM-dd HH:mm:ss") - (System.currentTimeMillis() + preCheckTime);

        // A value below 1 ms means the show starts no more than fifteen minutes from now.
        if (daysDiff < 1) {
            holder.llRunTimeRoot.setAlpha(0.35f);
            // a recycled holder may still carry the listener of an earlier, selectable show
            holder.llRunTimeRoot.setOnClickListener(null);
        } else {
            holder.llRunTimeRoot.setAlpha(1.0f);
            holder.llRunTimeRoot.setOnClickListener(v -> listener.onMovieTimeSelected(item, name, address));
        }
    }

    @Override
    public int getItemCount() {
        // showList comes from the constructor and is used without a null check, so it must not be
        // null.
        return showList.size();
    }

    public interface MovieTimeAdapterListener {
        void onMovieTimeSelected(ShowListListItem item, String name, String address);
    }
}
