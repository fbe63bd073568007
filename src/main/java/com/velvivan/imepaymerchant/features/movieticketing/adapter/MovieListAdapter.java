/*
 * Drives one poster grid that shows either now-showing movies or theatres, depending on the
 * category string. setUpMovieListInAdapter and setUpHallListInAdapter each store their own list
 * but share the category field, so the latest call decides which list getItemCount and
 * onBindViewHolder read. In movie mode a poster tap reports its position to MovieListListener. In
 * theatre mode it reports the position and the theatre URL to HallListListener. Both modes size
 * the poster from the stored device width when each view holder is created.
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
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.CustomViewHolder> {

    Context context;
    /**
     * Rows for category "M"; they are read only in that mode.
     */
    List<MovieNowShowingResponse> showingResponse;
    /**
     * Rows for every other category, including a null category.
     */
    List<TheatreListResponse> theatreList;
    String category;
    MovieListListener listListener;
    private MovieListListener listener;
    private HallListListener hallListener;

    /**
     * The two listeners are kept apart because the modes report through different interfaces, and
     * each listener is called only in its own mode.
     */
    public MovieListAdapter(Context context, MovieListListener listener,HallListListener hallListener) {
        this.context=context;
        this.listener = listener;
        this.hallListener = hallListener;
    }

    /**
     * Setting a list also switches mode: after this call with "M", theatreList is ignored until
     * setUpHallListInAdapter is called with another category.
     */
    public void setUpMovieListInAdapter(String category,List<MovieNowShowingResponse> list) {
        this.category = category;
        this.showingResponse = list;
        notifyDataSetChanged();
    }
    public void setUpHallListInAdapter(String category,List<TheatreListResponse> list) {
        this.category = category;
        this.theatreList = list;
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_movie_list, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

        // The constant is on the left, so a null category does not throw and falls through to
        // theatre mode.
        if ("M".equals(this.category)) {
            final MovieNowShowingResponse movie = showingResponse.get(position);

            // Each movie must carry a non-null getMovieDetails(), since it is read here, for the
            // language, and in the click handler.
            if (movie.getMovieDetails().getPosterImageUrl() != null && !movie.getMovieDetails().getPosterImageUrl().isEmpty()) {
                Glide.with(context).asBitmap()
                        .load(Constants.IMAGE_BASE_URL + movie.getMovieDetails().getPosterImageUrl())
                        .placeholder(R.drawable.icn_ip_movie_nomovieposter)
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
            } else {
                // With no poster path, the bundled no-poster drawable is loaded as a bitmap so it
                // gets the same 11dp rounded corners as a real poster.
                Glide.with(context).asBitmap()
                        .load(R.drawable.icn_ip_movie_nomovieposter)
                        .placeholder(R.drawable.icn_ip_movie_nomovieposter)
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

            holder.movieName.setText(movie.getMovieName());
            // movieType is made visible explicitly because theatre mode hides it, and the same
            // holder can be reused after a mode switch.
            holder.movieType.setText(movie.getMovieDetails().getLanguage());
            holder.movieType.setVisibility(View.VISIBLE);

            holder.movieBanner.setOnClickListener(v -> {
                // Booking is gated on the banner image URL, not the poster URL used above, so a
                // movie with a poster but no banner shows the not-available toast.
                if (movie.getMovieDetails().getBannerImageUrl() != null && !movie.getMovieDetails().getBannerImageUrl().isEmpty()) {
                    listener.onMovieSelected(holder.getAdapterPosition());
                } else {
                    Toast.makeText(holder.movieBanner.getContext(), "Not available for booking, Please try later.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            //Theatre  adapter
            final TheatreListResponse hall = theatreList.get(position);

            if (hall.getTheatreImageUrl() != null && !hall.getTheatreImageUrl().isEmpty()) {
                // Real theatre images go straight into the ImageView without the rounding target,
                // so in this mode only the fallback drawable below gets rounded corners.
                Glide.with(context)
                        .load(Constants.IMAGE_BASE_URL + hall.getTheatreImageUrl())
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.movieBanner);
            } else {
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
            holder.movieName.setText(hall.getTheatreName());
            holder.movieType.setVisibility(View.GONE);

            // As for movies, the tap is gated on having an image, but the listener receives the
            // theatre URL, not the image URL.
            holder.movieBanner.setOnClickListener(v -> {
                if (hall.getTheatreImageUrl() != null && !hall.getTheatreImageUrl().isEmpty()) {
                    hallListener.onMovieHallSelected(holder.getAdapterPosition(),hall.getTheatreUrl());
                } else {
                    Toast.makeText(holder.movieBanner.getContext(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The count follows the same category rule as binding: "M" counts showingResponse,
        // anything else counts theatreList, and a null list counts as 0 rows.
        if ("M".equals(this.category))
          return showingResponse != null ? showingResponse.size() : 0;
        else
            return theatreList != null ? theatreList.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        ImageView movieBanner;
        TextView movieName;
        TextView movieType;

        public CustomViewHolder(View itemView) {
            super(itemView);
            movieBanner = itemView.findViewById(R.id.iv_movieBanner);
            movieName = itemView.findViewById(R.id.tv_movie_name);
            movieType = itemView.findViewById(R.id.tv_movie_type);

            // The width is half the stored device width minus one title_font_size dimension in
            // pixels. For example, 1080 and 48 give 540 - 48 = 492 px, and the height below
            // becomes (int)(492 * 1.38) = 678.
            int width = (IMEPAYApplication.getStorage().getInt("deviceWidth", 0) / 2) - itemView.getContext().getResources().getDimensionPixelSize(R.dimen.title_font_size);
            ViewGroup.LayoutParams params = movieBanner.getLayoutParams();
            params.width = width;
            // Poster height keeps a 1.38 ratio to its width
            params.height= (int) (params.width*(1.38));
        }
    }
    /**
     * Receives the tapped movie's position in showingResponse.
     */
    public interface MovieListListener {
        void onMovieSelected(int position);
    }

    public interface HallListListener {
        void onMovieHallSelected(int position,String url);
    }
}
