/*
 * Shows a full-height bottom sheet where the user picks a status and a created-from/created-to
 * date range, then reports the choice to its parent fragment. newInstance packs the current filter
 * into arguments, and setupDialog inflates and binds the layout, restores those values and wires
 * the buttons. Both date fields open a picker, and the shared pos field tells the picker callback
 * which field to fill. Apply checks the range with getCountOfDays before it calls the parent's
 * FilterValueChangeListener and dismisses. The parent fragment must implement that interface, or
 * attaching fails.
 */
package com.velvivan.imepaymerchant.features.myagents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.commons.DatePickerDialogAD;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnDateSetListener so that the spinner dialog built in pickDate can deliver its result
 * to onDateSet.
 */
public class MyAgentFilterFragment extends BottomSheetDialogFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.btn_reset_filters)
    MaterialButton btnResetFilters;
    @BindView(R.id.btn_apply_filters)
    MaterialButton btnApplyFilters;
    @BindView(R.id.spn_kyc_status)
    Spinner spnKycStatus;
    @BindView(R.id.tv_status_error)
    NunitoRegularTextView tvStatusError;
    @BindView(R.id.tvCreatedFromDate)
    NunitoRegularTextView tvCreatedFromDate;
    @BindView(R.id.tv_created_from_error)
    NunitoRegularTextView tvCreatedFromError;
    @BindView(R.id.tvCreatedToDate)
    NunitoRegularTextView tvCreatedToDate;
    @BindView(R.id.tv_created_to_error)
    NunitoRegularTextView tvCreatedToError;
    private Unbinder unbinder;
    private FilterValueChangeListener listener;
    @BindView(R.id.toolbarTitle)
    NumitoBoldTextView toolbarTitle;
    @BindView(R.id.toolbarGPSIcon)
    ImageView toolbarGPSIcon;
    @BindView(R.id.toolbarOptionTitle)
    NunitoRegularTextView toolbarOptionTitle;
    @BindView(R.id.mainGenericToolbar)
    Toolbar mainGenericToolbar;
    /**
     * Filter values sent to the listener, looked up by the spinner's selected position, so the
     * spinner's items must be in the same order as this array.
     */
    private String[] statusStaticValues;
    /**
     * These three start empty and are overwritten from the arguments in setupDialog, which
     * setOldValues then reads.
     */
    private String selectedStatus = "";
    private String selectedCreatedFromDate = "";
    private String selectedCreatedToDate = "";
    /**
     * Says which field the open picker fills: 1 for created-from, 2 for created-to. It must be set
     * before a picker opens, and any other value makes the callbacks ignore the picked date.
     */
    private int pos;
    /**
     * Passed back unchanged as the search query, so applying a filter keeps the caller's search
     * text.
     */
    private String firstNameMsisdn = "";

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(calendar.getTime());

        switch (pos) {
            case 1:
                tvCreatedFromDate.setText(strDate);
                break;
            case 2:
                tvCreatedToDate.setText(strDate);
                break;
        }
    }

    /**
     * Receives the applied filter: the untouched search text, the status value, and the from and
     * to dates as shown in the fields, each empty when unset.
     */
    public interface FilterValueChangeListener {
        void OnFilterChanged(String searchQuery, String walletTypeStatus, String dateFrom, String dateTo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof FilterValueChangeListener)
            listener = ((FilterValueChangeListener) getParentFragment());
        else
            throw new AssertionError("Host does not implement Callbacks!");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getParentFragment() instanceof FilterValueChangeListener)
            this.listener = ((FilterValueChangeListener) getParentFragment());
        else
            throw new AssertionError("Host does not implement Callbacks!");
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        View view = View.inflate(getContext(), R.layout.fragment_my_agent_filter, null);
        dialog.setContentView(view);

        // Views must be bound before any of them is touched, including inside setOldValues below.
        unbinder = ButterKnife.bind(this, view);
        statusStaticValues = getResources().getStringArray(R.array.my_agent_status_filter_value);
        // Any exception while reading the arguments or restoring them is printed and setup carries
        // on, so the sheet may open with default values.
        try {
            firstNameMsisdn = getArguments().getString("firstNameMsisdn");
            selectedStatus = getArguments().getString("selectedStatus");
            selectedCreatedFromDate = getArguments().getString("selectedCreatedFromDate");
            selectedCreatedToDate = getArguments().getString("selectedCreatedToDate");
            setOldValues();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        toolbarTitle.setText(getString(R.string.label_filters));
        // Context.getDrawable exists only from API 21, so older devices go through
        // Resources.getDrawable.
        Drawable background = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Objects.requireNonNull(getContext()).getDrawable(android.R.color.white) : Objects.requireNonNull(getContext()).getResources().getDrawable(android.R.color.white);
        mainGenericToolbar.setBackground(background);
        // Resetting puts back the placeholder labels, which the apply handler reads as "no date",
        // and moves the status to the first entry.
        btnResetFilters.setOnClickListener((v) -> {
            tvCreatedFromDate.setText(getString(R.string.label_select_created_from_date));
            tvCreatedToDate.setText(getString(R.string.label_select_created_to_date));
            spnKycStatus.setSelection(0);
        });

        // Placeholder text counts as empty. Both dates empty applies at once, exactly one empty
        // shows an error, and two dates apply only when the to-date is not before the from-date.
        btnApplyFilters.setOnClickListener(v -> {

            String createdFromDate = tvCreatedFromDate.getText().toString().trim();
            String createdToDate = tvCreatedToDate.getText().toString().trim();

            if (createdFromDate.equalsIgnoreCase(getString(R.string.label_select_created_from_date)))
                createdFromDate = "";

            if (createdToDate.equalsIgnoreCase(getString(R.string.label_select_created_to_date)))
                createdToDate = "";

            if (createdFromDate.isEmpty() && createdToDate.isEmpty()) {
                listener.OnFilterChanged(firstNameMsisdn, statusStaticValues[spnKycStatus.getSelectedItemPosition()], createdFromDate, createdToDate);
                dismiss();
            } else if (!createdFromDate.isEmpty() && createdToDate.isEmpty() || (createdFromDate.isEmpty() && !createdToDate.isEmpty())) {
                Utils.showErrorToast(getContext(), "Please set both created from & to dates.");
            } else {
                // A to-date two days before the from-date gives -2 here and is rejected, while
                // equal dates give 0 and are accepted.
                if (getCountOfDays(createdFromDate.trim(), createdToDate.trim()) < 0) {
                    Utils.showErrorToast(getContext(), "Please set valid created from & to dates.");
                } else {
                    listener.OnFilterChanged(firstNameMsisdn, statusStaticValues[spnKycStatus.getSelectedItemPosition()], createdFromDate, createdToDate);
                    dismiss();
                }
            }
        });
        // Each field records its pos before opening the shared picker, so the selection goes back
        // to the field that was tapped.
        tvCreatedToDate.setOnClickListener(v -> {
            pos = 2;
            openDatePicker();
        });
        tvCreatedFromDate.setOnClickListener(v -> {
            pos = 1;
            openDatePicker();
        });

        // The inflated view's parent is the sheet container inside the dialog's CoordinatorLayout.
        // Its behavior gets the callback that dismisses the fragment once the sheet is hidden.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) view.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(parent);
        view.measure(0, 0);

        // Expand the sheet to the full screen height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        FragmentActivity activity = Objects.requireNonNull(getActivity());
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // A peek height equal to the screen height, together with the container height set below,
        // makes the sheet open fully instead of half-way.
        bottomSheetBehavior.setPeekHeight(height);

        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);

        layoutParams.height = height;
        parent.setLayoutParams(layoutParams);

        // The toolbar's navigation icon closes the sheet without applying anything.
        mainGenericToolbar.setNavigationOnClickListener(view1 -> dismiss());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. It relies on setupDialog having set unbinder, and calling
        // it a second time throws.
        unbinder.unbind();
    }

    /**
     * Swiping the sheet down to hidden dismisses the fragment, so the dialog does not stay open
     * behind an invisible sheet.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss();
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * The bundle keys must match the ones setupDialog reads, or the old filter is not restored.
     */
    static MyAgentFilterFragment newInstance(String firstNameMsisdn, String selectedStatus, String dateFrom, String dateTo) {
        MyAgentFilterFragment frag = new MyAgentFilterFragment();
        Bundle b = new Bundle();
        b.putString("firstNameMsisdn", firstNameMsisdn);
        b.putString("selectedStatus", selectedStatus);
        b.putString("selectedCreatedFromDate", dateFrom);
        b.putString("selectedCreatedToDate", dateTo);
        frag.setArguments(b);
        return frag;
    }

    private void setOldValues() {
        for (int index = 0; index < statusStaticValues.length; index++) {
            // The match ignores case. If several entries match, the last one wins, and with no
            // match the spinner keeps its default selection.
            if (statusStaticValues[index].equalsIgnoreCase(selectedStatus)) {
                spnKycStatus.setSelection(index);
            }
        }
        // Empty saved dates leave the placeholder labels in place, so they still read as unset
        // when Apply is pressed.
        if (!selectedCreatedFromDate.isEmpty()) tvCreatedFromDate.setText(selectedCreatedFromDate);
        if (!selectedCreatedToDate.isEmpty()) tvCreatedToDate.setText(selectedCreatedToDate);
    }

    /**
     * The spinner dialog covers 94 years forward from today when isMaxYear is true, or 94 years
     * back otherwise. In a year Y the range is Y to Y+94 or Y-94 to Y, with today's month and day
     * at both ends.
     */
    private void pickDate(Boolean isMaxYear) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int minYear, maxYear;
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        if (isMaxYear) {
            minYear = year;
            maxYear = year + 94;
        } else {
            minYear = year - 94;
            maxYear = year;
        }
        new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback(MyAgentFilterFragment.this)
                .spinnerTheme(R.style.NumberPickerStyleDialog)
                .showTitle(true)
                .defaultDate(year, month, day)
                .maxDate(maxYear, month, day)
                .minDate(minYear, month, day)
                .build().show();
    }

    // Number of days from the first date to the second; negative when the second is earlier
    private int getCountOfDays(String createdOnDateBefore, String createdOnDateAfter) {

        // Returns -1 only when both dates are empty. The apply handler never passes that case
        // here.
        if (createdOnDateBefore.isEmpty() && createdOnDateAfter.isEmpty()) return -1;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date createdBeforeConvertedDate = null, createdAfterConvertedDate = null;
        long difference = 0;
        try {
            createdBeforeConvertedDate = dateFormat.parse(createdOnDateBefore);
            createdAfterConvertedDate = dateFormat.parse(createdOnDateAfter);
            difference = getUnitBetweenDates(createdBeforeConvertedDate, createdAfterConvertedDate, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either date fails to parse, the difference stays 0, so the range counts as valid.
        return (int) difference;
    }

    /**
     * TimeUnit.convert truncates toward zero. Across a one-hour spring-forward shift, midnight to
     * midnight is 23 hours; the added hour makes it 24, which gives 1 day instead of 0.
     */
    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        // Both dates are parsed at midnight in the default time zone. Adding the change in zone
        // offset between them keeps the difference a whole number of days across a clock shift.
        long timeDiff = endDate.getTime() - startDate.getTime();
        timeDiff += TimeZone.getDefault().getOffset(endDate.getTime()) - TimeZone.getDefault().getOffset(startDate.getTime());
        return unit.convert(timeDiff, TimeUnit.MILLISECONDS);
    }

    private void openDatePicker() {
        // A new dialog is built on each tap, so the picker never carries a previous listener or
        // range.
        DatePickerDialogAD datePickerDialogAD = new DatePickerDialogAD();
        // The wheel's years, which the dialog needs before it is created: the last 94 up to this one.
        datePickerDialogAD.setMaxYear(Calendar.getInstance().get(Calendar.YEAR));
        datePickerDialogAD.setMinYear(Calendar.getInstance().get(Calendar.YEAR) - 94);
        // The selected date text is written as-is into the field that pos names. The listener does
        // not read the current pos until a date is chosen, so the value set by the last tap
        // decides.
        datePickerDialogAD.setListenerV2(new DatePickerDialogAD.DatePickerDialogListenerV2() {
            @Override
            public void onDateSelectionComplete(String dateInAD) {
                System.out.println("Date format in AD is == " + dateInAD);
                switch (pos) {
                    case 1:
                        tvCreatedFromDate.setText(dateInAD);
                        break;
                    case 2:
                        tvCreatedToDate.setText(dateInAD);
                        break;
                }

            }

            @Override
            public void onDateSelectionCancelled() {
            }
        });

        // Shown through the child fragment manager, so the picker belongs to this sheet rather
        // than to the host activity.
        datePickerDialogAD.show(getChildFragmentManager(), "Date of Birth");
    }
}
