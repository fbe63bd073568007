/*
 * Binds MembershipInfoFragment's view field: the constructor finds tv_point_history in the
 * inflated view and assigns it. unbind() clears it again and throws IllegalStateException on a
 * second call, because the first call nulls the target reference.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class MembershipInfoFragment_ViewBinding implements Unbinder {
  private MembershipInfoFragment target;

  public MembershipInfoFragment_ViewBinding(MembershipInfoFragment target, View source) {
    this.target = target;

    target.tvPointHistory = Utils.findRequiredViewAsType(source, R.id.tv_point_history, "field 'tvPointHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    MembershipInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPointHistory = null;
  }
}
