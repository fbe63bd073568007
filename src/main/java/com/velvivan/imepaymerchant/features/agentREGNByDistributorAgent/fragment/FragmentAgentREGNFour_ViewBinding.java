/*
 * Binds the document-upload fragment's views. Ten input, image and button views are looked up by
 * id and assigned onto the fragment's fields, and four sample text views get click listeners that
 * call the fragment's sample handlers. The constructor needs an inflated layout that holds every
 * id, because each lookup is required. unbind reverses this: it clears the fragment's fields and
 * detaches the listeners so the views stop referencing the fragment.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class FragmentAgentREGNFour_ViewBinding implements Unbinder {
  private FragmentAgentREGNFour target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvPanVat;

  private View tvSampleFront;

  private View tvSampleBack;

  private View tvCompanyRegister;

  public FragmentAgentREGNFour_ViewBinding(final FragmentAgentREGNFour target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.inputPanNumber = Utils.findRequiredViewAsType(source, R.id.input_panNumber, "field 'inputPanNumber'", CustomOuterInput.class);
    target.inputRegNumber = Utils.findRequiredViewAsType(source, R.id.input_regNumber, "field 'inputRegNumber'", CustomOuterInput.class);
    target.inputCitizenNumber = Utils.findRequiredViewAsType(source, R.id.input_citizenship_number, "field 'inputCitizenNumber'", CustomOuterInput.class);
    target.inputCitizenShipIssuedDate = Utils.findRequiredViewAsType(source, R.id.input_citizenship_issued_date, "field 'inputCitizenShipIssuedDate'", CustomOuterInput.class);
    target.inputCitizenShipIssuedPlace = Utils.findRequiredViewAsType(source, R.id.input_citizenship_issued_place, "field 'inputCitizenShipIssuedPlace'", CustomOuterInput.class);
    target.imgPan = Utils.findRequiredViewAsType(source, R.id.imgPan, "field 'imgPan'", ImageView.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.imgFront, "field 'imgFront'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgCompanyRegisterDocument = Utils.findRequiredViewAsType(source, R.id.imgCompanyRegisterDocument, "field 'imgCompanyRegisterDocument'", ImageView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    // For click targets only the view itself is needed, so findRequiredView is used without a type
    // check, and the quoted text names the handler method for the error.
    view = Utils.findRequiredView(source, R.id.tv_panVat, "method 'onSampleClickPhoto'");
    tvPanVat = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onSampleClickPhoto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleClickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sampleFront, "method 'onSampleFront'");
    tvSampleFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sampleBack, "method 'onSampleBack'");
    tvSampleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_CompanyRegister, "method 'onSampleCompanyREGNDoc'");
    tvCompanyRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSampleCompanyREGNDoc();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAgentREGNFour target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPanNumber = null;
    target.inputRegNumber = null;
    target.inputCitizenNumber = null;
    target.inputCitizenShipIssuedDate = null;
    target.inputCitizenShipIssuedPlace = null;
    target.imgPan = null;
    target.imgFront = null;
    target.imgBack = null;
    target.imgCompanyRegisterDocument = null;
    target.fab = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so removing them lets the views release the fragment.
    tvPanVat.setOnClickListener(null);
    tvPanVat = null;
    tvSampleFront.setOnClickListener(null);
    tvSampleFront = null;
    tvSampleBack.setOnClickListener(null);
    tvSampleBack = null;
    tvCompanyRegister.setOnClickListener(null);
    tvCompanyRegister = null;
  }
}
