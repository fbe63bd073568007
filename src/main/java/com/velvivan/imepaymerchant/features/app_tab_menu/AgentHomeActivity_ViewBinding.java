/*
 * Binds AgentHomeActivity's view fields to views found by resource id, and later releases them.
 * The one-argument constructor searches the activity window's decor view and passes it to the
 * two-argument constructor, which looks up each view and checks it against the field's declared
 * type. unbind first clears the stored target and then nulls every bound field, so the binding
 * works exactly once per construction. It must be built after the activity's layout is in place,
 * because each lookup is required and throws if its id is missing.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.FLoatingActionButton.FloatingActionButton;
import com.velvivan.imepaymerchant.views.components.FLoatingActionButton.FloatingActionsMenu;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.uitlsview.SwipeDisabledViewPager;

public class AgentHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private AgentHomeActivity target;

  public AgentHomeActivity_ViewBinding(AgentHomeActivity target) {
    // The decor view is the root of the whole window, so the toolbar, pager, tab bar and floating
    // menu ids are all reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public AgentHomeActivity_ViewBinding(AgentHomeActivity target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field description in its message, when the id
    // is absent or the view is not of the given class, so a layout change that drops or retypes
    // one of these views fails here rather than at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.customerHomeFramgentContainer, "field 'viewPager'", SwipeDisabledViewPager.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.mainToolbarNotificationImgView, "field 'notification'", ImageView.class);
    target.tabImageView1 = Utils.findRequiredViewAsType(source, R.id.tabImageView1, "field 'tabImageView1'", ImageView.class);
    target.tabTextView1 = Utils.findRequiredViewAsType(source, R.id.tabTextView1, "field 'tabTextView1'", NunitoRegularTextView.class);
    target.tabImageView2 = Utils.findRequiredViewAsType(source, R.id.tabImageView2, "field 'tabImageView2'", ImageView.class);
    target.tabTextView2 = Utils.findRequiredViewAsType(source, R.id.tabTextView2, "field 'tabTextView2'", NunitoRegularTextView.class);
    target.tabImageView3 = Utils.findRequiredViewAsType(source, R.id.tabImageView3, "field 'tabImageView3'", ImageView.class);
    target.tabTextView3 = Utils.findRequiredViewAsType(source, R.id.tabTextView3, "field 'tabTextView3'", NunitoRegularTextView.class);
    target.tabImageView4 = Utils.findRequiredViewAsType(source, R.id.tabImageView4, "field 'tabImageView4'", ImageView.class);
    target.tabTextView4 = Utils.findRequiredViewAsType(source, R.id.tabTextView4, "field 'tabTextView4'", NunitoRegularTextView.class);
    target.tabImageView5 = Utils.findRequiredViewAsType(source, R.id.tabImageView5, "field 'tabImageView5'", ImageView.class);
    target.tabTextView5 = Utils.findRequiredViewAsType(source, R.id.tabTextView5, "field 'tabTextView5'", NunitoRegularTextView.class);
    target.customerRegistration = Utils.findRequiredViewAsType(source, R.id.register_imePay_costumer, "field 'customerRegistration'", FloatingActionButton.class);
    target.agentRegistration = Utils.findRequiredViewAsType(source, R.id.register_imePay_agent, "field 'agentRegistration'", FloatingActionButton.class);
    target.nfcCardRegistration = Utils.findRequiredViewAsType(source, R.id.register_nfc_card, "field 'nfcCardRegistration'", FloatingActionButton.class);
    target.tabOneView = Utils.findRequiredViewAsType(source, R.id.tab_one_view, "field 'tabOneView'", LinearLayout.class);
    target.tabTwoView = Utils.findRequiredViewAsType(source, R.id.tab_two_view, "field 'tabTwoView'", LinearLayout.class);
    target.tabFourView = Utils.findRequiredViewAsType(source, R.id.tab_four_view, "field 'tabFourView'", LinearLayout.class);
    target.tabFiveView = Utils.findRequiredViewAsType(source, R.id.tab_five_view, "field 'tabFiveView'", LinearLayout.class);
    // The rl_root view must be an ImageView in the layout, or this type check fails at
    // construction.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ImageView.class);
    target.floatingActionsMenu = Utils.findRequiredViewAsType(source, R.id.floatingMenu, "field 'floatingActionsMenu'", FloatingActionsMenu.class);
  }

  @Override
  public void unbind() {
    AgentHomeActivity target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a call interrupted part way still counts as
    // unbound.
    this.target = null;

    // Nulling these references lets the activity drop its view hierarchy; any code that touches
    // these fields afterwards gets a NullPointerException.
    target.toolbar = null;
    target.viewPager = null;
    target.notification = null;
    target.tabImageView1 = null;
    target.tabTextView1 = null;
    target.tabImageView2 = null;
    target.tabTextView2 = null;
    target.tabImageView3 = null;
    target.tabTextView3 = null;
    target.tabImageView4 = null;
    target.tabTextView4 = null;
    target.tabImageView5 = null;
    target.tabTextView5 = null;
    target.customerRegistration = null;
    target.agentRegistration = null;
    target.nfcCardRegistration = null;
    target.tabOneView = null;
    target.tabTwoView = null;
    target.tabFourView = null;
    target.tabFiveView = null;
    target.rlRoot = null;
    target.floatingActionsMenu = null;
  }
}
