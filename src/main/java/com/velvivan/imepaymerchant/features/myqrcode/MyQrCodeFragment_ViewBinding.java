/*
 * Connects the QR fragment's six view fields to their views in the inflated layout and clears them
 * again on unbind.
 */
package com.velvivan.imepaymerchant.features.myqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class MyQrCodeFragment_ViewBinding implements Unbinder {
  private MyQrCodeFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes binding fail at once
   * with a message naming the field, instead of leaving the field null.
   */
  public MyQrCodeFragment_ViewBinding(MyQrCodeFragment target, View source) {
    this.target = target;

    target.barCodeImage = Utils.findRequiredViewAsType(source, R.id.recieveMoneyQRImgView, "field 'barCodeImage'", ImageView.class);
    target.progressBarContainer = Utils.findRequiredView(source, R.id.progressbarContainer, "field 'progressBarContainer'");
    target.tv_self_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_self_customer_name, "field 'tv_self_customer_name'", TextView.class);
    target.tv_self_customer_msisdn = Utils.findRequiredViewAsType(source, R.id.tv_self_customer_msisdn, "field 'tv_self_customer_msisdn'", NunitoRegularTextView.class);
    target.yourmobileLbl = Utils.findRequiredViewAsType(source, R.id.mobilelbl, "field 'yourmobileLbl'", TextView.class);
    target.qrLayout = Utils.findRequiredViewAsType(source, R.id.qrLayout, "field 'qrLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyQrCodeFragment target = this.target;
    // Unbinding works once. Because target is dropped first, a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be released while the fragment object lives
    // on.
    target.barCodeImage = null;
    target.progressBarContainer = null;
    target.tv_self_customer_name = null;
    target.tv_self_customer_msisdn = null;
    target.yourmobileLbl = null;
    target.qrLayout = null;
  }
}
