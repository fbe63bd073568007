/*
 * Looks up the traveller counter's seven views in an inflated layout and stores them in the
 * target's fields, then clears those fields again on unbind. The constructor does all lookups at
 * once, and unbind may be called only once per binding.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;

public class AirlineTravellerCounter_ViewBinding implements Unbinder {
  private AirlineTravellerCounter target;

  /**
   * Each lookup fails with the quoted field name if the id is missing from the source view or the
   * view there has another type, so the layout must contain all seven ids.
   */
  public AirlineTravellerCounter_ViewBinding(AirlineTravellerCounter target, View source) {
    this.target = target;

    target.ivChildAdd = Utils.findRequiredViewAsType(source, R.id.iv_child_add, "field 'ivChildAdd'", ImageView.class);
    target.ivChildRemove = Utils.findRequiredViewAsType(source, R.id.iv_child_remove, "field 'ivChildRemove'", ImageView.class);
    target.ivAdultAdd = Utils.findRequiredViewAsType(source, R.id.iv_adult_add, "field 'ivAdultAdd'", ImageView.class);
    target.ivAdultRemove = Utils.findRequiredViewAsType(source, R.id.iv_adult_remove, "field 'ivAdultRemove'", ImageView.class);
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tv_child_count, "field 'tvChildCount'", NumitoBoldTextView.class);
    target.tvAdultCount = Utils.findRequiredViewAsType(source, R.id.tv_adult_count, "field 'tvAdultCount'", NumitoBoldTextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", IMERedButtonV2.class);
  }

  @Override
  public void unbind() {
    AirlineTravellerCounter target = this.target;
    // A second unbind throws instead of quietly succeeding, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChildAdd = null;
    target.ivChildRemove = null;
    target.ivAdultAdd = null;
    target.ivAdultRemove = null;
    target.tvChildCount = null;
    target.tvAdultCount = null;
    target.btnDone = null;
  }
}
