/*
 * Finds the nested grid and the title view of a FeatureViewHolder by id and stores them in its
 * fields, failing at once if either is missing or of another type. unbind nulls both fields and
 * throws if it is called again.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class FeatureViewHolder_ViewBinding implements Unbinder {
  private FeatureViewHolder target;

  public FeatureViewHolder_ViewBinding(FeatureViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.featureRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.offerTabMenuItemTitle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    FeatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
