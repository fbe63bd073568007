/*
 * Binds NotificationFragment's view pager and tab layout from an inflated view and clears them
 * again. The constructor looks up both views by id and fails if either is missing or has the wrong
 * type. unbind works once per binding.
 */
package com.velvivan.imepaymerchant.features.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    @UiThread
    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source, so the layout must
        // contain both ids.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.notificationViewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.notificationTabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
