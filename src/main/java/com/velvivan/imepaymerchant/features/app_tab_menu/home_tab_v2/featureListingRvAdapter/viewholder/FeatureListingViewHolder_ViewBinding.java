/*
 * Looks up the three tile views by id in the item view, assigns them to the holder's fields, and
 * clears those fields again on unbind.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.featureListingRvAdapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class FeatureListingViewHolder_ViewBinding implements Unbinder {
  private FeatureListingViewHolder target;

  public FeatureListingViewHolder_ViewBinding(FeatureListingViewHolder target, View source) {
    this.target = target;

    // Throws if the id is not found or the view has the wrong type; the quoted field name appears
    // in that error.
    target.itemNameTxtView = Utils.findRequiredViewAsType(source, R.id.featureItemNameTxtView, "field 'itemNameTxtView'", TextView.class);
    target.itemImageIconView = Utils.findRequiredViewAsType(source, R.id.featureItemIconImgView, "field 'itemImageIconView'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.featureItemContainer, "field 'view'");
  }

  @Override
  public void unbind() {
    FeatureListingViewHolder target = this.target;
    // A second unbind throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTxtView = null;
    target.itemImageIconView = null;
    target.view = null;
  }
}
