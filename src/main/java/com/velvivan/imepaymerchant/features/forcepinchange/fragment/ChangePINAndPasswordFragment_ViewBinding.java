/*
 * Binds the fragment's five view fields by id from the root view given in onViewCreated. Each view
 * is required and cast to its declared type. unbind clears all five so the fragment holds no
 * references to the views afterwards.
 */
package com.velvivan.imepaymerchant.features.forcepinchange.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ChangePINAndPasswordFragment_ViewBinding implements Unbinder {
  private ChangePINAndPasswordFragment target;

  @UiThread
  public ChangePINAndPasswordFragment_ViewBinding(ChangePINAndPasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if any id is absent from the layout or has a different view
    // type.
    target.walletPinOkBtn = Utils.findRequiredViewAsType(source, R.id.walletPinOkBtn, "field 'walletPinOkBtn'", RelativeLayout.class);
    target.coiOldPin = Utils.findRequiredViewAsType(source, R.id.coi_oldPin, "field 'coiOldPin'", CustomOuterInput.class);
    target.coiNewPin = Utils.findRequiredViewAsType(source, R.id.coi_newPin, "field 'coiNewPin'", CustomOuterInput.class);
    target.coiConfirm = Utils.findRequiredViewAsType(source, R.id.coi_confirm, "field 'coiConfirm'", CustomOuterInput.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePINAndPasswordFragment target = this.target;
    // The target is cleared first, so unbind is one-shot and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that reads them after
    // unbind gets a NullPointerException.
    target.walletPinOkBtn = null;
    target.coiOldPin = null;
    target.coiNewPin = null;
    target.coiConfirm = null;
    target.fab = null;
  }
}
