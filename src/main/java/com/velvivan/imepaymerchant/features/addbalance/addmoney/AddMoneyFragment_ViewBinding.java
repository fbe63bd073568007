/*
 * Binds the fragment's annotated view fields to views found in the given root view, and unbind
 * clears them again. Each lookup passes the field name as a description to Utils.findRequiredView
 * or findRequiredViewAsType.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoney;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;

public class AddMoneyFragment_ViewBinding implements Unbinder {
  private AddMoneyFragment target;

  /**
   * Must run on the UI thread, and all five lookups need views with these ids inside source.
   */
  @UiThread
  public AddMoneyFragment_ViewBinding(AddMoneyFragment target, View source) {
    this.target = target;

    target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.addMoneyAmountWrapper, "field 'amountWrapper'", TextInputLayout.class);
    target.amountEdTxt = Utils.findRequiredViewAsType(source, R.id.addMoneyAmountEdTxt, "field 'amountEdTxt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.addMoneyFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.addMoneyProceedBtn, "field 'proceedBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoneyFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.amountWrapper = null;
    target.amountEdTxt = null;
    target.recyclerView = null;
    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
  }
}
