/*
 * Connects MyAgentDetailFragment's four @BindView fields to views under the given root and later
 * detaches them. The constructor looks up each id and casts the view to the field's type, throwing
 * if a view is missing or has another type. unbind nulls the fields and works only once per
 * binding.
 */
package com.velvivan.imepaymerchant.features.myagents.mycustomerdetail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class MyAgentDetailFragment_ViewBinding implements Unbinder {
  private MyAgentDetailFragment target;

  public MyAgentDetailFragment_ViewBinding(MyAgentDetailFragment target, View source) {
    this.target = target;

    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tvAgentName, "field 'tvAgentName'", NunitoSemiBoldTextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", NunitoRegularTextView.class);
    target.ivEditProfile = Utils.findRequiredViewAsType(source, R.id.ivEditProfile, "field 'ivEditProfile'", LinearLayout.class);
    target.rvAgentDetail = Utils.findRequiredViewAsType(source, R.id.rvAgentDetail, "field 'rvAgentDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAgentDetailFragment target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgentName = null;
    target.tvMobileNumber = null;
    target.ivEditProfile = null;
    target.rvAgentDetail = null;
  }
}
