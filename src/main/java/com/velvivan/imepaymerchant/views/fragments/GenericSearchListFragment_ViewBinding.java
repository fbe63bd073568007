/*
 * Binds the search fragment's views by resource id into its fields, routes root-layout taps to
 * onViewClicked through a debounced listener, and later releases those references. The constructor
 * does every lookup once; unbind clears the fields and detaches the click listener, and it may run
 * only once per instance.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvivan.imepaymerchant.R;

public class GenericSearchListFragment_ViewBinding implements Unbinder {
  private GenericSearchListFragment target;

  private View rootLayoutView;

  public GenericSearchListFragment_ViewBinding(GenericSearchListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the view tree or the view has a
    // different type, naming the field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_country, "field 'etSearch'", EditText.class);
    target.recentItemHeader = Utils.findRequiredViewAsType(source, R.id.tv_popular_countries, "field 'recentItemHeader'", TextView.class);
    target.allItemHeader = Utils.findRequiredViewAsType(source, R.id.tv_all_countries, "field 'allItemHeader'", TextView.class);
    target.recentItemRv = Utils.findRequiredViewAsType(source, R.id.popularCountriesRv, "field 'recentItemRv'", RecyclerView.class);
    target.allItemRv = Utils.findRequiredViewAsType(source, R.id.allCountriesRv, "field 'allItemRv'", RecyclerView.class);
    // The root view is kept in rootLayoutView so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout' and method 'onViewClicked'");
    target.rootLayout = Utils.castView(view, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    rootLayoutView = view;
    // DebouncingOnClickListener drops a tap that arrives right after a previous one, so
    // onViewClicked is not called twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.linRecent = Utils.findRequiredViewAsType(source, R.id.lin_recent, "field 'linRecent'", LinearLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    GenericSearchListFragment target = this.target;
    // A second unbind on the same instance throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recentItemHeader = null;
    target.allItemHeader = null;
    target.recentItemRv = null;
    target.allItemRv = null;
    target.rootLayout = null;
    target.linRecent = null;
    target.collapsingToolbar = null;
    target.appbar = null;

    // Detaching the listener drops the last reference from the view back to the fragment.
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
