/*
 * ButterKnife binder that fills CustomerHomeScreenActivity's toolbar, view pager, notification and
 * header images, content overlay, tab icon and label pairs, floating action button and tab
 * container layouts from the inflated layout. On unbind it nulls every one of them again. It
 * registers no click listeners, so the target is the only thing it holds. Every lookup is
 * required, so it has to be built after the activity's content view exists.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.uitlsview.SwipeDisabledViewPager;

public class CustomerHomeScreenActivity_ViewBinding implements Unbinder {
  private CustomerHomeScreenActivity target;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public CustomerHomeScreenActivity_ViewBinding(CustomerHomeScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is absent or the view has a different class, and the message
   * names the field.
   */
  public CustomerHomeScreenActivity_ViewBinding(CustomerHomeScreenActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'toolbar'", Toolbar.class);
    // The fragment container id must be a SwipeDisabledViewPager in the layout, or binding fails
    // here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.customerHomeFramgentContainer, "field 'viewPager'", SwipeDisabledViewPager.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.mainToolbarNotificationImgView, "field 'notification'", ImageView.class);
    target.navigationHeaderImgView = Utils.findRequiredViewAsType(source, R.id.navigationHeaderImgView, "field 'navigationHeaderImgView'", ImageView.class);
    // Bound as a plain View, so no class is checked for this field.
    target.contentOverlay = Utils.findRequiredView(source, R.id.dashboardRootView, "field 'contentOverlay'");
    // Tabs one to five each pair an ImageView icon with a NunitoRegularTextView label, matched by
    // the number in their ids.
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
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Of the tab containers, only the one, two, four and five layouts are bound here.
    target.tabOneView = Utils.findRequiredViewAsType(source, R.id.tab_one_view, "field 'tabOneView'", LinearLayout.class);
    target.tabTwoView = Utils.findRequiredViewAsType(source, R.id.tab_two_view, "field 'tabTwoView'", LinearLayout.class);
    target.tabFourView = Utils.findRequiredViewAsType(source, R.id.tab_four_view, "field 'tabFourView'", LinearLayout.class);
    target.tabFiveView = Utils.findRequiredViewAsType(source, R.id.tab_five_view, "field 'tabFiveView'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because the target is cleared before the fields
   * are.
   */
  @Override
  public void unbind() {
    CustomerHomeScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the activity keeps no view references after
    // unbinding.
    target.toolbar = null;
    target.viewPager = null;
    target.notification = null;
    target.navigationHeaderImgView = null;
    target.contentOverlay = null;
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
    target.fab = null;
    target.tabOneView = null;
    target.tabTwoView = null;
    target.tabFourView = null;
    target.tabFiveView = null;
  }
}
