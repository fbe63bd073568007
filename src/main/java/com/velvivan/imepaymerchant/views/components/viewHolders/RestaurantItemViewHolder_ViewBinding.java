/*
 * Binds RestaurantItemViewHolder's eight fields to views in the item layout by id and releases
 * them in unbind. The lookups for the Nunito text views request those exact classes, so the layout
 * must declare those types at these ids.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class RestaurantItemViewHolder_ViewBinding implements Unbinder {
  private RestaurantItemViewHolder target;

  public RestaurantItemViewHolder_ViewBinding(RestaurantItemViewHolder target, View source) {
    this.target = target;

    // Each call fails with an exception naming the quoted field when the id is missing from source
    // or the view found cannot be cast to the given class.
    target.restaurantName = Utils.findRequiredViewAsType(source, R.id.restaurantName, "field 'restaurantName'", NunitoRegularTextView.class);
    target.restaurantDistance = Utils.findRequiredViewAsType(source, R.id.restaurantDistance, "field 'restaurantDistance'", NunitoRegularTextView.class);
    target.restaurantOfferTextView = Utils.findRequiredViewAsType(source, R.id.restaurantOfferTextView, "field 'restaurantOfferTextView'", NunitoSemiBoldTextView.class);
    target.restaurantShortDescription = Utils.findRequiredViewAsType(source, R.id.restaurantShortDescription, "field 'restaurantShortDescription'", NunitoRegularTextView.class);
    target.restaurantOfferLayout = Utils.findRequiredViewAsType(source, R.id.restaurantOfferLayout, "field 'restaurantOfferLayout'", LinearLayout.class);
    target.restaurantImage = Utils.findRequiredViewAsType(source, R.id.restaurantImage, "field 'restaurantImage'", ImageView.class);
    target.restaurantItemLayout = Utils.findRequiredViewAsType(source, R.id.restaurantItemLayout, "field 'restaurantItemLayout'", LinearLayout.class);
    // merchantNameShortTxtView is requested as a plain TextView, unlike the Nunito fields above.
    target.merchantNameShortTxtView = Utils.findRequiredViewAsType(source, R.id.merchantNameShortTxtView, "field 'merchantNameShortTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    RestaurantItemViewHolder target = this.target;
    // Prevents a second unbind. target is cleared just after this check, and then every field is
    // nulled so the holder no longer references its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantName = null;
    target.restaurantDistance = null;
    target.restaurantOfferTextView = null;
    target.restaurantShortDescription = null;
    target.restaurantOfferLayout = null;
    target.restaurantImage = null;
    target.restaurantItemLayout = null;
    target.merchantNameShortTxtView = null;
  }
}
