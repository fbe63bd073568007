/*
 * Binds the views of AddNewSenderReceiverFragment by resource id into its fields and sends
 * proceed-button clicks, debounced, to onViewClicked. unbind undoes both steps and may run only
 * once.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class AddNewSenderReceiverFragment_ViewBinding implements Unbinder {
  private AddNewSenderReceiverFragment target;

  private View view7f0a02a1;

  @UiThread
  public AddNewSenderReceiverFragment_ViewBinding(final AddNewSenderReceiverFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.senderReceiverMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'senderReceiverMobileNumber'", CustomOuterInput.class);
    target.senderReceiverFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'senderReceiverFullName'", CustomOuterInput.class);
    target.inputIssuedId = Utils.findRequiredViewAsType(source, R.id.input_issued_id, "field 'inputIssuedId'", CustomOuterInput.class);
    target.senderReceiverDocumentIdOrGender = Utils.findRequiredViewAsType(source, R.id.document_id_or_select_gender, "field 'senderReceiverDocumentIdOrGender'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onViewClicked'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    // The proceed view is kept here so unbind can remove its click listener later.
    view7f0a02a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewSenderReceiverFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after unbinding.
    target.senderReceiverMobileNumber = null;
    target.senderReceiverFullName = null;
    target.inputIssuedId = null;
    target.senderReceiverDocumentIdOrGender = null;
    target.proceedButton = null;

    // Removing the listener stops a late click from reaching a fragment whose fields are now null.
    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
  }
}
