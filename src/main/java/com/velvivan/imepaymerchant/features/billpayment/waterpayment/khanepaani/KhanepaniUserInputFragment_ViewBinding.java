/*
 * Binds the fragment's annotated view fields: the constructor finds each id inside the given root
 * view and assigns it, and unbind clears the fields again. ButterKnife.bind in onViewCreated
 * creates this binder; until then the fields are null.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;

public class KhanepaniUserInputFragment_ViewBinding implements Unbinder {
  private KhanepaniUserInputFragment target;

  public KhanepaniUserInputFragment_ViewBinding(KhanepaniUserInputFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout. The type-checked variants also
    // throw when the view is not of the expected class, and the quoted field name appears in that
    // error.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.khanepaniUserInputFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.khanepaniUserInputProceedBtn, "field 'proceedBtn'", Button.class);
    target.accNoWrapper = Utils.findRequiredViewAsType(source, R.id.khanepaniUserInputAccNoIdWrapper, "field 'accNoWrapper'", TextInputLayout.class);
    target.accNoEdTxt = Utils.findRequiredViewAsType(source, R.id.khanepaniUserInputAccNoIdEdTxt, "field 'accNoEdTxt'", EditText.class);
    target.neaLocationSpinner = Utils.findRequiredViewAsType(source, R.id.khanepaniUserInputLocationSpinner, "field 'neaLocationSpinner'", Spinner.class);
    target.recentView = Utils.findRequiredViewAsType(source, R.id.recentView, "field 'recentView'", RecentView.class);
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
  }

  @Override
  public void unbind() {
    KhanepaniUserInputFragment target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after unbinding.
    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
    target.accNoWrapper = null;
    target.accNoEdTxt = null;
    target.neaLocationSpinner = null;
    target.recentView = null;
    target.offerView = null;
  }
}
