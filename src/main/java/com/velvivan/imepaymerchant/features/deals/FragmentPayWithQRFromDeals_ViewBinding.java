/*
 * Binds the manual-entry button of FragmentPayWithQRFromDeals and routes its clicks to
 * onViewClicked. The button view is kept in a field so that unbind can detach the click listener
 * and drop both references.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;

public class FragmentPayWithQRFromDeals_ViewBinding implements Unbinder {
  private FragmentPayWithQRFromDeals target;

  private View btnEnterManuallyView;

  @UiThread
  public FragmentPayWithQRFromDeals_ViewBinding(final FragmentPayWithQRFromDeals target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_enter_manually, "field 'btnEnterManually' and method 'onViewClicked'");
    target.btnEnterManually = Utils.castView(view, R.id.btn_enter_manually, "field 'btnEnterManually'", IMERedButtonV2.class);
    btnEnterManuallyView = view;
    // The debouncing listener drops further clicks until the main thread has run again, so a quick
    // double tap does not open the payment screen twice.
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
    FragmentPayWithQRFromDeals target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnterManually = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous listener after unbinding.
    btnEnterManuallyView.setOnClickListener(null);
    btnEnterManuallyView = null;
  }
}
