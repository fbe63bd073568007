/*
 * Wires PrevilageCardConfirmFragment to its layout with ButterKnife. Two views are assigned to
 * fields, and five get debounced click listeners for the yes, no, root, explore and cancel
 * handlers. Each clicked view is stored so unbind can detach its listener, after which the fields
 * and the target are cleared.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class PrevilageCardConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already removed.
   */
  private PrevilageCardConfirmFragment target;

  private View view2131364848;

  private View view2131364572;

  private View view2131363477;

  private View view2131364062;

  private View view2131364853;

  public PrevilageCardConfirmFragment_ViewBinding(PrevilageCardConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if bottomLayout or text2 is missing from the layout or has another type.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.descLbl = Utils.findRequiredViewAsType(source, R.id.text2, "field 'descLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onYes'");
    view2131364848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onNo'");
    view2131364572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNo();
      }
    });
    // parentLayout gets a listener even though its handler is empty, which keeps the root
    // clickable.
    view = Utils.findRequiredView(source, R.id.parentLayout, "method 'onParentClick'");
    view2131363477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView3, "method 'onExplore'");
    view2131364062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onCancelClick'");
    view2131364853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrevilageCardConfirmFragment target = this.target;
    // Guards against running unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.descLbl = null;

    // Each listener is removed before its reference is set to null.
    view2131364848.setOnClickListener(null);
    view2131364848 = null;
    view2131364572.setOnClickListener(null);
    view2131364572 = null;
    view2131363477.setOnClickListener(null);
    view2131363477 = null;
    view2131364062.setOnClickListener(null);
    view2131364062 = null;
    view2131364853.setOnClickListener(null);
    view2131364853 = null;
  }
}
