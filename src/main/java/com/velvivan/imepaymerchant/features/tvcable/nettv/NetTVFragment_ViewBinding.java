/*
 * Attaches eight NetTVFragment fields to views found by id in a given root view, and clears them
 * in unbind. Each lookup fails if its id is absent, and the typed lookups also fail on a class
 * mismatch, so the layout must contain all eight views. No click listeners are bound here; the
 * fragment sets its own in onStart.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class NetTVFragment_ViewBinding implements Unbinder {
  private NetTVFragment target;

  public NetTVFragment_ViewBinding(NetTVFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.netTvTitle, "field 'title'", NunitoRegularTextView.class);
    // Bound as a plain View because the fragment uses it only to get its BottomSheetBehavior.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.tvCableFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.tvCableProceedBtn, "field 'proceedBtn'", Button.class);
    target.customerUsernameWrapper = Utils.findRequiredViewAsType(source, R.id.netTvCustomerUsernameWrapper, "field 'customerUsernameWrapper'", TextInputLayout.class);
    target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.netTvAmountWrapper, "field 'amountWrapper'", TextInputLayout.class);
    target.subisuCustomerUsernameEdTxt = Utils.findRequiredViewAsType(source, R.id.netTvCustomerUsernameEdTxt, "field 'subisuCustomerUsernameEdTxt'", EditText.class);
    target.subisuAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.netTvAmountEdTxt, "field 'subisuAmountEdTxt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NetTVFragment target = this.target;
    // unbind works once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.title = null;
    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
    target.customerUsernameWrapper = null;
    target.amountWrapper = null;
    target.subisuCustomerUsernameEdTxt = null;
    target.subisuAmountEdTxt = null;
    target.recyclerView = null;
  }
}
