/*
 * Connects the confirm fragment's fields to the views of an inflated layout, and later disconnects
 * them. The constructor looks up each view by resource id under the given root, casts it to the
 * field's type, and stores it straight into the fragment's fields. It also puts a debounced click
 * listener on the root layout that calls back into the fragment. unbind() reverses all of this
 * exactly once: it nulls every field and detaches the listener, so the fragment stops holding
 * views that are no longer in use.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;

public class DiyaloKhanepaniConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind() runs. A null value marks the bindings as already cleared,
   * and unbind() checks it to refuse a second call.
   */
  private DiyaloKhanepaniConfirmFragment target;

  /**
   * Kept only so that unbind() can remove the click listener from this view. The fragment itself
   * has no field for it.
   */
  private View llRoot;

  /**
   * source must be the root of a layout that contains every id listed below. Each
   * findRequiredViewAsType call throws IllegalStateException if an id is missing or the view has
   * the wrong class, and the quoted description names the field in that error. The fragment fields
   * are assigned directly, so they cannot be private.
   */
  public DiyaloKhanepaniConfirmFragment_ViewBinding(final DiyaloKhanepaniConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.diyaloConfirmPayBillBtn, "field 'payBillBtn'", Button.class);
    target.rlCustomerCode = Utils.findRequiredViewAsType(source, R.id.rl_customer_code, "field 'rlCustomerCode'", RelativeLayout.class);
    target.customerCode = Utils.findRequiredViewAsType(source, R.id.customerCodeTxtView, "field 'customerCode'", TextView.class);
    target.neaScNo = Utils.findRequiredViewAsType(source, R.id.dueDateTxtView, "field 'neaScNo'", TextView.class);
    target.neaCustomerName = Utils.findRequiredViewAsType(source, R.id.customerNameTxtView, "field 'neaCustomerName'", TextView.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'customerAddress'", TextView.class);
    target.lblMeterNo = Utils.findRequiredViewAsType(source, R.id.lbl_meter_no, "field 'lblMeterNo'", TextView.class);
    target.meterNo = Utils.findRequiredViewAsType(source, R.id.tv_meter_no, "field 'meterNo'", TextView.class);
    target.lblDueAmount = Utils.findRequiredViewAsType(source, R.id.lbl_due_amount, "field 'lblDueAmount'", TextView.class);
    target.grandTotalAmount = Utils.findRequiredViewAsType(source, R.id.dueAmountTxtView, "field 'grandTotalAmount'", TextView.class);
    target.llDueDate = Utils.findRequiredViewAsType(source, R.id.llDueDate, "field 'llDueDate'", LinearLayout.class);
    target.lblDueDate = Utils.findRequiredViewAsType(source, R.id.lbl_due_date, "field 'lblDueDate'", TextView.class);
    target.rlPreviousDues = Utils.findRequiredViewAsType(source, R.id.rl_previous_dues, "field 'rlPreviousDues'", RelativeLayout.class);
    target.prevoiusDuesTxtView = Utils.findRequiredViewAsType(source, R.id.previousDuesTxtView, "field 'prevoiusDuesTxtView'", TextView.class);
    target.neaMinAmount = Utils.findRequiredViewAsType(source, R.id.minAmountTxtView, "field 'neaMinAmount'", TextView.class);
    target.semiColon = Utils.findRequiredViewAsType(source, R.id.tv_Separator4, "field 'semiColon'", TextView.class);
    target.neaMinAmountTitle = Utils.findRequiredViewAsType(source, R.id.minAmountTitleTxtView, "field 'neaMinAmountTitle'", TextView.class);
    target.rlNeaMinAmountTitle = Utils.findRequiredViewAsType(source, R.id.rl_minAmountTitleTxtView, "field 'rlNeaMinAmountTitle'", RelativeLayout.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.tv_viewDuesDetail, "field 'viewDetail'", TextView.class);
    // This is the only editable input among the bound views. advanceAmountWrapper on the next line
    // is a separate TextInputLayout field.
    target.totalPayableAmount = Utils.findRequiredViewAsType(source, R.id.diyaloBillAmountEdTxt, "field 'totalPayableAmount'", EditText.class);
    target.advanceAmountWrapper = Utils.findRequiredViewAsType(source, R.id.advanceAmountWrapper, "field 'advanceAmountWrapper'", TextInputLayout.class);
    target.tvAdvancePaymentNote = Utils.findRequiredViewAsType(source, R.id.tv_advance_payment_note, "field 'tvAdvancePaymentNote'", TextView.class);
    target.tvCurrentMonthFine = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonthFine, "field 'tvCurrentMonthFine'", TextView.class);
    target.llCurentMonthFine = Utils.findRequiredViewAsType(source, R.id.llCurentMonthFine, "field 'llCurentMonthFine'", LinearLayout.class);
    target.tvCurrentMonthDiscount = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonthDiscount, "field 'tvCurrentMonthDiscount'", TextView.class);
    target.llCurentMonthDiscount = Utils.findRequiredViewAsType(source, R.id.llCurentMonthDiscount, "field 'llCurentMonthDiscount'", LinearLayout.class);
    target.tvTotalCreditSales = Utils.findRequiredViewAsType(source, R.id.tvTotalCreditSales, "field 'tvTotalCreditSales'", TextView.class);
    target.llTotalSales = Utils.findRequiredViewAsType(source, R.id.llTotalSales, "field 'llTotalSales'", LinearLayout.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    // This lookup is not cast, because only the click listener needs it. The description names the
    // handler method, not a field.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onRootSelected'");
    llRoot = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on the root calls
    // onRootSelected only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootSelected();
      }
    });
  }

  /**
   * Call this only once, when the fragment's views are torn down. After that, every bound field on
   * the fragment is null.
   */
  @Override
  public void unbind() {
    DiyaloKhanepaniConfirmFragment target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard field is cleared before the fields are, so the cleared state is recorded even if a
    // later step throws.
    this.target = null;

    target.payBillBtn = null;
    target.rlCustomerCode = null;
    target.customerCode = null;
    target.neaScNo = null;
    target.neaCustomerName = null;
    target.customerAddress = null;
    target.lblMeterNo = null;
    target.meterNo = null;
    target.lblDueAmount = null;
    target.grandTotalAmount = null;
    target.llDueDate = null;
    target.lblDueDate = null;
    target.rlPreviousDues = null;
    target.prevoiusDuesTxtView = null;
    target.neaMinAmount = null;
    target.semiColon = null;
    target.neaMinAmountTitle = null;
    target.rlNeaMinAmountTitle = null;
    target.viewDetail = null;
    target.totalPayableAmount = null;
    target.advanceAmountWrapper = null;
    target.tvAdvancePaymentNote = null;
    target.tvCurrentMonthFine = null;
    target.llCurentMonthFine = null;
    target.tvCurrentMonthDiscount = null;
    target.llCurentMonthDiscount = null;
    target.tvTotalCreditSales = null;
    target.llTotalSales = null;
    target.llAmount = null;

    // The anonymous listener captures the fragment. Removing it breaks the reference from the root
    // view back to the fragment.
    llRoot.setOnClickListener(null);
    llRoot = null;
  }
}
