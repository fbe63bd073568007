/*
 * Binds ResultFragment's ten view fields to its layout in the same way as the older fragment's
 * binding, with five extra views: a CircleImageView, the see-receipt text, and the amount,
 * description and decimal amount texts. The constructor resolves each id with
 * findRequiredViewAsType, which throws when the view is absent or has the wrong type, so the
 * layout must contain every listed id. unbind nulls all fields and may be called only once.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResultFragment_ViewBinding implements Unbinder {
  private ResultFragment target;

  public ResultFragment_ViewBinding(ResultFragment target, View source) {
    this.target = target;

    target.resultStatusImg = Utils.findRequiredViewAsType(source, R.id.resultFragmentImgView, "field 'resultStatusImg'", ImageView.class);
    target.resultStatusTxtView = Utils.findRequiredViewAsType(source, R.id.resultFragmentStatusTxtView, "field 'resultStatusTxtView'", TextView.class);
    target.resultMsgTxtView = Utils.findRequiredViewAsType(source, R.id.resultFragmentMessageTxtView, "field 'resultMsgTxtView'", TextView.class);
    target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.resultFragmentCancelTxtView, "field 'cancelTxt'", TextView.class);
    target.resultBtn = Utils.findRequiredViewAsType(source, R.id.resultFragmentBtn, "field 'resultBtn'", Button.class);
    // The view with id iv_image must itself be a CircleImageView, since the lookup casts to that
    // class.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    // The field tvSeeResult is bound to the id tv_see_receipt; the names differ, so search by id
    // when changing the layout.
    target.tvSeeResult = Utils.findRequiredViewAsType(source, R.id.tv_see_receipt, "field 'tvSeeResult'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tvDecimalAmount = Utils.findRequiredViewAsType(source, R.id.decimal_amount, "field 'tvDecimalAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultFragment target = this.target;
    // Throws on a repeated unbind because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultStatusImg = null;
    target.resultStatusTxtView = null;
    target.resultMsgTxtView = null;
    target.cancelTxt = null;
    target.resultBtn = null;
    target.ivImage = null;
    target.tvSeeResult = null;
    target.amount = null;
    target.desc = null;
    target.tvDecimalAmount = null;
  }
}
