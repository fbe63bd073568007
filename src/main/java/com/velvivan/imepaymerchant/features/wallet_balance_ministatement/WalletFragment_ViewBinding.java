/*
 * Connects WalletFragment's viewPager and tabLayout fields to views in the inflated layout, and
 * clears them again on unbind.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class WalletFragment_ViewBinding implements Unbinder {
    private WalletFragment target;

    @UiThread
    public WalletFragment_ViewBinding(WalletFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so
        // binding stops here unless the layout has both views.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.walletTabViewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.walletTabTabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletFragment target = this.target;
        // A second unbind throws, because target is cleared by the first. The views are nulled
        // only after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
