/*
 * ButterKnife binding for the registration activity: it assigns the activity's view fields from
 * the window's decor view and sets them back to null on unbind.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class AgentREGNByDistributorAgentActivity_ViewBinding implements Unbinder {
  private AgentREGNByDistributorAgentActivity target;

  public AgentREGNByDistributorAgentActivity_ViewBinding(AgentREGNByDistributorAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentREGNByDistributorAgentActivity_ViewBinding(AgentREGNByDistributorAgentActivity target,
      View source) {
    this.target = target;

    // Required lookups fail with an error naming the field if the view is missing or has the wrong
    // type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.signUpViewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.signUpTabLayout, "field 'tabLayout'", TabLayout.class);
    // The toolbar is looked up as optional and may stay null, which is why the activity's init
    // checks it before use.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.mainGenericToolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTxtView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentREGNByDistributorAgentActivity target = this.target;
    // A second unbind call throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.toolbarTitleTxtView = null;
  }
}
