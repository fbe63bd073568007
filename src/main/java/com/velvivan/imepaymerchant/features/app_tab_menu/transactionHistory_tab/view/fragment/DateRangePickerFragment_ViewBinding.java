/*
 * Binds DateRangePickerFragment's views with ButterKnife. The constructor looks up each annotated
 * view in the root, casts it and writes it into the fragment's package-visible fields. It also
 * attaches debounced click listeners that forward to onViewClicked for the two clear icons and the
 * confirm button. The clickable views are kept here so unbind can detach their listeners after
 * clearing the fragment's fields.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

/**
 * Contains field and method bindings for {@link DateRangePickerFragment} class.
 */
public class DateRangePickerFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a second unbind call sees that and throws.
     */
    private DateRangePickerFragment target;
    /**
     * Held only so unbind can remove the listeners; the confirm button has no matching fragment
     * field.
     */
    private View clearStartDateView;
    private View clearEndDateView;
    private View confirmBtnView;

    /**
     * Binds the views of {@link DateRangePickerFragment} found in the given root view.
     *
     * @param target the fragment whose fields and click handler are bound
     * @param source the root view of the {@link DateRangePickerFragment}
     */
    public DateRangePickerFragment_ViewBinding(DateRangePickerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // description goes into the error message.
        target.tvStartDate = Utils.findRequiredViewAsType(source,
                R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvSelectedStartDate = Utils.findRequiredViewAsType(source,
                R.id.tv_selected_start_date, "field 'tvSelectedStartDate'", TextView.class);

        // Fetched as a plain View first because it serves both a field and a click handler;
        // castView then checks that it is an ImageView.
        View clearStartDate = Utils.findRequiredView(source,
                R.id.clear_start_date, "field 'clearStartDate' and method 'onViewClicked'");

        target.clearStartDate = Utils.castView(clearStartDate,
                R.id.clear_start_date, "field 'clearStartDate'", ImageView.class);
        clearStartDateView = clearStartDate;
        // DebouncingOnClickListener drops clicks that come in quick succession after an accepted
        // one and calls doClick for the rest.
        clearStartDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.rlStartDateSelected = Utils.findRequiredViewAsType(source,
                R.id.rl_start_date_selected, "field 'rlStartDateSelected'", RelativeLayout.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source,
                R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvSelectedEndDate = Utils.findRequiredViewAsType(source,
                R.id.tv_selected_end_date, "field 'tvSelectedEndDate'", TextView.class);

        View clearEndDate = Utils.findRequiredView(source,
                R.id.clear_end_date, "field 'clearEndDate' and method 'onViewClicked'");

        target.clearEndDate = Utils.castView(clearEndDate,
                R.id.clear_end_date, "field 'clearEndDate'", ImageView.class);
        clearEndDateView = clearEndDate;
        clearEndDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.rlEndDateSelected = Utils.findRequiredViewAsType(source,
                R.id.rl_end_date_selected, "field 'rlEndDateSelected'", RelativeLayout.class);
        target.layoutConfirmBtn = Utils.findRequiredViewAsType(source,
                R.id.layout_confirm_btn, "field 'layoutConfirmBtn'", LinearLayout.class);

        // Bound for its click handler only, so there is no cast and no target field.
        View confirmBtn = Utils.findRequiredView(source,
                R.id.btn_confirm, "method 'onViewClicked'");
        confirmBtnView = confirmBtn;
        confirmBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        DateRangePickerFragment target = this.target;
        // Clearing target first makes unbind one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the fragment's view fields are null, which is why the fragment calls
        // unbind only in onDestroyView.
        target.tvStartDate = null;
        target.tvSelectedStartDate = null;
        target.clearStartDate = null;
        target.rlStartDateSelected = null;
        target.tvEndDate = null;
        target.tvSelectedEndDate = null;
        target.clearEndDate = null;
        target.rlEndDateSelected = null;
        target.layoutConfirmBtn = null;

        // Removing the listeners stops the views from referring to the fragment through them.
        clearStartDateView.setOnClickListener(null);
        clearStartDateView = null;
        clearEndDateView.setOnClickListener(null);
        clearEndDateView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }

}
