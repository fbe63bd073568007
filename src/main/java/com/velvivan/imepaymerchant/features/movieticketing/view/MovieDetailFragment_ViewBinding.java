/*
 * Wires a MovieDetailFragment to its inflated layout: the constructor looks up each required view
 * by id, stores it in the fragment's field and gives the collapsing toolbar a click handler that
 * calls onHeaderClick. unbind reverses this by clearing the fields and detaching the listener, so
 * the fragment holds no view references once its view is gone. The constructor must run before the
 * fields are read, and unbind may run only once per binding.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class MovieDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MovieDetailFragment target;

  /**
   * Keeps the collapsing toolbar view so unbind can still reach it and remove its click listener
   * after the fragment's field has been nulled.
   */
  private View view7f09012a;

  public MovieDetailFragment_ViewBinding(final MovieDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the layout, and the typed variant also fails when the view found is of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayoutMovieDates = Utils.findRequiredViewAsType(source, R.id.tab_layout_movie_dates, "field 'tabLayoutMovieDates'", TabLayout.class);
    target.detailsButtonLayout = Utils.findRequiredViewAsType(source, R.id.layoutMovieDetailsButton_layout, "field 'detailsButtonLayout'", RelativeLayout.class);
    // The toolbar is looked up once as a plain View so the same reference serves the field, the
    // click listener and view7f09012a.
    view = Utils.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout' and method 'onHeaderClick'");
    target.collapsingToolbarLayout = Utils.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view7f09012a = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick burst of taps runs
    // onHeaderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hallList, "field 'recyclerView'", RecyclerView.class);
    target.ivMovieBanner = Utils.findRequiredViewAsType(source, R.id.iv_movie_banner, "field 'ivMovieBanner'", ImageView.class);
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", TextView.class);
    target.tvMovieType = Utils.findRequiredViewAsType(source, R.id.tv_movie_type, "field 'tvMovieType'", TextView.class);
    target.tvMovieDuration = Utils.findRequiredViewAsType(source, R.id.tv_movie_duration, "field 'tvMovieDuration'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvNoShowAvailable = Utils.findRequiredViewAsType(source, R.id.tv_no_show_available, "field 'tvNoShowAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieDetailFragment target = this.target;
    // A second unbind call fails here instead of running again on a released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.tabLayoutMovieDates = null;
    target.detailsButtonLayout = null;
    target.collapsingToolbarLayout = null;
    target.recyclerView = null;
    target.ivMovieBanner = null;
    target.tvMovieName = null;
    target.tvMovieType = null;
    target.tvMovieDuration = null;
    target.nestedScrollView = null;
    target.tvNoShowAvailable = null;

    // Removing the listener drops the anonymous class that captured target, which would otherwise
    // keep the fragment reachable from the view.
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
  }
}
