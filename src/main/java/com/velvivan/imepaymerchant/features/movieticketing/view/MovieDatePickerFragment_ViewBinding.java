/*
 * Binds views from a layout root into the fields of a MovieDatePickerFragment and routes four view
 * clicks to its handler methods. The constructor looks up each view by id, and ButterKnife's Utils
 * throws if a required view is absent or has the wrong type. The four clickable views are also
 * kept in private fields so that unbind can detach their listeners later. unbind clears every
 * field it set and may be called only once per binding.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;

public class MovieDatePickerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its guard against a second call.
   */
  private MovieDatePickerFragment target;

  /**
   * Holds the buy-now view only so unbind can remove its click listener.
   */
  private View view7f0a00c6;

  private View view7f0a0144;

  private View view7f0a049d;

  private View view7f0a049e;

  public MovieDatePickerFragment_ViewBinding(final MovieDatePickerFragment target, View source) {
    this.target = target;

    View view;
    target.llNoShowTimeSelected = Utils.findRequiredViewAsType(source, R.id.ll_no_show_time_selected, "field 'llNoShowTimeSelected'", LinearLayout.class);
    target.llLegends = Utils.findRequiredViewAsType(source, R.id.ll_legends, "field 'llLegends'", LinearLayout.class);
    target.tvTotalTicketAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_ticket_amount, "field 'tvTotalTicketAmount'", TextView.class);
    target.tvNoOfTickets = Utils.findRequiredViewAsType(source, R.id.tv_no_of_tickets, "field 'tvNoOfTickets'", TextView.class);
    // A single lookup serves both the btnBuyNow field and the click binding, so the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.btnBuyNow, "field 'btnBuyNow' and method 'onBuyNowClick'");
    target.btnBuyNow = Utils.castView(view, R.id.btnBuyNow, "field 'btnBuyNow'", IMERedButtonV2.class);
    view7f0a00c6 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onBuyNowClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyNowClick();
      }
    });
    target.movieTimer = Utils.findRequiredViewAsType(source, R.id.tv_movietimer, "field 'movieTimer'", TextView.class);
    target.selectedSeats = Utils.findRequiredViewAsType(source, R.id.tv_selectedSeat, "field 'selectedSeats'", TextView.class);
    target.selectedSeatLayout = Utils.findRequiredViewAsType(source, R.id.ll_selectedSeatLayout, "field 'selectedSeatLayout'", LinearLayout.class);
    target.llBottomLayoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomLayoutContainer'", LinearLayout.class);
    target.tvMovieDate = Utils.findRequiredViewAsType(source, R.id.tv_movie_date, "field 'tvMovieDate'", TextView.class);
    target.tvMovieTime = Utils.findRequiredViewAsType(source, R.id.tv_movie_time, "field 'tvMovieTime'", TextView.class);
    target.tvTheatreNameLocation = Utils.findRequiredViewAsType(source, R.id.tv_theatre_name_location, "field 'tvTheatreNameLocation'", TextView.class);
    target.seatCategorySP = Utils.findRequiredViewAsType(source, R.id.sp_seatCategory, "field 'seatCategorySP'", Spinner.class);
    // The root container gets no fragment field; this lookup exists only to attach onRootClick.
    view = Utils.findRequiredView(source, R.id.cl_movie_ticket_root, "method 'onRootClick'");
    view7f0a0144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClick();
      }
    });
    // Each zoom control is bound to its own handler, and its view is stored for later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.iv_zoomeIn, "method 'zoomInSeatLayout'");
    view7f0a049d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zoomInSeatLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoomeOut, "method 'zoomOutSeatLayout'");
    view7f0a049e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zoomOutSeatLayout();
      }
    });
  }

  @Override
  public void unbind() {
    MovieDatePickerFragment target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call hits the guard above.
    this.target = null;

    target.llNoShowTimeSelected = null;
    target.llLegends = null;
    target.tvTotalTicketAmount = null;
    target.tvNoOfTickets = null;
    target.btnBuyNow = null;
    target.movieTimer = null;
    target.selectedSeats = null;
    target.selectedSeatLayout = null;
    target.llBottomLayoutContainer = null;
    target.tvMovieDate = null;
    target.tvMovieTime = null;
    target.tvTheatreNameLocation = null;
    target.seatCategorySP = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable.
    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
    view7f0a0144.setOnClickListener(null);
    view7f0a0144 = null;
    view7f0a049d.setOnClickListener(null);
    view7f0a049d = null;
    view7f0a049e.setOnClickListener(null);
    view7f0a049e = null;
  }
}
