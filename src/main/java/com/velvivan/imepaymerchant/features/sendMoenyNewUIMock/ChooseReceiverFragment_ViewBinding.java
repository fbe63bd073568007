/*
 * Binds ChooseReceiverFragment's recycler view and two buttons, and sends clicks on both buttons,
 * each through its own debouncing listener, to the fragment's single onClick. That method tells
 * the buttons apart by view id.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class ChooseReceiverFragment_ViewBinding implements Unbinder {
  private ChooseReceiverFragment target;

  /**
   * The button views are kept in these two fields so unbind can detach their listeners.
   */
  private View view7f0a00de;

  private View view7f0a00d4;

  @UiThread
  public ChooseReceiverFragment_ViewBinding(final ChooseReceiverFragment target, View source) {
    this.target = target;

    View view;
    target.rvSenderList = Utils.findRequiredViewAsType(source, R.id.rv_receiver_list, "field 'rvSenderList'", RecyclerView.class);
    // The error text names both the field and the method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.btn_new_receiver, "field 'btnNewReceiver' and method 'onClick'");
    target.btnNewReceiver = Utils.castView(view, R.id.btn_new_receiver, "field 'btnNewReceiver'", NunitoRegularTextView.class);
    view7f0a00de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The confirm button is bound to the field proceedButton and shares the same onClick as the
    // new-receiver button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'proceedButton' and method 'onClick'");
    target.proceedButton = Utils.castView(view, R.id.btn_confirm, "field 'proceedButton'", NunitoRegularTextView.class);
    view7f0a00d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseReceiverFragment target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSenderList = null;
    target.btnNewReceiver = null;
    target.proceedButton = null;

    // Removing both listeners stops late clicks from calling onClick after the fields have been
    // set to null.
    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
    view7f0a00d4.setOnClickListener(null);
    view7f0a00d4 = null;
  }
}
