/*
 * Looks up ProfileFragmentV2's views in an inflated layout, stores the typed ones in the
 * fragment's fields, and attaches debounced click listeners that forward taps to the fragment. The
 * constructor must run once, after the layout exists. unbind must run once when that view is
 * destroyed: it nulls the same fragment fields and detaches every listener, and a second call
 * throws. The private View fields hold each clickable view, so unbind can still reach views the
 * fragment keeps no field for.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.profile_tab_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds ProfileFragmentV2's views in fragment_profile_v2 and wires its profile items to
 * onViewClicked, and the paperless brochure button to onPaperlessDocumentClicked.
 */
public class ProfileFragmentV2_ViewBinding implements Unbinder {
  /**
   * Bound fragment, set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private ProfileFragmentV2 target;
  /**
   * One field per clickable view, 19 in all; the constructor sets each one and unbind detaches and
   * clears each one, so a new clickable view needs a line in both places.
   */
  private View viewIvProfileImage;
  private View viewTvAddBalanceBtn;
  private View viewTvEValueTransferBtn;
  private View viewLlLinkedBankLayout;
  private View viewLlMyAgentsLayout;
  private View viewLlSecurityOptionsLayout;
  private View viewLlFaqLayout;
  private View viewLlAboutUsLayout;
  private View viewLlContactUsLayout;
  private View viewLlMyQrCodeLayout;
  private View viewLlMyCustomersLayout;
  private View viewTvTermAndCondition;
  private View viewTvPrivacyPolicy;
  private View viewTvBankLinkButton;
  private View viewTvPaperlessBrochureBtn;
  private View viewTransactionHistory;
  private View viewLlRewardsLayout;
  private View viewLlInviteFriendsLayout;
  private View viewLlLanguageLayout;

  /**
   * Every id looked up here must exist in source: findRequiredView throws IllegalStateException,
   * quoting the description string, for the first id it cannot find, and no binding after it is
   * made.
   */
  public ProfileFragmentV2_ViewBinding(final ProfileFragmentV2 target, View source) {
    this.target = target;

    // Reused holder for each clickable view, so one lookup feeds both the field cast and the
    // listener.
    View view;
    target.currentBalance = Utils.findRequiredViewAsType(source, R.id.profileCurrentBalanceTxt, "field 'currentBalance'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.customerMsisdn = Utils.findRequiredViewAsType(source, R.id.customerMsisdn, "field 'customerMsisdn'", TextView.class);
    target.customerEmail = Utils.findRequiredViewAsType(source, R.id.customerEmail, "field 'customerEmail'", TextView.class);
    // The lookup and the cast are separate steps because this view needs both a typed field and a
    // click listener; castView throws if the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_profile_image, "field 'iv_profile_image' and method 'onViewClicked'");
    target.iv_profile_image = Utils.castView(view, R.id.iv_profile_image, "field 'iv_profile_image'", CircleImageView.class);
    viewIvProfileImage = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still pending
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked has to tell the many views that share it
        // apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.kycStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_kycStatus, "field 'kycStatusIcon'", ImageView.class);
    target.tvKycStatus = Utils.findRequiredViewAsType(source, R.id.tv_kyc_status, "field 'tvKycStatus'", TextView.class);
    target.tvTotalBankLinked = Utils.findRequiredViewAsType(source, R.id.tv_total_bank_linked, "field 'tvTotalBankLinked'", TextView.class);
    // Like the profile image, the bank link button is both a fragment field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_bank_link_button, "field 'tvBankLinkButton' and method 'onViewClicked'");
    target.tvBankLinkButton = Utils.castView(view, R.id.tv_bank_link_button, "field 'tvBankLinkButton'", TextView.class);
    viewTvBankLinkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_agents_layout, "field 'll_my_agents_layout' and method 'onViewClicked'");
    target.ll_my_agents_layout = Utils.castView(view, R.id.ll_my_agents_layout, "field 'll_my_agents_layout'", RelativeLayout.class);
    viewLlMyAgentsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_customers_layout, "field 'll_my_customers_layout' and method 'onViewClicked'");
    target.ll_my_customers_layout = Utils.castView(view, R.id.ll_my_customers_layout, "field 'll_my_customers_layout'", RelativeLayout.class);
    viewLlMyCustomersLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound as fields only and get no listener, so unbind only nulls them.
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'balanceLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // From here on the views are bound for clicks only; the fragment has no field for them, so the
    // View field set next is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.tv_add_balance_btn, "method 'onViewClicked'");
    viewTvAddBalanceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e_value_transfer_btn, "method 'onViewClicked'");
    viewTvEValueTransferBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_linked_bank_layout, "method 'onViewClicked'");
    viewLlLinkedBankLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security_options_layout, "method 'onViewClicked'");
    viewLlSecurityOptionsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_faq_layout, "method 'onViewClicked'");
    viewLlFaqLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us_layout, "method 'onViewClicked'");
    viewLlAboutUsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us_layout, "method 'onViewClicked'");
    viewLlContactUsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_qr_code_layout, "method 'onViewClicked'");
    viewLlMyQrCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transactionHistory, "method 'onViewClicked'");
    viewTransactionHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rewards_layout, "method 'onViewClicked'");
    viewLlRewardsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friends_layout, "method 'onViewClicked'");
    viewLlInviteFriendsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language_layout, "method 'onViewClicked'");
    viewLlLanguageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_term_and_condition, "method 'onViewClicked'");
    viewTvTermAndCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The paperless brochure button goes to its own no-argument handler instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_paperless_brochure_btn, "method 'onPaperlessDocumentClicked'");
    viewTvPaperlessBrochureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, so onPaperlessDocumentClicked cannot tell which view was
        // tapped.
        target.onPaperlessDocumentClicked();
      }
    });
  }

  /**
   * Reverses the constructor; throws if the bindings were already cleared.
   */
  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before anything else, so a second
    // call fails at the null check instead of clearing again.
    ProfileFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it keeps no reference to the destroyed layout; fragment
    // code that reads them after this gets null.
    target.currentBalance = null;
    target.customerName = null;
    target.customerMsisdn = null;
    target.customerEmail = null;
    target.iv_profile_image = null;
    target.kycStatusIcon = null;
    target.tvKycStatus = null;
    target.tvTotalBankLinked = null;
    target.tvBankLinkButton = null;
    target.ll_my_agents_layout = null;
    target.ll_my_customers_layout = null;
    target.divider = null;
    target.balanceLayout = null;
    target.swipeRefreshLayout = null;
    target.mScrollView = null;

    // Each anonymous listener holds the fragment, so it is detached here; otherwise a view that
    // outlives this binding would still call into the fragment. The detach order differs from the
    // bind order, which has no effect.
    viewIvProfileImage.setOnClickListener(null);
    viewIvProfileImage = null;
    viewTvAddBalanceBtn.setOnClickListener(null);
    viewTvAddBalanceBtn = null;
    viewTvEValueTransferBtn.setOnClickListener(null);
    viewTvEValueTransferBtn = null;
    viewLlLinkedBankLayout.setOnClickListener(null);
    viewLlLinkedBankLayout = null;
    viewLlMyAgentsLayout.setOnClickListener(null);
    viewLlMyAgentsLayout = null;
    viewLlSecurityOptionsLayout.setOnClickListener(null);
    viewLlSecurityOptionsLayout = null;
    viewLlFaqLayout.setOnClickListener(null);
    viewLlFaqLayout = null;
    viewLlAboutUsLayout.setOnClickListener(null);
    viewLlAboutUsLayout = null;
    viewLlContactUsLayout.setOnClickListener(null);
    viewLlContactUsLayout = null;
    viewLlMyQrCodeLayout.setOnClickListener(null);
    viewLlMyQrCodeLayout = null;
    viewTransactionHistory.setOnClickListener(null);
    viewTransactionHistory = null;
    viewLlRewardsLayout.setOnClickListener(null);
    viewLlRewardsLayout = null;
    viewLlInviteFriendsLayout.setOnClickListener(null);
    viewLlInviteFriendsLayout = null;
    viewLlLanguageLayout.setOnClickListener(null);
    viewLlLanguageLayout = null;
    viewLlMyCustomersLayout.setOnClickListener(null);
    viewLlMyCustomersLayout = null;
    viewTvTermAndCondition.setOnClickListener(null);
    viewTvTermAndCondition = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
    viewTvBankLinkButton.setOnClickListener(null);
    viewTvBankLinkButton = null;
    // Last of the 19 views; every view set in the constructor has now been detached and cleared.
    viewTvPaperlessBrochureBtn.setOnClickListener(null);
    viewTvPaperlessBrochureBtn = null;
  }
}
