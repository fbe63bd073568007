/*
 * Lists halls in a RecyclerView in which each row only reports a tap on its hall icon to
 * MovieSelectedListener, by row position. The row count comes from hallList, and getItemCount
 * returns 0 while it is null, so no rows bind in that state.
 */
package com.velvivan.imepaymerchant.features.movieticketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListItem;

import java.util.List;

public class MovieAuditoriumListAdapter extends RecyclerView.Adapter<MovieAuditoriumListAdapter.CustomViewHolder> {

    Context context;
    List<String> dateArray;
    List<TheatreListItem> hallList;
    private MovieSelectedListener listener;

    /**
     * dateArray is kept by reference and given to the ArrayAdapter built on every bind.
     */
    public MovieAuditoriumListAdapter(Context context, MovieSelectedListener listener, List<String> dateArray) {
        this.context=context;
        this.listener = listener;
        this.dateArray = dateArray;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_movie_runner, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.layoutview_generic_spinner_style, dateArray);
        System.out.println("hall list size in MovieRunnerAdapteListener: " + hallList.size());

        // The position is read when the icon is tapped rather than captured at bind time, so the
        // listener gets the row's current position after insertions or removals above it.
        holder.ivHallIcon.setOnClickListener(v -> {
                listener.onMovieSelected(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
       return hallList == null ? 0 : hallList.size();
    }

    /**
     * Only ivHallIcon is looked up here; movieName and spnMovieDate stay null.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHallIcon;
        TextView movieName;
        Spinner spnMovieDate;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ivHallIcon = itemView.findViewById(R.id.iv_hall_icon);
        }
    }
    public interface MovieSelectedListener {
        void onMovieSelected(int position);
    }
}
