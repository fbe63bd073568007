/*
 * Connects a MerchantBottomSheetDialogFragment to the views of its inflated layout and later
 * detaches them. The constructor looks up fourteen views by resource id under the given source
 * view and stores each one in a field of the fragment. unbind clears those fields again. The
 * fields are usable only between construction and unbind, and unbind may run only once.
 */
package com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and release all of its
 * views through one call.
 */
public class MerchantBottomSheetDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MerchantBottomSheetDialogFragment target;

  /**
   * source must be a root view that contains every id below. findRequiredView and
   * findRequiredViewAsType throw IllegalStateException when a view is missing or, for the typed
   * form, is of another class, and the quoted field text goes into that message.
   */
  public MerchantBottomSheetDialogFragment_ViewBinding(MerchantBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    target.restaurantPayFormContainer = Utils.findRequiredViewAsType(source, R.id.restaurantPayFormContainer, "field 'restaurantPayFormContainer'", LinearLayout.class);
    target.restaurantPayName = Utils.findRequiredViewAsType(source, R.id.restaurantPayName, "field 'restaurantPayName'", NunitoSemiBoldTextView.class);
    target.restaurantPayAmountEditText = Utils.findRequiredViewAsType(source, R.id.restaurantPayAmountEditText, "field 'restaurantPayAmountEditText'", ImePayEditText.class);
    // The field and id names differ here: cashbackTextWrapper is read from
    // inputRestaurantCashbackAmountWrapper, so renaming either side means changing this line too.
    target.cashbackTextWrapper = Utils.findRequiredViewAsType(source, R.id.inputRestaurantCashbackAmountWrapper, "field 'cashbackTextWrapper'", TextInputLayout.class);
    target.restaurantCashbackAmountEditText = Utils.findRequiredViewAsType(source, R.id.restaurantCashbackAmountEditText, "field 'restaurantCashbackAmountEditText'", ImePayEditText.class);
    target.inputRestaurantPayAmountEditText = Utils.findRequiredViewAsType(source, R.id.inputRestaurantPayAmountEditText, "field 'inputRestaurantPayAmountEditText'", TextInputLayout.class);
    target.restaurantPayReferenceEditText = Utils.findRequiredViewAsType(source, R.id.restaurantPayReferenceEditText, "field 'restaurantPayReferenceEditText'", ImePayEditText.class);
    target.inputRestaurantPayReferenceEditText = Utils.findRequiredViewAsType(source, R.id.inputRestaurantPayReferenceEditText, "field 'inputRestaurantPayReferenceEditText'", TextInputLayout.class);
    target.restaurantProceedBtn = Utils.findRequiredViewAsType(source, R.id.restaurantProceedBtn, "field 'restaurantProceedBtn'", IMERedButton.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", LinearLayout.class);
    // cashbackCheckBox likewise comes from a differently named id,
    // inputRestaurantCashbackAmountCheckBox.
    target.cashbackCheckBox = Utils.findRequiredViewAsType(source, R.id.inputRestaurantCashbackAmountCheckBox, "field 'cashbackCheckBox'", CheckBox.class);
    target.merchantCashbackNoteLinearLayout = Utils.findRequiredViewAsType(source, R.id.merchantCashbackNoteLinearLayout, "field 'merchantCashbackNoteLinearLayout'", LinearLayout.class);
    // This is an untyped lookup, so serviceChargeView stays a plain View whatever class the layout
    // gives that container.
    target.serviceChargeView = Utils.findRequiredView(source, R.id.serviceChargeMessageContainer, "field 'serviceChargeView'");
    target.serviceChargeText = Utils.findRequiredViewAsType(source, R.id.serviceChargeMessageText, "field 'serviceChargeText'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantBottomSheetDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder drops its link to the fragment and any later unbind hits the
    // check above.
    this.target = null;

    // Nulling every view field lets the view tree be released while the fragment object lives on.
    // Code that reads these fields after unbind sees null.
    target.restaurantPayFormContainer = null;
    target.restaurantPayName = null;
    target.restaurantPayAmountEditText = null;
    target.cashbackTextWrapper = null;
    target.restaurantCashbackAmountEditText = null;
    target.inputRestaurantPayAmountEditText = null;
    target.restaurantPayReferenceEditText = null;
    target.inputRestaurantPayReferenceEditText = null;
    target.restaurantProceedBtn = null;
    target.backButton = null;
    target.cashbackCheckBox = null;
    target.merchantCashbackNoteLinearLayout = null;
    target.serviceChargeView = null;
    target.serviceChargeText = null;
  }
}
