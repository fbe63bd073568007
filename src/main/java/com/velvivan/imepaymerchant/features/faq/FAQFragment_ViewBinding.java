/*
 * Binds FAQFragment's three text view fields to ids in its layout and clears them again on unbind.
 * A second unbind throws, because the target reference is dropped on the first.
 */
package com.velvivan.imepaymerchant.features.faq;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class FAQFragment_ViewBinding implements Unbinder {
  private FAQFragment target;

  public FAQFragment_ViewBinding(FAQFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view found is not a NunitoRegularTextView.
    target.fd2 = Utils.findRequiredViewAsType(source, R.id.fd2, "field 'fd2'", NunitoRegularTextView.class);
    target.fd3 = Utils.findRequiredViewAsType(source, R.id.fd3, "field 'fd3'", NunitoRegularTextView.class);
    target.fd7 = Utils.findRequiredViewAsType(source, R.id.fd7, "field 'fd7'", NunitoRegularTextView.class);
  }

  @Override
  public void unbind() {
    FAQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fd2 = null;
    target.fd3 = null;
    target.fd7 = null;
  }
}
