/*
 * Connects a FormBaseInternetPayment to its inflated layout. The constructor finds each required
 * view by ID inside source, stores it in the target's fields, and attaches click handlers to the
 * proceed button and the root layout. unbind() reverses this by clearing the target's fields and
 * detaching both listeners. The binding is created once the layout exists and may be unbound only
 * once; a second unbind() throws.
 */
package com.velvivan.imepaymerchant.features.InternetPayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class FormBaseInternetPayment_ViewBinding implements Unbinder {
  private FormBaseInternetPayment target;

  /**
   * Kept only so unbind() can remove the proceed button's click listener; the target's own field
   * is cleared separately.
   */
  private View proceedBtnView;

  /**
   * The root layout is never stored on the target, so this reference is the only way unbind() can
   * reach it to detach its listener.
   */
  private View rootLayoutView;

  public FormBaseInternetPayment_ViewBinding(final FormBaseInternetPayment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: if the ID is missing from source or the view is not of the given
    // class, it throws with the quoted field name. Layout IDs and these fields must therefore
    // change together.
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", CustomOuterInput.class);
    target.inputPackage = Utils.findRequiredViewAsType(source, R.id.input_package, "field 'inputPackage'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", CustomOuterInput.class);
    target.inputRefrenceId = Utils.findRequiredViewAsType(source, R.id.input_refrence_id, "field 'inputRefrenceId'", CustomOuterInput.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.inputFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'inputFullName'", CustomOuterInput.class);
    target.inputNumber = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'inputNumber'", CustomOuterInput.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    target.logoTitle = Utils.findRequiredViewAsType(source, R.id.logo_title, "field 'logoTitle'", NunitoRegularTextView.class);
    // One view is both the proceedBtn field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedBtn' and method 'onfabClicked'");
    target.proceedBtn = Utils.castView(view, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
    proceedBtnView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a quick double tap runs onfabClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onfabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onViewClicked'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before any cleanup, so a second call fails on the check instead of
    // touching views that are already cleared.
    FormBaseInternetPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputUsername = null;
    target.inputPackage = null;
    target.inputAmount = null;
    target.inputAddress = null;
    target.inputRefrenceId = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.inputFullName = null;
    target.inputNumber = null;
    target.logoImage = null;
    target.logoTitle = null;
    target.proceedBtn = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reach the fragment after unbind.
    proceedBtnView.setOnClickListener(null);
    proceedBtnView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
