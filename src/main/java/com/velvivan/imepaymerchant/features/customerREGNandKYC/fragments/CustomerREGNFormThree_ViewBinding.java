/*
 * Connects the registration form fragment to the views of its inflated layout: the constructor
 * looks up each view by resource id, casts it, stores it in a field of the target, and installs
 * click listeners that forward to the target's handler methods. The target and every view that got
 * a listener are kept in this binder's private fields. That shared state lets unbind later null
 * the target's fields, detach each listener and drop its own references. Each binder is built once
 * per layout and unbound at most once; a second unbind throws.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the instance returned at bind time and
 * calls unbind when its views go away.
 */
public class CustomerREGNFormThree_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * were already cleared.
   */
  private CustomerREGNFormThree target;

  /**
   * Keeps the profile image view only so unbind can detach its click listener, because unbind
   * nulls target.profilePic before reaching the listener step.
   */
  private View view7f0a036b;

  /**
   * Skip button view, kept for the same listener cleanup in unbind.
   */
  private View view7f0a0b87;

  /**
   * The next four fields hold the licence, citizenship, passport and national id card views, which
   * all forward to one handler.
   */
  private View view7f0a0ab6;

  private View view7f0a09f5;

  private View view7f0a0af5;

  private View view7f0a0ad5;

  /**
   * From here down, the fields hold the views for the sample, preview, done and bottom-touch
   * listeners; these views have no field on the target, so this is their only stored reference.
   */
  private View view7f0a0b47;

  private View view7f0a0b46;

  private View view7f0a0b45;

  private View view7f0a0b14;

  private View view7f0a0b12;

  private View view7f0a0b10;

  private View view7f0a0a51;

  private View view7f0a043b;

  /**
   * Each lookup searches source, so source must be the root view that contains all these ids; a
   * missing id or a view of the wrong class throws IllegalStateException and stops binding part
   * way. target is final so the anonymous listeners can capture it.
   */
  public CustomerREGNFormThree_ViewBinding(final CustomerREGNFormThree target, View source) {
    this.target = target;

    // Reused scratch variable for every view that needs both a target field and a click listener,
    // or only a listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class; the quoted text
    // only names the field in the exception message if the lookup or cast fails.
    target.selfVerificationSaveAndContinueThree = Utils.findRequiredViewAsType(source, R.id.selfVerificationSaveAndContinueThree, "field 'selfVerificationSaveAndContinueThree'", RelativeLayout.class);
    target.tv_document_front = Utils.findRequiredViewAsType(source, R.id.tv_document_front, "field 'tv_document_front'", TextView.class);
    target.tv_document_back = Utils.findRequiredViewAsType(source, R.id.tv_document_back, "field 'tv_document_back'", TextView.class);
    target.tv_exp_date_label = Utils.findRequiredViewAsType(source, R.id.tv_exp_date_label, "field 'tv_exp_date_label'", TextView.class);
    target.input_layout_beneficiary_name = Utils.findRequiredViewAsType(source, R.id.input_layout_beneficiary_name, "field 'input_layout_beneficiary_name'", TextInputLayout.class);
    target.input_layout_id_issue_place = Utils.findRequiredViewAsType(source, R.id.input_layout_id_issue_place, "field 'input_layout_id_issue_place'", TextInputLayout.class);
    target.input_beneficiary_name = Utils.findRequiredViewAsType(source, R.id.input_beneficiary_name, "field 'input_beneficiary_name'", EditText.class);
    target.id_issue_date = Utils.findRequiredViewAsType(source, R.id.id_issue_date, "field 'id_issue_date'", EditText.class);
    target.input_id_issue_place = Utils.findRequiredViewAsType(source, R.id.input_id_issue_place, "field 'input_id_issue_place'", EditText.class);
    target.et_issue_year = Utils.findRequiredViewAsType(source, R.id.et_issue_year, "field 'et_issue_year'", EditText.class);
    target.et_issue_month = Utils.findRequiredViewAsType(source, R.id.et_issue_month, "field 'et_issue_month'", EditText.class);
    target.et_issue_day = Utils.findRequiredViewAsType(source, R.id.et_issue_day, "field 'et_issue_day'", EditText.class);
    target.et_expiry_year = Utils.findRequiredViewAsType(source, R.id.et_expiry_year, "field 'et_expiry_year'", EditText.class);
    target.et_expiry_month = Utils.findRequiredViewAsType(source, R.id.et_expiry_month, "field 'et_expiry_month'", EditText.class);
    target.et_expiry_day = Utils.findRequiredViewAsType(source, R.id.et_expiry_day, "field 'et_expiry_day'", EditText.class);
    target.spinnerBeneficiaryRelation = Utils.findRequiredViewAsType(source, R.id.spinnerBeneficiaryRelation, "field 'spinnerBeneficiaryRelation'", Spinner.class);
    target.spinner_BS_AD = Utils.findRequiredViewAsType(source, R.id.spinner_BS_AD, "field 'spinner_BS_AD'", Spinner.class);
    target.spinnerIdType = Utils.findRequiredViewAsType(source, R.id.spinnerIdType, "field 'spinnerIdType'", Spinner.class);
    target.img_document_front = Utils.findRequiredViewAsType(source, R.id.img_document_front, "field 'img_document_front'", ImageView.class);
    target.img_document_back = Utils.findRequiredViewAsType(source, R.id.img_document_back, "field 'img_document_back'", ImageView.class);
    // The field name and the id differ here: benificaryNameLayout is bound to
    // R.id.benificaryLayout, so renaming the field does not touch the layout.
    target.benificaryNameLayout = Utils.findRequiredViewAsType(source, R.id.benificaryLayout, "field 'benificaryNameLayout'", LinearLayout.class);
    target.benificaryRelLayout = Utils.findRequiredViewAsType(source, R.id.benificaryRelLayout, "field 'benificaryRelLayout'", LinearLayout.class);
    // idTypeLayout and dateFormatLayout likewise map to ids with other spellings,
    // identificationTypeLayout and dateformatLayout.
    target.idTypeLayout = Utils.findRequiredViewAsType(source, R.id.identificationTypeLayout, "field 'idTypeLayout'", LinearLayout.class);
    target.dateFormatLayout = Utils.findRequiredViewAsType(source, R.id.dateformatLayout, "field 'dateFormatLayout'", LinearLayout.class);
    target.issueDateLayout = Utils.findRequiredViewAsType(source, R.id.issueDateLayout, "field 'issueDateLayout'", LinearLayout.class);
    target.document1 = Utils.findRequiredViewAsType(source, R.id.document1Layout, "field 'document1'", RelativeLayout.class);
    target.document2 = Utils.findRequiredViewAsType(source, R.id.document2Layout, "field 'document2'", RelativeLayout.class);
    target.profilePicLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profilePicLayout'", RelativeLayout.class);
    // Looked up untyped first because the same view is both stored in a field and given a
    // listener; castView then applies the type check, and the message names both uses for the
    // error case.
    view = Utils.findRequiredView(source, R.id.img_profile_image, "field 'profilePic' and method 'onProfilePicClick'");
    target.profilePic = Utils.castView(view, R.id.img_profile_image, "field 'profilePic'", ImageView.class);
    // Saved before the listener is set so unbind can reach the view even after target.profilePic
    // is cleared.
    view7f0a036b = view;
    // DebouncingOnClickListener swallows a repeat click that comes before it re-enables itself, so
    // a fast double tap runs onProfilePicClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePicClick();
      }
    });
    target.dateformatGroup = Utils.findRequiredViewAsType(source, R.id.date_format_group, "field 'dateformatGroup'", RadioGroup.class);
    target.expiryLayoutBS = Utils.findRequiredViewAsType(source, R.id.expiry_layout_bs, "field 'expiryLayoutBS'", TextInputLayout.class);
    target.expirtyBSMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_id_expiry_date_bs, "field 'expirtyBSMainLayout'", RelativeLayout.class);
    // expiryBSEdt is bound to R.id.dob, not to an expiry-named id, and must be an ImePayEditText
    // or the cast fails.
    target.expiryBSEdt = Utils.findRequiredViewAsType(source, R.id.dob, "field 'expiryBSEdt'", ImePayEditText.class);
    target.issueLayoutBS = Utils.findRequiredViewAsType(source, R.id.issue_layout_bs, "field 'issueLayoutBS'", TextInputLayout.class);
    // issueBSEdt comes from R.id.issueEdt, also of type ImePayEditText.
    target.issueBSEdt = Utils.findRequiredViewAsType(source, R.id.issueEdt, "field 'issueBSEdt'", ImePayEditText.class);
    target.rbAD = Utils.findRequiredViewAsType(source, R.id.rb_ad, "field 'rbAD'", RadioButton.class);
    target.rbBS = Utils.findRequiredViewAsType(source, R.id.rb_bs, "field 'rbBS'", RadioButton.class);
    // Same field-plus-listener pattern as the profile image; clicks go to onSkipClick with no
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'skipNow' and method 'onSkipClick'");
    target.skipNow = Utils.castView(view, R.id.tv_skip, "field 'skipNow'", TextView.class);
    view7f0a0b87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mainLayout'", LinearLayout.class);
    target.editIconPP = Utils.findRequiredViewAsType(source, R.id.iv_editIconPP, "field 'editIconPP'", ImageView.class);
    target.editIconFront = Utils.findRequiredViewAsType(source, R.id.iv_editIconFront, "field 'editIconFront'", ImageView.class);
    target.editIconBack = Utils.findRequiredViewAsType(source, R.id.iv_editIconBack, "field 'editIconBack'", ImageView.class);
    target.ll_id_expiry_date_BS = Utils.findRequiredViewAsType(source, R.id.ll_id_expiry_date_BS, "field 'll_id_expiry_date_BS'", LinearLayout.class);
    target.ll_id_issue_date_BS = Utils.findRequiredViewAsType(source, R.id.ll_id_issue_date_BS, "field 'll_id_issue_date_BS'", LinearLayout.class);
    target.ll_id_expiry_date = Utils.findRequiredViewAsType(source, R.id.ll_id_expiry_date, "field 'll_id_expiry_date'", LinearLayout.class);
    target.rl_id_issue_date = Utils.findRequiredViewAsType(source, R.id.rl_id_issue_date, "field 'rl_id_issue_date'", RelativeLayout.class);
    target.rl_id_expiry_date = Utils.findRequiredViewAsType(source, R.id.rl_id_expiry_date, "field 'rl_id_expiry_date'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // Licence, citizenship, passport and national id card all call onDocumentTypeClick, and each
    // passes the clicked view so that one handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_licence, "field 'licence' and method 'onDocumentTypeClick'");
    target.licence = Utils.castView(view, R.id.tv_licence, "field 'licence'", TextView.class);
    view7f0a0ab6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, here the licence TextView.
        target.onDocumentTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_citizenship, "field 'citizenShip' and method 'onDocumentTypeClick'");
    target.citizenShip = Utils.castView(view, R.id.tv_citizenship, "field 'citizenShip'", TextView.class);
    view7f0a09f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passport, "field 'passport' and method 'onDocumentTypeClick'");
    target.passport = Utils.castView(view, R.id.tv_passport, "field 'passport'", TextView.class);
    view7f0a0af5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nationalIdCard, "field 'nationalIdCard' and method 'onDocumentTypeClick'");
    target.nationalIdCard = Utils.castView(view, R.id.tv_nationalIdCard, "field 'nationalIdCard'", TextView.class);
    view7f0a0ad5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentTypeClick(p0);
      }
    });
    target.ppLayout = Utils.findRequiredViewAsType(source, R.id.ppLayout, "field 'ppLayout'", RelativeLayout.class);
    // The five CustomOuterInput fields hold the project's own compound input views, looked up and
    // cast like the framework widgets.
    target.inputDocumentType = Utils.findRequiredViewAsType(source, R.id.input_document_type, "field 'inputDocumentType'", CustomOuterInput.class);
    target.inputIdNumber = Utils.findRequiredViewAsType(source, R.id.input_id_number, "field 'inputIdNumber'", CustomOuterInput.class);
    target.inputDateFormat = Utils.findRequiredViewAsType(source, R.id.input_date_format, "field 'inputDateFormat'", CustomOuterInput.class);
    target.inputExpiryDate = Utils.findRequiredViewAsType(source, R.id.input_expiry_date, "field 'inputExpiryDate'", CustomOuterInput.class);
    target.inputIssueDate = Utils.findRequiredViewAsType(source, R.id.input_issue_date, "field 'inputIssueDate'", CustomOuterInput.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // Listener-only binding: no target field receives this view, so view7f0a0b47 is the only
    // handle unbind has for removing its listener.
    view = Utils.findRequiredView(source, R.id.tv_samplePP, "method 'onSampleClickPhoto'");
    view7f0a0b47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleClickPhoto();
      }
    });
    // Front and back sample views each call their own handler rather than a shared one.
    view = Utils.findRequiredView(source, R.id.tv_sampleFront, "method 'onSampleClickFront'");
    view7f0a0b46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleClickFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sampleBack, "method 'onSampleClickBack'");
    view7f0a0b45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleClickBack();
      }
    });
    // The handler name OnPreviewPP starts with a capital letter and must match the target's method
    // exactly.
    view = Utils.findRequiredView(source, R.id.tv_previewPP, "method 'OnPreviewPP'");
    view7f0a0b14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPreviewPP();
      }
    });
    // Preview front and back follow the same listener-only pattern.
    view = Utils.findRequiredView(source, R.id.tv_previewFront, "method 'onPreviewFront'");
    view7f0a0b12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_previewBack, "method 'onPreviewBack'");
    view7f0a0b10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewBack();
      }
    });
    // onDoneCick is called exactly as spelled; the target must declare a method with this name.
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneCick'");
    view7f0a0a51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneCick();
      }
    });
    // Last binding; after this line every stored view field in the binder is non-null, which
    // unbind relies on when it calls setOnClickListener on each one.
    view = Utils.findRequiredView(source, R.id.iv_bottomTouch, "method 'onBottomTouch'");
    view7f0a043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomTouch();
      }
    });
  }

  /**
   * Releases everything the constructor set up; it must run at most once per binder.
   */
  @Override
  public void unbind() {
    CustomerREGNFormThree target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binder no longer refers to the fragment, even though the local copy is
    // still used below.
    this.target = null;

    // Nulling the target's view fields drops its references to the old layout, so the target must
    // not use these fields after unbind until a new binding fills them again.
    target.selfVerificationSaveAndContinueThree = null;
    target.tv_document_front = null;
    target.tv_document_back = null;
    target.tv_exp_date_label = null;
    target.input_layout_beneficiary_name = null;
    target.input_layout_id_issue_place = null;
    target.input_beneficiary_name = null;
    target.id_issue_date = null;
    target.input_id_issue_place = null;
    target.et_issue_year = null;
    target.et_issue_month = null;
    target.et_issue_day = null;
    target.et_expiry_year = null;
    target.et_expiry_month = null;
    target.et_expiry_day = null;
    target.spinnerBeneficiaryRelation = null;
    target.spinner_BS_AD = null;
    target.spinnerIdType = null;
    target.img_document_front = null;
    target.img_document_back = null;
    target.benificaryNameLayout = null;
    target.benificaryRelLayout = null;
    target.idTypeLayout = null;
    target.dateFormatLayout = null;
    target.issueDateLayout = null;
    target.document1 = null;
    target.document2 = null;
    target.profilePicLayout = null;
    target.profilePic = null;
    target.dateformatGroup = null;
    target.expiryLayoutBS = null;
    target.expirtyBSMainLayout = null;
    target.expiryBSEdt = null;
    target.issueLayoutBS = null;
    target.issueBSEdt = null;
    target.rbAD = null;
    target.rbBS = null;
    target.skipNow = null;
    target.mainLayout = null;
    target.editIconPP = null;
    target.editIconFront = null;
    target.editIconBack = null;
    target.ll_id_expiry_date_BS = null;
    target.ll_id_issue_date_BS = null;
    target.ll_id_expiry_date = null;
    target.rl_id_issue_date = null;
    target.rl_id_expiry_date = null;
    target.bottomLayout = null;
    target.licence = null;
    target.citizenShip = null;
    target.passport = null;
    target.nationalIdCard = null;
    target.ppLayout = null;
    target.inputDocumentType = null;
    target.inputIdNumber = null;
    target.inputDateFormat = null;
    target.inputExpiryDate = null;
    target.inputIssueDate = null;
    target.rootLayout = null;

    // Detaching listeners stops clicks on views that are still alive from reaching the unbound
    // target; this uses the binder's own copies because the matching target fields were nulled
    // above.
    view7f0a036b.setOnClickListener(null);
    view7f0a036b = null;
    view7f0a0b87.setOnClickListener(null);
    view7f0a0b87 = null;
    view7f0a0ab6.setOnClickListener(null);
    view7f0a0ab6 = null;
    view7f0a09f5.setOnClickListener(null);
    view7f0a09f5 = null;
    view7f0a0af5.setOnClickListener(null);
    view7f0a0af5 = null;
    view7f0a0ad5.setOnClickListener(null);
    view7f0a0ad5 = null;
    // The sample, preview, done and bottom-touch views have no target field, so these lines are
    // the only place their listeners are removed.
    view7f0a0b47.setOnClickListener(null);
    view7f0a0b47 = null;
    view7f0a0b46.setOnClickListener(null);
    view7f0a0b46 = null;
    view7f0a0b45.setOnClickListener(null);
    view7f0a0b45 = null;
    view7f0a0b14.setOnClickListener(null);
    view7f0a0b14 = null;
    view7f0a0b12.setOnClickListener(null);
    view7f0a0b12 = null;
    view7f0a0b10.setOnClickListener(null);
    view7f0a0b10 = null;
    view7f0a0a51.setOnClickListener(null);
    view7f0a0a51 = null;
    // Last cleanup step; after it the binder holds no view or target references.
    view7f0a043b.setOnClickListener(null);
    view7f0a043b = null;
  }
}
