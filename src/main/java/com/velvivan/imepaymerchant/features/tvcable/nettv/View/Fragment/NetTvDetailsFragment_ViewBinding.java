/*
 * Binds the fragment's annotated fields to views found in the given root and routes proceed button
 * clicks to onViewClicked. The constructor fills every field and attaches the click listener;
 * unbind sets those fields to null and detaches the listener, and it may be called only once.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.View.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class NetTvDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private NetTvDetailsFragment target;

  private View view7f0a06d7;

  @UiThread
  public NetTvDetailsFragment_ViewBinding(final NetTvDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type.
    target.netTvPackageDetailContainer = Utils.findRequiredViewAsType(source, R.id.netTvPackageDetailContainer, "field 'netTvPackageDetailContainer'", RelativeLayout.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.netTvDetailsPackageNameTitleTextView, "field 'tvPackageName'", NunitoSemiBoldTextView.class);
    target.tvPackageDuration = Utils.findRequiredViewAsType(source, R.id.netTvDetailsPackageDurationTextView, "field 'tvPackageDuration'", NunitoSemiBoldTextView.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.netTvDetailsAmountEditText, "field 'inputAmount'", CustomOuterInput.class);
    target.coiPackage = Utils.findRequiredViewAsType(source, R.id.coi_package, "field 'coiPackage'", CustomOuterInput.class);
    target.coiSelectDevice = Utils.findRequiredViewAsType(source, R.id.coi_select_device, "field 'coiSelectDevice'", CustomOuterInput.class);
    target.coiOffer = Utils.findRequiredViewAsType(source, R.id.coi_offer, "field 'coiOffer'", CustomOuterInput.class);
    // The proceed button serves as both a field and a click source, so it is also kept in
    // view7f0a06d7 to remove the listener later.
    view = Utils.findRequiredView(source, R.id.proceedBtn, "field 'proceedBtn' and method 'onViewClicked'");
    target.proceedBtn = Utils.castView(view, R.id.proceedBtn, "field 'proceedBtn'", IMERedButtonV2.class);
    view7f0a06d7 = view;
    // The debouncing listener from ButterKnife filters rapid repeat clicks, so onViewClicked runs
    // only once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetTvDetailsFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netTvPackageDetailContainer = null;
    target.tvPackageName = null;
    target.tvPackageDuration = null;
    target.inputAmount = null;
    target.coiPackage = null;
    target.coiSelectDevice = null;
    target.coiOffer = null;
    target.proceedBtn = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbinding.
    view7f0a06d7.setOnClickListener(null);
    view7f0a06d7 = null;
  }
}
