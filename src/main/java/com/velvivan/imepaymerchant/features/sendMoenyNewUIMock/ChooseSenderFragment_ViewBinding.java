/*
 * Connects ChooseSenderFragment's three view fields to views in the given layout and routes clicks
 * on the new-sender and confirm buttons to the fragment's onClick. The constructor binds; unbind
 * clears the fields and listeners and may run only once.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class ChooseSenderFragment_ViewBinding implements Unbinder {
  private ChooseSenderFragment target;

  private View view7f0a00df;

  private View view7f0a00d4;

  /**
   * Each required lookup throws if the id is absent from source, and the message names the field
   * or method involved.
   */
  public ChooseSenderFragment_ViewBinding(final ChooseSenderFragment target, View source) {
    this.target = target;

    View view;
    target.rvSenderList = Utils.findRequiredViewAsType(source, R.id.rv_sender_list, "field 'rvSenderList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_new_sender, "field 'btnNewSender' and method 'onClick'");
    target.btnNewSender = Utils.castView(view, R.id.btn_new_sender, "field 'btnNewSender'", NunitoRegularTextView.class);
    view7f0a00df = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'proceedButton' and method 'onClick'");
    target.proceedButton = Utils.castView(view, R.id.btn_confirm, "field 'proceedButton'", NunitoRegularTextView.class);
    view7f0a00d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSenderFragment target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSenderList = null;
    target.btnNewSender = null;
    target.proceedButton = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    view7f0a00df.setOnClickListener(null);
    view7f0a00df = null;
    view7f0a00d4.setOnClickListener(null);
    view7f0a00d4 = null;
  }
}
