/*
 * Binds the views of MobileRechargeFragmentNewV3 from a layout into its fields, wires the fab
 * click to onfabClicked, and undoes both on unbind. The constructor needs a view tree that
 * contains every listed id, and unbind can succeed only once.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.uitlsview.TelecomProvierListView;

/**
 * Holds a single target, which unbind clears; a second unbind is detected by that null.
 */
public class MobileRechargeFragmentNewV3_ViewBinding implements Unbinder {
  private MobileRechargeFragmentNewV3 target;

  /**
   * Kept only so that unbind can detach the click listener from the fab view.
   */
  private View view7f0a029e;

  /**
   * Every lookup is required: a missing id fails binding, and the quoted field description appears
   * in the error text. mobileRechargeDetailContainer is bound as a plain View, while the others
   * are cast to the listed types.
   */
  public MobileRechargeFragmentNewV3_ViewBinding(final MobileRechargeFragmentNewV3 target,
      View source) {
    this.target = target;

    View view;
    target.rechargeButton = Utils.findRequiredViewAsType(source, R.id.mobileRechargeProceedBtn, "field 'rechargeButton'", Button.class);
    target.mobileRechargeDetailContainer = Utils.findRequiredView(source, R.id.mobileRechargeDetailContainer, "field 'mobileRechargeDetailContainer'");
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewContacts = Utils.findRequiredViewAsType(source, R.id.rv_suggestionContacts, "field 'recyclerViewContacts'", RecyclerView.class);
    target.telecomListView = Utils.findRequiredViewAsType(source, R.id.telecomProviderList, "field 'telecomListView'", TelecomProvierListView.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.selfNumber = Utils.findRequiredViewAsType(source, R.id.iv_selfNumber, "field 'selfNumber'", ImageView.class);
    // The fab is looked up once and then cast, so the same View backs both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onfabClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    view7f0a029e = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onfabClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onfabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileRechargeFragmentNewV3 target = this.target;
    // A second unbind throws instead of passing silently, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeButton = null;
    target.mobileRechargeDetailContainer = null;
    target.recentContainer = null;
    target.recyclerView = null;
    target.recyclerViewContacts = null;
    target.telecomListView = null;
    target.inputMobileNumber = null;
    target.inputAmount = null;
    target.favLayout = null;
    target.selfNumber = null;
    target.fab = null;

    // The listener is removed before the reference is dropped, so the fab no longer calls into the
    // fragment.
    view7f0a029e.setOnClickListener(null);
    view7f0a029e = null;
  }
}
