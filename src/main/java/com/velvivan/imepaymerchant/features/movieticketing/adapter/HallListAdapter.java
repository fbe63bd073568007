/*
 * Shows theatres as image cards in a RecyclerView and reports which theatre the user taps. The
 * caller builds the adapter with a listener, then passes data through setUpHallListInAdapter,
 * which replaces the list and redraws every row. Each bind loads the theatre image through Glide
 * and rounds its corners. It then fills the name and the optional remark. Finally it attaches a
 * click handler that passes the row position and the theatre URL to HallListListener.
 */
package com.velvivan.imepaymerchant.features.movieticketing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class HallListAdapter extends RecyclerView.Adapter<HallListAdapter.CustomViewHolder> {

    Context context;
    List<MovieNowShowingResponse> showingResponse;
    /**
     * Backing list for every row, held by reference as passed in; getItemCount treats null as zero
     * rows.
     */
    List<TheatreListResponse> theatreList;
    String category;
    private Bitmap bitmap;
    private HallListListener listener;

    public HallListAdapter(Context context, HallListListener listener) {
        this.context=context;
        this.listener = listener;
    }


    /**
     * Replaces theatreList wholesale; notifyDataSetChanged makes RecyclerView rebind all visible
     * rows, since no finer change information is given.
     */
    public void setUpHallListInAdapter(String category,List<TheatreListResponse> list) {
        this.category = category;
        this.theatreList = list;
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_hall_list, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

            final TheatreListResponse movie = theatreList.get(position);

            // A remote image is used only when the value is non-null and non-empty, and that value
            // is appended to Constants.IMAGE_BASE_URL before loading.
            if (movie.getTheatreImageUrl() != null && !movie.getTheatreImageUrl().isEmpty()) {
                Glide.with(context).asBitmap()
                        .load(Constants.IMAGE_BASE_URL + movie.getTheatreImageUrl())
                        .placeholder(R.drawable.icn_ip_movie_nocimenafound)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new BitmapImageViewTarget(holder.movieBanner) {
                            // Only the loaded bitmap passes through setResource, where it is
                            // wrapped in a RoundedBitmapDrawable with 2dp corners; the placeholder
                            // is shown without this rounding.
                            @Override
                            protected void setResource(Bitmap bitmap) {
                                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                                d.setCornerRadius(Utils.dpToPx(2,context));
                                d.setAntiAlias(true);
                                holder.movieBanner.setImageDrawable(d);
                            }
                        });
            } else {
                // Without an image URL, the bundled no-cinema drawable goes through the same
                // bitmap pipeline, but it is rounded with 11dp corners instead of 2dp.
                Glide.with(context).asBitmap()
                        .load(R.drawable.icn_ip_movie_nocimenafound)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new BitmapImageViewTarget(holder.movieBanner) {
                            @Override
                            protected void setResource(Bitmap bitmap) {
                                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                                d.setCornerRadius(Utils.dpToPx(11,context));
                                d.setAntiAlias(true);
                                holder.movieBanner.setImageDrawable(d);
                            }
                        });

            }
            holder.movieName.setText(movie.getTheatreName());
        // Both branches set visibility because rows are recycled; a row reused from a theatre with
        // a remark would otherwise keep showing the old text for one without a remark.
        if (movie.getRemarks()==null||movie.getRemarks().isEmpty()) {
            holder.cashBack.setVisibility(View.GONE);
        } else {
            holder.cashBack.setVisibility(View.VISIBLE);
            holder.cashBack.setText(movie.getRemarks());
        }


            // The tap goes through only for theatres with an image URL, yet the value passed on is
            // getTheatreUrl. getAdapterPosition is read at click time, so it reflects later list
            // changes. It can be RecyclerView.NO_POSITION (-1) if the row is gone.
            holder.movieBanner.setOnClickListener(v -> {
                if (movie.getTheatreImageUrl() != null && !movie.getTheatreImageUrl().isEmpty()) {
                    listener.onMovieHallSelected(holder.getAdapterPosition(),movie.getTheatreUrl());
                } else {
                    Toast.makeText(holder.movieBanner.getContext(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            });

    }

    @Override
    public int getItemCount() {
        return theatreList == null ? 0 : theatreList.size();
    }

    /**
     * Holds the three child views, looked up once per inflated row, so each bind avoids repeated
     * findViewById calls.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        ImageView movieBanner;
        TextView movieName;
        TextView cashBack;

        public CustomViewHolder(View itemView) {
            super(itemView);
            movieBanner = itemView.findViewById(R.id.iv_movieBanner);
            movieName = itemView.findViewById(R.id.tv_movie_name);
            cashBack = itemView.findViewById(R.id.tv_cashBack);
       }
    }
    /**
     * Receives the tapped row position and that theatre's URL.
     */
    public interface HallListListener {
        void onMovieHallSelected(int position,String url);
    }
}
