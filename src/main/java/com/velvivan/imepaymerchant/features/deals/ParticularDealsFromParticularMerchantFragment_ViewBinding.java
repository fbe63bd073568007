/*
 * Connects ParticularDealsFromParticularMerchantFragment's annotated fields to views in an
 * inflated layout, and its onViewClicked handler to the redeem button. The constructor looks up
 * each view by id and fails when one is missing or has the wrong type. unbind later nulls those
 * fields and removes the click listener. Each instance can be unbound only once.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class ParticularDealsFromParticularMerchantFragment_ViewBinding implements Unbinder {
  private ParticularDealsFromParticularMerchantFragment target;

  /**
   * Keeps the redeem button so unbind can remove the listener from the same view it was set on.
   */
  private View view2131363604;

  public ParticularDealsFromParticularMerchantFragment_ViewBinding(
      final ParticularDealsFromParticularMerchantFragment target, View source) {
    this.target = target;

    View view;
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productDealsSpecial = Utils.findRequiredViewAsType(source, R.id.product_deals_special, "field 'productDealsSpecial'", TextView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'productDescription'", TextView.class);
    // Found as a plain View first because it serves both as the typed button field and as the
    // click listener host.
    view = Utils.findRequiredView(source, R.id.redeemInStoreProceedBtn, "field 'redeemInStoreProceedBtn' and method 'onViewClicked'");
    target.redeemInStoreProceedBtn = Utils.castView(view, R.id.redeemInStoreProceedBtn, "field 'redeemInStoreProceedBtn'", IMERedButton.class);
    view2131363604 = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.linear_image_layout, "field 'bannerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParticularDealsFromParticularMerchantFragment target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productDealsSpecial = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productDescription = null;
    target.redeemInStoreProceedBtn = null;
    target.bannerLayout = null;

    view2131363604.setOnClickListener(null);
    view2131363604 = null;
  }
}
