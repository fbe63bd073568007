/*
 * Connects an EvalueTransferFragment to the views inside its inflated layout. The constructor
 * looks up each layout id under the given root view and stores the typed view in the matching
 * fragment field. Later, unbind sets every one of those fields back to null. The binding keeps the
 * fragment in its own field between the two calls, so each binding can be unbound only once.
 */
package com.velvivan.imepaymerchant.features.evaluetransfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class EvalueTransferFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private EvalueTransferFragment target;

  /**
   * Every lookup is required. If an id is missing under source, or the view there is not of the
   * stated class, the lookup throws with the quoted field name in its message. The layout ids and
   * the fragment fields must therefore stay in step.
   */
  public EvalueTransferFragment_ViewBinding(EvalueTransferFragment target, View source) {
    this.target = target;

    target.evalueTransferError = Utils.findRequiredViewAsType(source, R.id.evalueTransferUserError, "field 'evalueTransferError'", NunitoRegularTextView.class);
    target.evalueTransferUserEdTxt = Utils.findRequiredViewAsType(source, R.id.evalueTransferUserEdTxt, "field 'evalueTransferUserEdTxt'", EditText.class);
    target.evalueAmountError = Utils.findRequiredViewAsType(source, R.id.evalueTransferAmountError, "field 'evalueAmountError'", NunitoRegularTextView.class);
    target.evalueAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.evalueTransferAmountEdTxt, "field 'evalueAmountEdTxt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    // This one is fetched as a plain View, so no class check is made for the proceed container.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.evalueProceedContainer, "field 'bottomSheetProceedContainer'");
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.evalueProceedBtn, "field 'proceedBtn'", Button.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.coiReceiver = Utils.findRequiredViewAsType(source, R.id.coi_receiver, "field 'coiReceiver'", CustomOuterInput.class);
    target.coiAmount = Utils.findRequiredViewAsType(source, R.id.coi_amount, "field 'coiAmount'", CustomOuterInput.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    EvalueTransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    // Nulling each view field means the fragment no longer holds references into the old view
    // tree.
    target.evalueTransferError = null;
    target.evalueTransferUserEdTxt = null;
    target.evalueAmountError = null;
    target.evalueAmountEdTxt = null;
    target.recyclerView = null;
    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.coiReceiver = null;
    target.coiAmount = null;
    target.fab = null;
  }
}
