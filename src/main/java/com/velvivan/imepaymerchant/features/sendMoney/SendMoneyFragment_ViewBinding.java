/*
 * Wires SendMoneyFragment's viewPager field to the view with id sendMoneyViewPager and clears it
 * on unbind. The target reference exists only so unbind can reach the fragment.
 */
package com.velvivan.imepaymerchant.features.sendMoney;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class SendMoneyFragment_ViewBinding implements Unbinder {
    private SendMoneyFragment target;

    public SendMoneyFragment_ViewBinding(SendMoneyFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a ViewPager. The quoted text names the
        // field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.sendMoneyViewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SendMoneyFragment target = this.target;
        // A repeated unbind fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
