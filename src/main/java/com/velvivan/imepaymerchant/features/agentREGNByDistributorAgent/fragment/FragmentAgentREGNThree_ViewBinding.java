/*
 * Binds the fragment's views for ButterKnife: the constructor looks up the three inputs and the
 * fab by ID into the fragment's fields. It also attaches a debounced click listener on the skip
 * view that calls onSkipClick. unbind() reverses both steps and may run only once.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class FragmentAgentREGNThree_ViewBinding implements Unbinder {
  private FragmentAgentREGNThree target;

  private View tvSkip;

  public FragmentAgentREGNThree_ViewBinding(FragmentAgentREGNThree target, View source) {
    this.target = target;

    target.coiBankName = Utils.findRequiredViewAsType(source, R.id.coi_bankName, "field 'coiBankName'", CustomOuterInput.class);
    target.coiAccountNumber = Utils.findRequiredViewAsType(source, R.id.coi_accountNumber, "field 'coiAccountNumber'", CustomOuterInput.class);
    target.coiBankAccountName = Utils.findRequiredViewAsType(source, R.id.coi_bankAccountName, "field 'coiBankAccountName'", CustomOuterInput.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    View view;
    // findRequiredView throws if the layout lacks tv_skip. The view is kept so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onSkipClick'");
    tvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAgentREGNThree target = this.target;
    // A second unbind fails here, which is why the fragment nulls its Unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coiBankName = null;
    target.coiAccountNumber = null;
    target.coiBankAccountName = null;
    target.fab = null;

    tvSkip.setOnClickListener(null);
    tvSkip = null;
  }
}
