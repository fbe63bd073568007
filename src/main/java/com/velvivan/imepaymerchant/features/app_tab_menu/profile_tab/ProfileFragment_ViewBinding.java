/*
 * Connects ProfileFragment's fields to the views of its inflated layout and wires the fragment's
 * two @OnClick handlers. The constructor looks up each view by resource id, casting where a type
 * is declared, so a missing id or mismatched type fails immediately with a message naming the
 * field. For the profile image and QR option, it also keeps the view and installs a debounced
 * click listener that calls the fragment's handler. unbind nulls the fields, detaches those two
 * listeners, and throws if called again.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.profile_tab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private ProfileFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor, since the fragment's
   * field is nulled first.
   */
  private View profileImageView;

  private View qrOptionView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    target.myCustomersOption = Utils.findRequiredViewAsType(source, R.id.myCustomersOption, "field 'myCustomersOption'", LinearLayout.class);
    View view;
    // Found as a plain View first because it backs both a field and a click handler. The error
    // text names both.
    view = Utils.findRequiredView(source, R.id.iv_profile_image, "field 'iv_profile_image' and method 'onProfileImageClick'");
    target.iv_profile_image = Utils.castView(view, R.id.iv_profile_image, "field 'iv_profile_image'", CircleImageView.class);
    profileImageView = view;
    // The debounced listener ignores a rapid repeat click, so a double tap calls
    // onProfileImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClick();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_edit_profile = Utils.findRequiredViewAsType(source, R.id.iv_edit_profile, "field 'iv_edit_profile'", LinearLayout.class);
    target.securityOption = Utils.findRequiredViewAsType(source, R.id.securityOption, "field 'securityOption'", LinearLayout.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", NunitoRegularTextView.class);
    target.customerMsisdn = Utils.findRequiredViewAsType(source, R.id.customerMsisdn, "field 'customerMsisdn'", NunitoRegularTextView.class);
    target.customerEmail = Utils.findRequiredViewAsType(source, R.id.customerEmail, "field 'customerEmail'", NunitoRegularTextView.class);
    // Bound as plain View, with no cast, so any view type under this id is accepted.
    target.bankSettingView = Utils.findRequiredView(source, R.id.bankSettingsOption, "field 'bankSettingView'");
    target.learnHowIMEButton = Utils.findRequiredViewAsType(source, R.id.learnHowIMEButton, "field 'learnHowIMEButton'", TextView.class);
    target.currentBalance = Utils.findRequiredViewAsType(source, R.id.profileCurrentBalanceTxt, "field 'currentBalance'", TextView.class);
    target.btnSuperWalletEligibility = Utils.findRequiredViewAsType(source, R.id.btn_super_wallet_eligibility, "field 'btnSuperWalletEligibility'", Button.class);
    target.tvSuperWalletEligibility = Utils.findRequiredViewAsType(source, R.id.tv_super_wallet_eligibility, "field 'tvSuperWalletEligibility'", TextView.class);
    target.llEvalueTransfer = Utils.findRequiredViewAsType(source, R.id.evalueTransfer, "field 'llEvalueTransfer'", LinearLayout.class);
    target.kycStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_kycStatus, "field 'kycStatusIcon'", ImageView.class);
    target.barCodeImage = Utils.findRequiredViewAsType(source, R.id.recieveMoneyQRImgView, "field 'barCodeImage'", ImageView.class);
    target.progressBarContainer = Utils.findRequiredView(source, R.id.progressbarContainer, "field 'progressBarContainer'");
    // Same pattern as the profile image: one lookup serves the qrOption field and the onQRClick
    // handler.
    view = Utils.findRequiredView(source, R.id.qrOption, "field 'qrOption' and method 'onQRClick'");
    target.qrOption = Utils.castView(view, R.id.qrOption, "field 'qrOption'", LinearLayout.class);
    qrOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRClick();
      }
    });
    target.myAgentOption = Utils.findRequiredViewAsType(source, R.id.myAgentOption, "field 'myAgentOption'", LinearLayout.class);
    target.transactionHistory = Utils.findRequiredViewAsType(source, R.id.transactionHistory, "field 'transactionHistory'", LinearLayout.class);
    target.loadFromBankToSelfWallet = Utils.findRequiredViewAsType(source, R.id.loadFromBankToSelfWallet, "field 'loadFromBankToSelfWallet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCustomersOption = null;
    target.iv_profile_image = null;
    target.swipeRefreshLayout = null;
    target.iv_edit_profile = null;
    target.securityOption = null;
    target.customerName = null;
    target.customerMsisdn = null;
    target.customerEmail = null;
    target.bankSettingView = null;
    target.learnHowIMEButton = null;
    target.currentBalance = null;
    target.btnSuperWalletEligibility = null;
    target.tvSuperWalletEligibility = null;
    target.llEvalueTransfer = null;
    target.kycStatusIcon = null;
    target.barCodeImage = null;
    target.progressBarContainer = null;
    target.qrOption = null;
    target.myAgentOption = null;
    target.transactionHistory = null;
    target.loadFromBankToSelfWallet = null;

    // Listeners are removed through the kept views because the matching fragment fields were
    // nulled just above.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    qrOptionView.setOnClickListener(null);
    qrOptionView = null;
  }
}
