/*
 * Wires the PrabhuTvHomeFragment's views into its fields when constructed, and unbind reverses
 * that. The constructor looks up each required view in source, and a missing id fails at once. The
 * fab gets a debounced click listener. unbind clears the fields and detaches the listener, and it
 * may run only once per binding.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.View;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Binding for PrabhuTvHomeFragment (layout fragment_prabhu_tv_home), created by ButterKnife.bind;
 * the fab click calls onViewClicked.
 */
public class PrabhuTvHomeFragment_ViewBinding implements Unbinder {
  private PrabhuTvHomeFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields have been nulled.
   */
  private View fabView;

  public PrabhuTvHomeFragment_ViewBinding(final PrabhuTvHomeFragment target, View source) {
    this.target = target;

    View view;
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.inputCasId = Utils.findRequiredViewAsType(source, R.id.input_customer_id, "field 'inputCasId'", CustomOuterInput.class);
    target.inputCustomerNumber = Utils.findRequiredViewAsType(source, R.id.input_customer_number, "field 'inputCustomerNumber'", CustomOuterInput.class);
    // The fab is fetched as a plain View because the same object fills the field and takes the
    // listener; the cast on the next line checks its type.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    fabView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrabhuTvHomeFragment target = this.target;
    // target is nulled just below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favLayout = null;
    target.recentContainer = null;
    target.inputCasId = null;
    target.inputCustomerNumber = null;
    target.fab = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
