/*
 * Connects the views of the insurance screen layout to the matching fields of MyInsuranceFragment,
 * and disconnects them again. The constructor searches the given root view once for each of the
 * seventeen ids and stores each result in the fragment. unbind clears those fields and the stored
 * target, so each binding can be released exactly once.
 */
package com.velvivan.imepaymerchant.features.insurance;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class MyInsuranceFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; it becomes null after the first unbind, and
   * that null marks the binding as released.
   */
  private MyInsuranceFragment target;

  /**
   * source is the root view that is searched. Utils.findRequiredViewAsType throws when an id is
   * absent or the view has an unexpected class, and the quoted text names the field in that error.
   * So every listed id must exist in the inflated layout before the fragment can be bound.
   */
  public MyInsuranceFragment_ViewBinding(MyInsuranceFragment target, View source) {
    this.target = target;

    target.rlInsuranceActive = Utils.findRequiredViewAsType(source, R.id.rl_insurance_active, "field 'rlInsuranceActive'", RelativeLayout.class);
    target.wvInsuranceInactive = Utils.findRequiredViewAsType(source, R.id.wv_insurance_inactive, "field 'wvInsuranceInactive'", WebView.class);
    target.tvInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status, "field 'tvInsuranceStatus'", TextView.class);
    // The field name and the view id are linked only by this line, so renaming either one means
    // updating it here.
    target.cardViewInsurancActive = Utils.findRequiredViewAsType(source, R.id.cardViewInsuranceActive, "field 'cardViewInsurancActive'", CardView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    target.tvPolicyNumber = Utils.findRequiredViewAsType(source, R.id.tv_policy_number, "field 'tvPolicyNumber'", TextView.class);
    target.tvPolicyTerm = Utils.findRequiredViewAsType(source, R.id.tv_policy_term, "field 'tvPolicyTerm'", TextView.class);
    target.tvCoverageAmount = Utils.findRequiredViewAsType(source, R.id.tv_coverage_amount, "field 'tvCoverageAmount'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvSupportNumber = Utils.findRequiredViewAsType(source, R.id.tv_support_number, "field 'tvSupportNumber'", TextView.class);
    target.tvSupportNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_support_number1, "field 'tvSupportNumber1'", TextView.class);
    target.tvViewTerms = Utils.findRequiredViewAsType(source, R.id.tv_view_terms, "field 'tvViewTerms'", TextView.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    // The field name does not follow the id (rv_insuranceData), so searching the layout for
    // "recyclerView" will not find this view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_insuranceData, "field 'recyclerView'", RecyclerView.class);
    target.insuranceStatus = Utils.findRequiredViewAsType(source, R.id.insuranceStatus, "field 'insuranceStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the fragment's
    // fields are nulled.
    MyInsuranceFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to a view hierarchy that may already
    // be destroyed.
    target.rlInsuranceActive = null;
    target.wvInsuranceInactive = null;
    target.tvInsuranceStatus = null;
    target.cardViewInsurancActive = null;
    target.tvInsuranceType = null;
    target.tvPolicyNumber = null;
    target.tvPolicyTerm = null;
    target.tvCoverageAmount = null;
    target.tvStartDate = null;
    target.tvExpiryDate = null;
    target.ivStatus = null;
    target.tvSupportNumber = null;
    target.tvSupportNumber1 = null;
    target.tvViewTerms = null;
    target.llBottomContainer = null;
    target.recyclerView = null;
    target.insuranceStatus = null;
  }
}
