/*
 * Binds ReceiverIdDetailsFragment's date, ID and button views from its layout, and wires three
 * clickable views (proceed, confirm-ID and new-ID) to the fragment's single onClick. Because one
 * method receives all three clicks, it has to tell them apart by the clicked view's id. The
 * constructor assigns the fragment's fields directly, so they must stay non-private and keep these
 * names. unbind nulls every field, removes all three listeners, and throws if called twice.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ReceiverIdDetailsFragment_ViewBinding implements Unbinder {
  private ReceiverIdDetailsFragment target;

  /**
   * Each clickable view is stored so unbind can detach its listener.
   */
  private View view7f0a02a1;

  private View view7f0a00d5;

  private View view7f0a00dd;

  public ReceiverIdDetailsFragment_ViewBinding(final ReceiverIdDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent, so every id bound here must exist in the
    // fragment's layout.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on proceed
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Date rows and their paired BS/AD and plain inputs are bound in birth, issue and expiry
    // order, each name matching a field on the fragment.
    target.linearLayoutBirthdate = Utils.findRequiredViewAsType(source, R.id.ll_birthdate, "field 'linearLayoutBirthdate'", LinearLayout.class);
    target.linearLayoutIssueDate = Utils.findRequiredViewAsType(source, R.id.ll_issue_date, "field 'linearLayoutIssueDate'", LinearLayout.class);
    target.linearLayoutExpiryDate = Utils.findRequiredViewAsType(source, R.id.ll_expiry_date, "field 'linearLayoutExpiryDate'", LinearLayout.class);
    target.inputBirthdateBsAd = Utils.findRequiredViewAsType(source, R.id.input_birthdate_bs_ad, "field 'inputBirthdateBsAd'", CustomOuterInput.class);
    target.inputBirthdate = Utils.findRequiredViewAsType(source, R.id.input_birth_date, "field 'inputBirthdate'", CustomOuterInput.class);
    target.inputIssueDateBsAd = Utils.findRequiredViewAsType(source, R.id.input_issue_date_bs_ad, "field 'inputIssueDateBsAd'", CustomOuterInput.class);
    target.inputIssueDate = Utils.findRequiredViewAsType(source, R.id.input_issue_date, "field 'inputIssueDate'", CustomOuterInput.class);
    target.inputExpiryDateBsAd = Utils.findRequiredViewAsType(source, R.id.input_expiry_date_bs_ad, "field 'inputExpiryDateBsAd'", CustomOuterInput.class);
    target.inputExpiryDate = Utils.findRequiredViewAsType(source, R.id.input_expiry_date, "field 'inputExpiryDate'", CustomOuterInput.class);
    target.inputIdType = Utils.findRequiredViewAsType(source, R.id.input_id_type, "field 'inputIdType'", CustomOuterInput.class);
    target.inputPlaceOfIssuance = Utils.findRequiredViewAsType(source, R.id.input_placeof_issuance, "field 'inputPlaceOfIssuance'", CustomOuterInput.class);
    target.inputIdNumber = Utils.findRequiredViewAsType(source, R.id.input_id_number, "field 'inputIdNumber'", CustomOuterInput.class);
    // Confirm-ID and new-ID are text views acting as buttons, and both go to the same onClick as
    // proceed.
    view = Utils.findRequiredView(source, R.id.btn_confirm_id, "field 'btnConfirmId' and method 'onClick'");
    target.btnConfirmId = Utils.castView(view, R.id.btn_confirm_id, "field 'btnConfirmId'", NunitoRegularTextView.class);
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_id, "field 'btnNewId' and method 'onClick'");
    target.btnNewId = Utils.castView(view, R.id.btn_new_id, "field 'btnNewId'", NunitoRegularTextView.class);
    view7f0a00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button container, picture label and citizenship image are bound without listeners.
    target.linearLayoutButtonContainer = Utils.findRequiredViewAsType(source, R.id.ll_button_container, "field 'linearLayoutButtonContainer'", LinearLayout.class);
    target.tvIdPicture = Utils.findRequiredViewAsType(source, R.id.tv_id_picture, "field 'tvIdPicture'", NunitoRegularTextView.class);
    target.ivCitizenship = Utils.findRequiredViewAsType(source, R.id.iv_citizenship, "field 'ivCitizenship'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ReceiverIdDetailsFragment target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its view references once the view is gone.
    target.proceedButton = null;
    target.linearLayoutBirthdate = null;
    target.linearLayoutIssueDate = null;
    target.linearLayoutExpiryDate = null;
    target.inputBirthdateBsAd = null;
    target.inputBirthdate = null;
    target.inputIssueDateBsAd = null;
    target.inputIssueDate = null;
    target.inputExpiryDateBsAd = null;
    target.inputExpiryDate = null;
    target.inputIdType = null;
    target.inputPlaceOfIssuance = null;
    target.inputIdNumber = null;
    target.btnConfirmId = null;
    target.btnNewId = null;
    target.linearLayoutButtonContainer = null;
    target.tvIdPicture = null;
    target.ivCitizenship = null;

    // Listeners are removed from the stored views so they no longer call into the released
    // fragment.
    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    view7f0a00dd.setOnClickListener(null);
    view7f0a00dd = null;
  }
}
