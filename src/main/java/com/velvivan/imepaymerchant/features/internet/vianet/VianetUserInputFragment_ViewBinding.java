/*
 * Connects the fragment to its layout. The constructor looks up each required view by id, stores
 * it in the fragment's field, and routes clicks on the proceed button to the fragment's onClick
 * through a debouncing listener. unbind reverses this exactly once, clearing every field and the
 * click listener, and throws if called again.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class VianetUserInputFragment_ViewBinding implements Unbinder {
    private VianetUserInputFragment target;

    /**
     * Kept only so unbind can remove the click listener from the proceed button.
     */
    private View view7f0a02a1;

    public VianetUserInputFragment_ViewBinding(final VianetUserInputFragment target, View source) {
        this.target = target;

        target.vianetCustomerIdEdTxt = Utils.findRequiredViewAsType(source, R.id.vianetCustomerIdEdtTxt, "field 'vianetCustomerIdEdTxt'", CustomOuterInput.class);
        target.vianetCustomerPhoneNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.vianetCustomerPhoneNumberEdTxt, "field 'vianetCustomerPhoneNumberEdTxt'", CustomOuterInput.class);
        target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.vianetUserInputFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
        // Looked up once as a plain View so the same object is cast into proceedBtn and also
        // receives the listener.
        View proceedView = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedBtn' and method 'onClick'");
        target.proceedBtn = Utils.castView(proceedView, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
        view7f0a02a1 = proceedView;
        // The listener captures target, so it keeps the fragment reachable until unbind clears it.
        proceedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VianetUserInputFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vianetCustomerIdEdTxt = null;
        target.vianetCustomerPhoneNumberEdTxt = null;
        target.bottomSheetProceedContainer = null;
        target.proceedBtn = null;
        target.favLayout = null;
        target.recentContainer = null;

        // Removing the listener drops its reference to the fragment, along with the view
        // references cleared above.
        view7f0a02a1.setOnClickListener(null);
        view7f0a02a1 = null;
    }
}
