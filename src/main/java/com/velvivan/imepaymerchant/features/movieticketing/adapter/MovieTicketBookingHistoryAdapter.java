/*
 * Lists purchased movie tickets, showing the theatre logo, movie name, theatre name and purchase
 * date of each MyMovieTicketResponse set through setData. The logo loads from
 * Constants.IMAGE_BASE_URL plus the response's logo path, or from a bundled placeholder when that
 * path is null or empty, and it is drawn as a circle. The view-ticket and view-invoice links build
 * full file URLs and hand them to callbacks registered through registerListner and
 * registerInvoiceListner; with no callback registered, a link does nothing.
 */
package com.velvivan.imepaymerchant.features.movieticketing.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.features.movieticketing.model.MyMovieTicketResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.List;

public class MovieTicketBookingHistoryAdapter extends RecyclerView.Adapter<MovieTicketBookingHistoryAdapter.ViewHolder> {


    /**
     * Null until setData runs, and getItemCount reports zero rows while it is null.
     */
    List<MyMovieTicketResponse> ticketList;
    /**
     * Optional callbacks that may stay null; the click handlers check each one before calling it.
     */
    MovieTicketBookingHistoryAdapter.IOnDownloadClick downloadClick;
    MovieTicketBookingHistoryAdapter.showInvoiceinWeb showInvoiceinWeb;


    public void setData(List<MyMovieTicketResponse> ticketList) {
        this.ticketList = ticketList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MovieTicketBookingHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_movie_ticket_history, parent, false);

        return new MovieTicketBookingHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieTicketBookingHistoryAdapter.ViewHolder holder, int position) {

        MyMovieTicketResponse item = ticketList.get(position);
        // A null path and an empty path both go to the placeholder, so no URL is ever built from
        // the base address alone.
        if (item.getTheatreLogo() != null && !item.getTheatreLogo().isEmpty()) {
            Glide.with(holder.airlineLogo.getContext())
                    .asBitmap()
                    .load(Constants.IMAGE_BASE_URL + item.getTheatreLogo())
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.airlineLogo) {
                        // Overrides the default bitmap target to wrap the centre-cropped bitmap in
                        // a circular RoundedBitmapDrawable, which clips the logo to a circle.
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.airlineLogo.getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.airlineLogo.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            // Same circular treatment for the bundled placeholder, so rows with and without a logo
            // look alike.
            Glide.with(holder.airlineLogo.getContext())
                    .asBitmap()
                    .load(R.drawable.icn_ip_movie_nocimenafound)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.airlineLogo) {
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.airlineLogo.getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.airlineLogo.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }


        holder.movieName.setText(item.getMovieName());
        holder.theatreName.setText(item.getTheatreName());
        holder.dateTime.setText(item.getPurchasedDate());
        // Each link stores its row position, so the listeners created once in the ViewHolder read
        // the current item after the holder is recycled.
        holder.viewTicket.setTag(Integer.valueOf(position));
        holder.viewInvoice.setTag(Integer.valueOf(position));

    }

    @Override
    public int getItemCount() {
        return ticketList == null ? 0 : ticketList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView airlineLogo;
        private ImageView shareLogo;
        private TextView dateTime;
        private TextView movieName;
        private TextView theatreName;
        private TextView viewTicket;
        private TextView viewInvoice;

        public ViewHolder(View itemView) {
            super(itemView);

            movieName = itemView.findViewById(R.id.tv_movie_name);
            theatreName = itemView.findViewById(R.id.tv_theatre_name);
            airlineLogo = itemView.findViewById(R.id.iv_theatre_logo);
            dateTime = itemView.findViewById(R.id.tv_date_time);
            viewTicket = itemView.findViewById(R.id.tv_view_ticket);
            viewInvoice = itemView.findViewById(R.id.tv_view_invoice);


            viewTicket.setOnClickListener(v -> {
                int type = (Integer) v.getTag();
                String fileUrl = ticketList.get(type).getTicketUrl();
                // The path is appended to the resolved base with no separator added; with base B
                // and ticket path P the callback receives exactly B followed by P, so any slash
                // must already be in one of the two parts.
                fileUrl = APIClient.resolveBaseUrl(Constants.IMAGE_BASE_URL) + fileUrl;
                if (downloadClick != null) downloadClick.onTicketDownload(fileUrl);
            });

            viewInvoice.setOnClickListener(v -> {
                int type = (Integer) v.getTag();
                String fileUrl = ticketList.get(type).getInvoiceUrl();
                fileUrl = APIClient.resolveBaseUrl(Constants.IMAGE_BASE_URL) + fileUrl;
                // The invoice link goes to the invoice callback, or to the download callback when no
                // invoice callback is registered; nothing happens if neither is registered.
                if (showInvoiceinWeb != null) showInvoiceinWeb.showInvoice(fileUrl);
                else if (downloadClick != null) downloadClick.onTicketDownload(fileUrl);
            });
        }
    }

    /**
     * Sets the callback for ticket links, which invoice links also use when no invoice callback is
     * registered; a later call replaces the earlier callback.
     */
    public void registerListner(IOnDownloadClick downloadClick) {
        this.downloadClick = downloadClick;
    }

    /**
     * The parameter is stored as the invoice callback, which takes precedence over the download
     * callback for invoice links.
     */
    public void registerInvoiceListner(showInvoiceinWeb downloadClick) {
        this.showInvoiceinWeb = downloadClick;
    }

    public interface IOnDownloadClick {
        void onTicketDownload(String fileUrl);
    }

    public interface showInvoiceinWeb {
        void showInvoice(String fileUrl);
    }
}
