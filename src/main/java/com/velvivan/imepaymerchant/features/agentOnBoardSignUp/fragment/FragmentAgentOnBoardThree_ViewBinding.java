/*
 * Connects FragmentAgentOnBoardThree to its layout. The constructor looks up the three inputs and
 * the next button by id, assigns them to the fragment's fields, and wires the skip view's click to
 * onSkipClick. unbind() reverses this and may run only once.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class FragmentAgentOnBoardThree_ViewBinding implements Unbinder {
  private FragmentAgentOnBoardThree target;

  /**
   * Kept so that unbind() can remove the click listener set on it.
   */
  private View tvSkip;

  public FragmentAgentOnBoardThree_ViewBinding(final FragmentAgentOnBoardThree target, View source) {
    this.target = target;

    View view;
    target.coiBankName = Utils.findRequiredViewAsType(source, R.id.coi_bankName, "field 'coiBankName'", CustomOuterInput.class);
    target.coiAccountNumber = Utils.findRequiredViewAsType(source, R.id.coi_accountNumber, "field 'coiAccountNumber'", CustomOuterInput.class);
    target.coiBankAccountName = Utils.findRequiredViewAsType(source, R.id.coi_bankAccountName, "field 'coiBankAccountName'", CustomOuterInput.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onSkipClick'");
    tvSkip = view;
    // A debouncing listener, so rapid repeat taps do not call onSkipClick again in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAgentOnBoardThree target = this.target;
    // A second unbind() fails here because target was cleared on the first call.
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
