/*
 * Connects ResultFragmentOld's view fields to the inflated layout: the constructor looks up each
 * view by id and casts it to the field's type, and unbind sets the same fields back to null.
 * findRequiredViewAsType throws if a view is missing or of another type, naming the field in its
 * message.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class ResultFragmentOld_ViewBinding implements Unbinder {
  private ResultFragmentOld target;

  public ResultFragmentOld_ViewBinding(ResultFragmentOld target, View source) {
    this.target = target;

    target.resultStatusImg = Utils.findRequiredViewAsType(source, R.id.resultFragmentImgView, "field 'resultStatusImg'", ImageView.class);
    target.resultStatusTxtView = Utils.findRequiredViewAsType(source, R.id.resultFragmentStatusTxtView, "field 'resultStatusTxtView'", TextView.class);
    target.resultMsgTxtView = Utils.findRequiredViewAsType(source, R.id.resultFragmentMessageTxtView, "field 'resultMsgTxtView'", TextView.class);
    target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.resultFragmentCancelTxtView, "field 'cancelTxt'", TextView.class);
    target.resultBtn = Utils.findRequiredViewAsType(source, R.id.resultFragmentBtn, "field 'resultBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ResultFragmentOld target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultStatusImg = null;
    target.resultStatusTxtView = null;
    target.resultMsgTxtView = null;
    target.cancelTxt = null;
    target.resultBtn = null;
  }
}
