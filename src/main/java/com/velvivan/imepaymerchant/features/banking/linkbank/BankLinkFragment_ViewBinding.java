/*
 * Connects BankLinkFragment's view fields to the views inside a given root view, and later
 * releases them. The constructor looks up each view by resource id, checks it against the field's
 * widget type and stores it on the target fragment. unbind sets every one of those fields back to
 * null and forgets the target, so a binding can be cleared only once. The constructor must have
 * run before unbind, and a second unbind throws.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class BankLinkFragment_ViewBinding implements Unbinder {
   /**
    * The fragment whose fields are filled. It becomes null once unbind has run, and that null is
    * how a repeated unbind is detected.
    */
   private BankLinkFragment target;

   /**
    * All twenty lookups run against source in order. Each one throws an exception naming its field
    * if the id is absent or the view has a different type, so a layout missing any of these ids
    * fails here and not later in the fragment.
    */
   public BankLinkFragment_ViewBinding(BankLinkFragment target, View source) {
      this.target = target;
      // The first eight lookups form four pairs of a TextInputLayout wrapper and its EditText:
      // first name, last name, account number and account number confirmation.
      target.accFirstNameWrapper = Utils.findRequiredViewAsType(source, R.id.linkBankAccFirstNameWrapper, "field 'accFirstNameWrapper'", TextInputLayout.class);
      target.accFirstNameEdTxt = Utils.findRequiredViewAsType(source, R.id.linkBankAccFirstNameEdTxt, "field 'accFirstNameEdTxt'", EditText.class);
      target.accLastNameWrapper = Utils.findRequiredViewAsType(source, R.id.linkBankAccLastNameWrapper, "field 'accLastNameWrapper'", TextInputLayout.class);
      target.accLastNameEdTxt = Utils.findRequiredViewAsType(source, R.id.linkBankAccLastNameEdTxt, "field 'accLastNameEdTxt'", EditText.class);
      target.accountNoWrapper = Utils.findRequiredViewAsType(source, R.id.linkBankAccountNoWrapper, "field 'accountNoWrapper'", TextInputLayout.class);
      target.accountNoEdTxt = Utils.findRequiredViewAsType(source, R.id.linkBankAccountNoEdTxt, "field 'accountNoEdTxt'", EditText.class);
      target.accVerifyWrapper = Utils.findRequiredViewAsType(source, R.id.linkBankAccountNoVerifyWrapper, "field 'accVerifyWrapper'", TextInputLayout.class);
      target.accVerifyEdTxt = Utils.findRequiredViewAsType(source, R.id.linkBankAccountNoVerifyEdTxt, "field 'accVerifyEdTxt'", EditText.class);
      // This lookup uses the untyped lookup, so the field stays a plain View and any widget class
      // with this id is accepted; viewAdjuster below works the same way.
      target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.linkBankFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
      target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.linkBankProceedBtn, "field 'proceedBtn'", Button.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPaySourceRecyclerView, "field 'recyclerView'", RecyclerView.class);
      target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      target.viewAdjuster = Utils.findRequiredView(source, R.id.viewAdjuster, "field 'viewAdjuster'");
      target.bankImage = Utils.findRequiredViewAsType(source, R.id.bankSelectImageView, "field 'bankImage'", ImageView.class);
      target.bankText = Utils.findRequiredViewAsType(source, R.id.bankSelectTitleTxtView, "field 'bankText'", TextView.class);
      // The four CustomOuterInput views are bound in addition to the wrapper and edit text pairs
      // above, so the layout must contain both sets of ids.
      target.coiFirstName = Utils.findRequiredViewAsType(source, R.id.coi_firstName, "field 'coiFirstName'", CustomOuterInput.class);
      target.coiLastname = Utils.findRequiredViewAsType(source, R.id.coi_lastName, "field 'coiLastname'", CustomOuterInput.class);
      target.coiAccount = Utils.findRequiredViewAsType(source, R.id.coi_accountNumber, "field 'coiAccount'", CustomOuterInput.class);
      target.coiconfirm = Utils.findRequiredViewAsType(source, R.id.coi_confirm, "field 'coiconfirm'", CustomOuterInput.class);
      target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
   }

   @Override
   public void unbind() {
      // The target is read into a local variable before this.target is cleared, so the lines below
      // can still reach the fragment's fields.
      BankLinkFragment target = this.target;
      if(target != null) {
         // Clearing this.target first sends any later call to the else branch.
         this.target = null;
         // Each of the twenty fields set in the constructor is nulled here, so the fragment no
         // longer holds the old view tree.
         target.accFirstNameWrapper = null;
         target.accFirstNameEdTxt = null;
         target.accLastNameWrapper = null;
         target.accLastNameEdTxt = null;
         target.accountNoWrapper = null;
         target.accountNoEdTxt = null;
         target.accVerifyWrapper = null;
         target.accVerifyEdTxt = null;
         target.bottomSheetProceedContainer = null;
         target.proceedBtn = null;
         target.recyclerView = null;
         target.scrollView = null;
         target.viewAdjuster = null;
         target.bankImage = null;
         target.bankText = null;
         target.coiFirstName = null;
         target.coiLastname = null;
         target.coiAccount = null;
         target.coiconfirm = null;
         target.fab = null;
      } else {
         // A second unbind on the same binding ends up here.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
