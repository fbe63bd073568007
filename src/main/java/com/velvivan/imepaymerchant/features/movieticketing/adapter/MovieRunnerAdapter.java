/*
 * Lists the theatres running the current movie, one row per theatre with its logo, name and
 * address. Inside each row is a horizontal list of show times for the chosen date. Show times come
 * from the local database on every bind, keyed by that date, the movie id from
 * MovieNowShowingResponse.getCurrentInstance() and the theatre name. A nested MovieTimeAdapter
 * reports taps back to this adapter, which forwards them to MovieRunnerAdapterListener.
 * setLoadCompleteListner must be called before the first row binds, because each bind calls the
 * load listener directly.
 */
package com.velvivan.imepaymerchant.features.movieticketing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.appDB.IMEDBHelper;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowListListItem;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListItem;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class MovieRunnerAdapter extends RecyclerView.Adapter<MovieRunnerAdapter.CustomViewHolder> implements MovieTimeAdapter.MovieTimeAdapterListener {

    Context context;
    List<TheatreListItem> theatreList;
    MovieRunnerAdapterListener listener;
    List<ShowListListItem> showList;
    List<ShowListListItem> dateList;
    String date;
    /**
     * Starts true and is only ever set to false, when a bound row finds shows. It is never reset,
     * so once any theatre has a show it stays false for the life of the adapter.
     */
    boolean isShowEmpty = true;
    int arrayIndex;
    private IShowTimeLoadListner loadListner;

    /**
     * date stays the same for the life of the adapter; it is used for the database query and also
     * passed to each nested MovieTimeAdapter.
     */
    public MovieRunnerAdapter(Context context, MovieRunnerAdapterListener listener, List<TheatreListItem> theatreList,
                              List<ShowListListItem> dateList, String date) {
        this.context = context;
        this.listener = listener;
        this.theatreList = theatreList;
        this.dateList = dateList;
        this.date = date;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_movie_runner, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

        final TheatreListItem theatre = theatreList.get(position);
        arrayIndex = position;


        System.out.println("theatre logo: " + theatre.getTheatreLogo());
        // The logo goes through a BitmapImageViewTarget so the bitmap can be made circular; a null
        // or empty logo falls back to the bundled no-cinema drawable, which is also drawn as a
        // circle.
        if (theatre.getTheatreLogo() != null && !theatre.getTheatreLogo().isEmpty()) {
            Glide.with(context).asBitmap()
                    .load(Constants.IMAGE_BASE_URL + theatre.getTheatreLogo())
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.ivHallIcon) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            circularBitmapDrawable.setCircular(true);
                            holder.ivHallIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Glide.with(context).asBitmap()
                    .load(R.drawable.icn_ip_movie_nocimenafound)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.ivHallIcon) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            circularBitmapDrawable.setCircular(true);
                            holder.ivHallIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        }

        holder.movieName.setText(theatre.getTheatreName());
        holder.cinemaLocation.setText(theatre.getTheatreAddress());

        // Fills the row's nested show-time list and may clear isShowEmpty, so it has to run before
        // the load listener is told the state.
        setAuditoriumAdapter(holder, theatre, holder.showCount);

        // Called on every bind with the flag as it stands so far. For example, if rows 0 and 1
        // have no shows and row 2 has three, the listener hears true, true, then false.
        loadListner.onLoadingCompleted(isShowEmpty);

        if (position == theatreList.size() - 1 && loadListner != null) {
            holder.movieName.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 300);
        }
    }

    @Override
    public int getItemCount() {
        return theatreList != null ? theatreList.size() : 0;
    }

    public void setAuditoriumAdapter(CustomViewHolder holder, TheatreListItem theatre, TextView showCount) {
        showList = new ArrayList<>();
        // The query result replaces showList, a field shared by all rows, so after binding it
        // holds the shows of the last bound theatre. The database helper gets the application
        // context, not the row's view context.
        showList = IMEDBHelper.getInstance(holder.noshowTime.getContext().getApplicationContext())
                .getShowTimeByDateAndName(date,
                        MovieNowShowingResponse.getCurrentInstance().getMovieId(),
                        theatre.getTheatreName());

        // The label reads "3 Shows" for three results and is cleared otherwise, since a recycled
        // row may still carry the previous theatre's count.
        if (showCount != null && showList.size() > 0)
            showCount.setText(showList.size() + " Shows");
        else
            showCount.setText("");

        // Visibility is set in both branches for recycled rows. The early return skips creating a
        // nested adapter, so an empty row keeps any adapter its reused RecyclerView had, but
        // hidden.
        if (showList == null || showList.size() == 0) {
            holder.rvTimeAndAuditorium.setVisibility(View.GONE);
            holder.noshowTime.setVisibility(View.VISIBLE);
            return;
        }

        isShowEmpty = false;
        holder.rvTimeAndAuditorium.setVisibility(View.VISIBLE);
        holder.noshowTime.setVisibility(View.GONE);

        // A new MovieTimeAdapter and a horizontal layout manager are built on every bind, with
        // this adapter as the listener, so a tapped time carries the theatre name captured here.
        MovieTimeAdapter movieTimeAdapter = new MovieTimeAdapter(this, showList, date, theatre.getTheatreName(), theatre.getTheatreAddress());

        LinearLayoutManager llmTimeAndAuditorium = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        holder.rvTimeAndAuditorium.setLayoutManager(llmTimeAndAuditorium);
        holder.rvTimeAndAuditorium.setAdapter(movieTimeAdapter);
        movieTimeAdapter.notifyDataSetChanged();

    }

    /**
     * Reflects only rows bound so far; rows never scrolled into view have not queried their shows.
     */
    public boolean shouldShowEmptyScreen() {
        return isShowEmpty;
    }

    /**
     * Passes the nested adapter's selection unchanged to the screen-level listener.
     */
    @Override
    public void onMovieTimeSelected(ShowListListItem showListItem, String date, String theatreName) {
        listener.onMovieSelected(showListItem, date, theatreName);
    }

    public void setLoadCompleteListner(IShowTimeLoadListner loadListner) {
        this.loadListner = loadListner;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView movieName;
        ImageView ivHallIcon;
        TextView noshowTime;
        TextView cinemaLocation;
        RecyclerView rvTimeAndAuditorium;
        TextView showCount;

        public CustomViewHolder(View itemView) {
            super(itemView);
            movieName = itemView.findViewById(R.id.tv_hall_name);
            ivHallIcon = itemView.findViewById(R.id.iv_hall_icon);
            noshowTime = itemView.findViewById(R.id.tv_noShow);
            cinemaLocation = itemView.findViewById(R.id.tv_cinema_address);
            rvTimeAndAuditorium = itemView.findViewById(R.id.rv_time_and_auditorium);
            showCount = itemView.findViewById(R.id.tv_showCount);
        }
    }

    public interface MovieRunnerAdapterListener {
        void onMovieSelected(ShowListListItem showListItem, String date, String theatreName);
    }

    /**
     * Receives true while no bound row has had shows, and false from then on.
     */
    public interface IShowTimeLoadListner {
        void onLoadingCompleted(boolean isNoShow);
    }
}
