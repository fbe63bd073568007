/*
 * Connects DateRangePickerBottomSheetFragment to its inflated layout. The constructor looks up
 * each annotated view by ID in source and stores it in the matching fragment field. It also
 * attaches debouncing click listeners that forward clicks on the two clear icons and the confirm
 * button to onViewClicked. The target and those three clicked views are kept so that unbind can
 * later null the fields and remove the listeners. Construction belongs on the UI thread, and
 * unbind works only once per binding.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;

public class DateRangePickerBottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private DateRangePickerBottomSheetFragment target;

    /**
     * The three views given click listeners, kept only so unbind can detach them.
     */
    private View view7f0a0151;

    private View view7f0a0150;

    private View view7f0a00d4;

    @UiThread
    public DateRangePickerBottomSheetFragment_ViewBinding(
            final DateRangePickerBottomSheetFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field description if the ID is missing from
        // source or the view has another type, so the layout and the fields must stay in step.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", NumitoBoldTextView.class);
        target.mainGenericToolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'mainGenericToolbar'", Toolbar.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvSelectedStartDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_start_date, "field 'tvSelectedStartDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clear_start_date, "field 'clearStartDate' and method 'onViewClicked'");
        target.clearStartDate = Utils.castView(view, R.id.clear_start_date, "field 'clearStartDate'", ImageView.class);
        view7f0a0151 = view;
        // The debouncing listener filters out rapid repeat clicks before passing the clicked view
        // on; onViewClicked then switches on its ID.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.rlStartDateSelected = Utils.findRequiredViewAsType(source, R.id.rl_start_date_selected, "field 'rlStartDateSelected'", RelativeLayout.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvSelectedEndDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_end_date, "field 'tvSelectedEndDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clear_end_date, "field 'clearEndDate' and method 'onViewClicked'");
        target.clearEndDate = Utils.castView(view, R.id.clear_end_date, "field 'clearEndDate'", ImageView.class);
        view7f0a0150 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.rlEndDateSelected = Utils.findRequiredViewAsType(source, R.id.rl_end_date_selected, "field 'rlEndDateSelected'", RelativeLayout.class);
        target.layoutConfirmBtn = Utils.findRequiredViewAsType(source, R.id.layout_confirm_btn, "field 'layoutConfirmBtn'", RelativeLayout.class);
        // The confirm button has a click binding but no field, so only its view is kept for
        // removing the listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view7f0a00d4 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    @Override
    public void unbind() {
        DateRangePickerBottomSheetFragment target = this.target;
        // A second call finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbarTitle = null;
        target.mainGenericToolbar = null;
        target.tvStartDate = null;
        target.tvSelectedStartDate = null;
        target.clearStartDate = null;
        target.rlStartDateSelected = null;
        target.tvEndDate = null;
        target.tvSelectedEndDate = null;
        target.clearEndDate = null;
        target.rlEndDateSelected = null;
        target.layoutConfirmBtn = null;

        // The listeners are removed so these views stop calling into the fragment after unbinding.
        view7f0a0151.setOnClickListener(null);
        view7f0a0151 = null;
        view7f0a0150.setOnClickListener(null);
        view7f0a0150 = null;
        view7f0a00d4.setOnClickListener(null);
        view7f0a00d4 = null;
    }
}
