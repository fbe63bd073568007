/*
 * Finds the carousel list and the title view of a PromotionViewHolder by id and stores them in its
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

public class PromotionViewHolder_ViewBinding implements Unbinder {
  private PromotionViewHolder target;

  public PromotionViewHolder_ViewBinding(PromotionViewHolder target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.promotionRecyclerView, "field 'bannerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw.
    this.target = null;

    target.bannerView = null;
    target.title = null;
  }
}
