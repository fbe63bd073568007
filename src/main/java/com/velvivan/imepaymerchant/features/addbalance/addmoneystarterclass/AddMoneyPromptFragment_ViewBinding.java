/*
 * Connects AddMoneyPromptFragment to its inflated layout: the constructor finds three views for
 * the fragment's fields and hooks seven tappable layouts to its click handlers, keeping each one
 * so unbind can detach it. unbind clears the fragment's fields and listeners and drops the target,
 * after which a second call fails.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoneystarterclass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class AddMoneyPromptFragment_ViewBinding implements Unbinder {
  private AddMoneyPromptFragment target;

  private View bankListLayout;

  private View mobileBankingLayout;

  private View cardLayout;

  private View viaBank;

  private View nchlLayout;

  private View nearByAgentLayout;

  private View addMoneyFromLinkedBank;

  @UiThread
  public AddMoneyPromptFragment_ViewBinding(final AddMoneyPromptFragment target, View source) {
    this.target = target;

    View view;
    target.nearByAgentTitle = Utils.findRequiredViewAsType(source, R.id.addMoneyPromptNearbyTitleTxtView, "field 'nearByAgentTitle'", TextView.class);
    target.imeControlViewContainer = Utils.findRequiredViewAsType(source, R.id.imeControlLayout, "field 'imeControlViewContainer'", ViewGroup.class);
    target.linkedBankRecyclerView = Utils.findRequiredViewAsType(source, R.id.linkedBankRecyclerView, "field 'linkedBankRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bankListLayout, "method 'onBankListClick'");
    bankListLayout = view;
    // The debouncing listener ignores a tap that arrives right after another, so a double tap
    // starts one handler call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobilebankingLayout, "method 'onMobileBankingClick'");
    mobileBankingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileBankingClick();
      }
    });
    // The card layout is wired to onSCTClick.
    view = Utils.findRequiredView(source, R.id.cardLayout, "method 'onSCTClick'");
    cardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSCTClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.viaBank, "method 'onViaBankCLick'");
    viaBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViaBankCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nchlLayout, "method 'onNCHLClicked'");
    nchlLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNCHLClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.nearByAgentlLayout, "method 'onNearByAgentClicked'");
    nearByAgentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearByAgentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.addMoneyFromLinkedBank, "method 'onLinkedBank'");
    addMoneyFromLinkedBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkedBank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoneyPromptFragment target = this.target;
    // A second unbind throws, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearByAgentTitle = null;
    target.imeControlViewContainer = null;
    target.linkedBankRecyclerView = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // fragment through the anonymous listeners.
    bankListLayout.setOnClickListener(null);
    bankListLayout = null;
    mobileBankingLayout.setOnClickListener(null);
    mobileBankingLayout = null;
    cardLayout.setOnClickListener(null);
    cardLayout = null;
    viaBank.setOnClickListener(null);
    viaBank = null;
    nchlLayout.setOnClickListener(null);
    nchlLayout = null;
    nearByAgentLayout.setOnClickListener(null);
    nearByAgentLayout = null;
    addMoneyFromLinkedBank.setOnClickListener(null);
    addMoneyFromLinkedBank = null;
  }
}
