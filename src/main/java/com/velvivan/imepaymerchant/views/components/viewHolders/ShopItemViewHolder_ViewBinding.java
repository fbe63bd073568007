/*
 * Connects ShopItemViewHolder's seven fields to views in the item layout and nulls them in unbind.
 * The constructor and unbind cover the same fields, so adding a bound field to the holder means
 * adding a line to each.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class ShopItemViewHolder_ViewBinding implements Unbinder {
  private ShopItemViewHolder target;

  public ShopItemViewHolder_ViewBinding(ShopItemViewHolder target, View source) {
    this.target = target;

    // The ids are shared with the restaurant row, and this lookup demands NunitoRegularTextView; a
    // layout with a plain TextView at this id fails with the quoted field name.
    target.restaurantName = Utils.findRequiredViewAsType(source, R.id.restaurantName, "field 'restaurantName'", NunitoRegularTextView.class);
    target.restaurantDistance = Utils.findRequiredViewAsType(source, R.id.restaurantDistance, "field 'restaurantDistance'", NunitoRegularTextView.class);
    target.restaurantOfferTextView = Utils.findRequiredViewAsType(source, R.id.restaurantOfferTextView, "field 'restaurantOfferTextView'", NunitoSemiBoldTextView.class);
    target.restaurantShortDescription = Utils.findRequiredViewAsType(source, R.id.restaurantShortDescription, "field 'restaurantShortDescription'", NunitoRegularTextView.class);
    target.restaurantOfferLayout = Utils.findRequiredViewAsType(source, R.id.restaurantOfferLayout, "field 'restaurantOfferLayout'", LinearLayout.class);
    target.restaurantImage = Utils.findRequiredViewAsType(source, R.id.restaurantImage, "field 'restaurantImage'", ImageView.class);
    target.restaurantItemLayout = Utils.findRequiredViewAsType(source, R.id.restaurantItemLayout, "field 'restaurantItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopItemViewHolder target = this.target;
    // Throws on a repeated unbind; target is nulled before the fields, so any later call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.restaurantName = null;
    target.restaurantDistance = null;
    target.restaurantOfferTextView = null;
    target.restaurantShortDescription = null;
    target.restaurantOfferLayout = null;
    target.restaurantImage = null;
    target.restaurantItemLayout = null;
  }
}
