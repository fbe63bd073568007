/*
 * Fills the seven ButterKnife fields of a GenericMerchantItemViewHolder from the source view and
 * clears them on unbind. Each lookup checks both that the id exists and that the view is of the
 * stated class, including the two Nunito text view types. A layout that uses a different class for
 * one of these ids therefore fails here, at construction.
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

public class GenericMerchantItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder again; it is the sole state of this object.
   */
  private GenericMerchantItemViewHolder target;

  public GenericMerchantItemViewHolder_ViewBinding(GenericMerchantItemViewHolder target,
      View source) {
    this.target = target;

    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantName, "field 'merchantName'", NunitoRegularTextView.class);
    target.merchantDistance = Utils.findRequiredViewAsType(source, R.id.merchantDistance, "field 'merchantDistance'", NunitoRegularTextView.class);
    // This field must be a NunitoSemiBoldTextView, while the other three texts must be
    // NunitoRegularTextView, so the layout has to use those exact classes for these ids.
    target.merchantOfferTextView = Utils.findRequiredViewAsType(source, R.id.merchantOfferTextView, "field 'merchantOfferTextView'", NunitoSemiBoldTextView.class);
    target.merchantShortDescription = Utils.findRequiredViewAsType(source, R.id.merchantShortDescription, "field 'merchantShortDescription'", NunitoRegularTextView.class);
    target.merchantOfferLayout = Utils.findRequiredViewAsType(source, R.id.merchantOfferLayout, "field 'merchantOfferLayout'", LinearLayout.class);
    target.merchantImage = Utils.findRequiredViewAsType(source, R.id.merchantImage, "field 'merchantImage'", ImageView.class);
    target.merchantItemLayout = Utils.findRequiredViewAsType(source, R.id.merchantItemLayout, "field 'merchantItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GenericMerchantItemViewHolder target = this.target;
    // Guards against unbinding twice: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the holder's fields are null, so its setters would throw NullPointerException
    // if called.
    target.merchantName = null;
    target.merchantDistance = null;
    target.merchantOfferTextView = null;
    target.merchantShortDescription = null;
    target.merchantOfferLayout = null;
    target.merchantImage = null;
    target.merchantItemLayout = null;
  }
}
