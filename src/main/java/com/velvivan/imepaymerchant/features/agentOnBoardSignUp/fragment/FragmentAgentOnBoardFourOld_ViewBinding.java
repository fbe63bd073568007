/*
 * Binds the document-entry screen's views to the fragment and routes five clicks to its handlers.
 * The constructor looks up fourteen required views by id, assigns them to the fragment's fields,
 * and attaches debounced click listeners to five more views; unbind reverses all of this, and it
 * may run only once. The clickable views are kept in fields so unbind can detach their listeners.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;

public class FragmentAgentOnBoardFourOld_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private FragmentAgentOnBoardFourOld target;

  /**
   * Kept so unbind can remove the submit listener; the other view fields below serve the same
   * purpose for the four sample labels.
   */
  private View view7f0a0807;

  private View view7f0a0aef;

  private View view7f0a0b46;

  private View view7f0a0b45;

  private View view7f0a0999;

  public FragmentAgentOnBoardFourOld_ViewBinding(final FragmentAgentOnBoardFourOld target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted string names the field in that error.
    target.panNumber = Utils.findRequiredViewAsType(source, R.id.panNumber, "field 'panNumber'", EditText.class);
    target.registrationNumber = Utils.findRequiredViewAsType(source, R.id.registrationNumber, "field 'registrationNumber'", EditText.class);
    target.citizenNumber = Utils.findRequiredViewAsType(source, R.id.citizenNumber, "field 'citizenNumber'", EditText.class);
    target.issueDate = Utils.findRequiredViewAsType(source, R.id.issueDate, "field 'issueDate'", EditText.class);
    target.issuedPlace = Utils.findRequiredViewAsType(source, R.id.issuedPlace, "field 'issuedPlace'", EditText.class);
    target.panNumberLayout = Utils.findRequiredViewAsType(source, R.id.layoutPanNumber, "field 'panNumberLayout'", TextInputLayout.class);
    target.registrationLayout = Utils.findRequiredViewAsType(source, R.id.layoutRegistrationNumber, "field 'registrationLayout'", TextInputLayout.class);
    target.citizenNumberLayout = Utils.findRequiredViewAsType(source, R.id.layoutCitizenNumber, "field 'citizenNumberLayout'", TextInputLayout.class);
    target.issueDateLayout = Utils.findRequiredViewAsType(source, R.id.layoutIssueDate, "field 'issueDateLayout'", TextInputLayout.class);
    target.issuePlaceLayout = Utils.findRequiredViewAsType(source, R.id.layoutIssuePlace, "field 'issuePlaceLayout'", TextInputLayout.class);
    target.imgPan = Utils.findRequiredViewAsType(source, R.id.imgPan, "field 'imgPan'", ImageView.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.imgFront, "field 'imgFront'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgCompanyRegisterDocument = Utils.findRequiredViewAsType(source, R.id.imgCompanyRegisterDocument, "field 'imgCompanyRegisterDocument'", ImageView.class);
    // The local view variable is reused for each clickable view, so each one must be stored in its
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.selfVerificationSaveAndContinueOne, "method 'onSubmitClick'");
    view7f0a0807 = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap on submit
    // calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // Routes taps on the PAN/VAT label to onSampleClickPhoto; the next three follow the same
    // pattern for the front, back and company registration labels.
    view = Utils.findRequiredView(source, R.id.tv_panVat, "method 'onSampleClickPhoto'");
    view7f0a0aef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleClickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sampleFront, "method 'onSampleFront'");
    view7f0a0b46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sampleBack, "method 'onSampleBack'");
    view7f0a0b45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_CompanyRegister, "method 'onSampleCompanyREGNDoc'");
    view7f0a0999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleCompanyREGNDoc();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAgentOnBoardFourOld target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call fails at the check above.
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds the old views.
    target.panNumber = null;
    target.registrationNumber = null;
    target.citizenNumber = null;
    target.issueDate = null;
    target.issuedPlace = null;
    target.panNumberLayout = null;
    target.registrationLayout = null;
    target.citizenNumberLayout = null;
    target.issueDateLayout = null;
    target.issuePlaceLayout = null;
    target.imgPan = null;
    target.imgFront = null;
    target.imgBack = null;
    target.imgCompanyRegisterDocument = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the fragment.
    view7f0a0807.setOnClickListener(null);
    view7f0a0807 = null;
    view7f0a0aef.setOnClickListener(null);
    view7f0a0aef = null;
    view7f0a0b46.setOnClickListener(null);
    view7f0a0b46 = null;
    view7f0a0b45.setOnClickListener(null);
    view7f0a0b45 = null;
    view7f0a0999.setOnClickListener(null);
    view7f0a0999 = null;
  }
}
