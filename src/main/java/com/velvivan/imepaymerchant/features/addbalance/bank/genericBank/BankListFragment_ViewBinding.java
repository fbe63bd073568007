/*
 * Fills BankListFragment's view fields from the inflated layout, wires the fab's click to
 * onProceedClicked, and undoes both in unbind. It writes the fields directly, so they and
 * onProceedClicked must stay non-private.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.genericBank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class BankListFragment_ViewBinding implements Unbinder {
    private BankListFragment target;

    private View view2131362465;

    @UiThread
    public BankListFragment_ViewBinding(final BankListFragment target, View source) {
        this.target = target;

        View view;
        target.amount = Utils.findRequiredViewAsType(source, R.id.addMoneyAmountEdTxt, "field 'amount'", CustomOuterInput.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPaySourceRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.denoRecycler = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'denoRecycler'", RecyclerView.class);
        // The fab view is both a field and a click target, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'fab' and method 'onProceedClicked'");
        target.fab = Utils.castView(view, R.id.fab_proceed, "field 'fab'", CustomFloatingButton.class);
        view2131362465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProceedClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankListFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, the fragment must not touch amount, recyclerView,
        // denoRecycler or fab.
        target.amount = null;
        target.recyclerView = null;
        target.denoRecycler = null;
        target.fab = null;

        // Dropping the listener releases the anonymous class that holds target.
        view2131362465.setOnClickListener(null);
        view2131362465 = null;
    }
}
