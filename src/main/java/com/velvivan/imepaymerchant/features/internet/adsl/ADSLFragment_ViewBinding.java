/*
 * Connects ADSLFragment to its layout. The constructor looks up each required view by id, stores
 * it in the fragment's field, and wires the floating button's click to onfabClicked. unbind clears
 * those fields and the listener, and it can succeed only once per binding.
 */
package com.velvivan.imepaymerchant.features.internet.adsl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;

public class ADSLFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ADSLFragment target;

  /**
   * Holds the button view so that unbind can remove its click listener.
   */
  private View view7f0a029e;

  public ADSLFragment_ViewBinding(final ADSLFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.unlimitedRdBtn = Utils.findRequiredViewAsType(source, R.id.radioBtnUnlimited, "field 'unlimitedRdBtn'", RadioButton.class);
    target.volumeBasedRdBtn = Utils.findRequiredViewAsType(source, R.id.radioBtnVolumeBased, "field 'volumeBasedRdBtn'", RadioButton.class);
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.coiNumber = Utils.findRequiredViewAsType(source, R.id.coi_phoneNumber, "field 'coiNumber'", CustomOuterInput.class);
    target.coiAmount = Utils.findRequiredViewAsType(source, R.id.coi_amount, "field 'coiAmount'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onfabClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    view7f0a029e = view;
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a quick
    // double tap does not call onfabClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onfabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ADSLFragment target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.unlimitedRdBtn = null;
    target.volumeBasedRdBtn = null;
    target.offerView = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.coiNumber = null;
    target.coiAmount = null;
    target.fab = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbind.
    view7f0a029e.setOnClickListener(null);
    view7f0a029e = null;
  }
}
