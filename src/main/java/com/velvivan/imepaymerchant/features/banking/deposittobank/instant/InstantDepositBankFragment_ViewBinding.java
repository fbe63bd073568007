/*
 * Binds the fragment's ViewPager and TabLayout fields to views found by id in the given root;
 * findRequiredViewAsType fails when a view is missing or has the wrong type. unbind() clears both
 * fields.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;

public class InstantDepositBankFragment_ViewBinding implements Unbinder {
    private InstantDepositBankFragment target;

    public InstantDepositBankFragment_ViewBinding(InstantDepositBankFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.transferToBankViewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.transferToBankTabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        InstantDepositBankFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
