/*
 * Binds the sign-up activity's ViewPager and TabLayout to its fields and releases them on unbind.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class AgentOnBoardSignUpActivity_ViewBinding implements Unbinder {
    private AgentOnBoardSignUpActivity target;

    @UiThread
    public AgentOnBoardSignUpActivity_ViewBinding(AgentOnBoardSignUpActivity target) {
        // Uses the window's decor view as the lookup root, which covers the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentOnBoardSignUpActivity_ViewBinding(AgentOnBoardSignUpActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch fails at bind time.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.signUpViewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.signUpTabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        AgentOnBoardSignUpActivity target = this.target;
        // Only the first unbind succeeds; any later call throws here because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
