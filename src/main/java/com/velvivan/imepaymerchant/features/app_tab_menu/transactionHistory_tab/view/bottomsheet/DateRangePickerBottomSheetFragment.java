/*
 * Presents a full-height bottom sheet where the user picks a date range on a range-mode calendar,
 * and hands the result to the parent fragment through DateChangeListener. newInstance stores the
 * current range as "EEE MMM d yyyy" strings. setupDialog inflates and binds the layout, sizes the
 * sheet and calls initCalendarView, which preselects those dates and keeps the labels and confirm
 * button in step with the selection. On confirm, checkPreviousDate decides whether the new dates
 * or the original strings are reported, and the sheet then dismisses itself.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.savvi.rangedatepicker.CalendarPickerView;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class DateRangePickerBottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.toolbarTitle)
    NumitoBoldTextView toolbarTitle;
    @BindView(R.id.mainGenericToolbar)
    Toolbar mainGenericToolbar;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_selected_start_date)
    TextView tvSelectedStartDate;
    @BindView(R.id.clear_start_date)
    ImageView clearStartDate;
    @BindView(R.id.rl_start_date_selected)
    RelativeLayout rlStartDateSelected;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_selected_end_date)
    TextView tvSelectedEndDate;
    @BindView(R.id.clear_end_date)
    ImageView clearEndDate;
    @BindView(R.id.rl_end_date_selected)
    RelativeLayout rlEndDateSelected;
    @BindView(R.id.layout_confirm_btn)
    RelativeLayout layoutConfirmBtn;

    private Unbinder unbinder;
    /**
     * Current selection, written by the calendar listener and cleared by the clear icons; null
     * means that end is not chosen.
     */
    private Date selectedStartDate, selectedEndDate;
    private CalendarPickerView calendar;
    /**
     * Raw argument strings, sent back verbatim when confirm finds the chosen range matches them
     * day for day.
     */
    private String startDatePreviousValue;
    private String endDatePreviousValue;
    private DateChangeListener listener;

    public interface DateChangeListener {
        void OnDateValueChanged(String startDate, String endDate);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener comes only from the parent fragment, so the sheet must be shown through a
        // fragment's child fragment manager. Shown straight from an activity, getParentFragment is
        // null, the instanceof test fails and an AssertionError is thrown.
        if (getParentFragment() instanceof DateChangeListener) {
            listener = (DateChangeListener) getParentFragment();
        } else {
            throw new AssertionError("Host does not implement Callbacks!");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Same lookup for the Activity overload, so either attach path sets the same listener or
        // fails the same way.
        if (getParentFragment() instanceof DateChangeListener) {
            listener = (DateChangeListener) getParentFragment();
        } else {
            throw new AssertionError("Host does not implement Callbacks!");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Runs after the dialog is shown, when the sheet container exists. Skipping the collapsed
        // state makes the sheet open fully expanded.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheetContainer = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetContainer);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.transactionhistory_fragment_date_range_picker, null);
        // The content is set before binding because ButterKnife looks the views up inside
        // contentView. It is also set before the sizing below, since contentView gets the sheet
        // container as its parent only once it is attached.
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, contentView);
        toolbarTitle.setText(getString(R.string.select_date));
        mainGenericToolbar.setBackground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Objects.requireNonNull(getContext()).getDrawable(android.R.color.white) : Objects.requireNonNull(getContext()).getResources().getDrawable(android.R.color.white));
        mainGenericToolbar.setNavigationOnClickListener(view -> dismiss());
        initCalendarView(contentView);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // Expand the sheet to the full screen height plus the status bar offset
        Rect visibleFrame = new Rect();
        Window window = Objects.requireNonNull(getActivity()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int visibleFrameTop = visibleFrame.top;
        View contentArea = window.findViewById(Window.ID_ANDROID_CONTENT);
        int contentAreaTop = contentArea.getTop();
        // The status bar height is the content area's top minus the visible frame's top; for
        // example, 80 - 0 gives 80.
        int statusBarHeight = contentAreaTop - visibleFrameTop;
        View parent = (View) contentView.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The peek height and the container height both take this sum, so the sheet is at least as
        // tall as the display. For example, 80 + 1920 = 2000 pixels on a 1920-pixel-tall display.
        int statusBarPeekHeight = statusBarHeight + displayMetrics.heightPixels;
        bottomSheetBehavior.setPeekHeight(statusBarPeekHeight);

        if (params.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) params.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        params.height = statusBarPeekHeight;
        parent.setLayoutParams(params);
    }

    private void initCalendarView(View view) {

        // The selectable range runs from 12 months before now to one day after now; calendar.init
        // below takes these two values as its bounds.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.DATE, 1);

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.MONTH, -12);

        calendar = view.findViewById(R.id.calendar_view);

        // Fires on each selection change. Each end on its own swaps its placeholder for a row
        // showing the date in "d MMM yyyy" form. Confirm is visible only while the latest callback
        // reported both ends.
        calendar.setDateSelectListener((startDate, endDDate) -> {
            selectedStartDate = startDate;
            selectedEndDate = endDDate;

            if (selectedStartDate == null) {
                rlStartDateSelected.setVisibility(View.INVISIBLE);
                tvStartDate.setVisibility(View.VISIBLE);
            } else {
                rlStartDateSelected.setVisibility(View.VISIBLE);
                tvStartDate.setVisibility(View.INVISIBLE);
                tvSelectedStartDate.setText(formatDate(startDate, "d MMM yyyy"));
            }

            if (selectedEndDate == null) {
                rlEndDateSelected.setVisibility(View.INVISIBLE);
                tvEndDate.setVisibility(View.VISIBLE);
            } else {
                rlEndDateSelected.setVisibility(View.VISIBLE);
                tvEndDate.setVisibility(View.INVISIBLE);
                tvSelectedEndDate.setText(formatDate(endDDate, "d MMM yyyy"));
            }

            if (selectedStartDate == null || selectedEndDate == null) {
                layoutConfirmBtn.setVisibility(View.GONE);
            } else {
                layoutConfirmBtn.setVisibility(View.VISIBLE);
            }
        });

        ArrayList<Date> dates = new ArrayList<>();
        // Both strings must parse before either date is added, so dates holds two entries or none.
        // A missing bundle or an unparsable string is caught, and the empty list is passed on.
        try {
            startDatePreviousValue = Objects.requireNonNull(getArguments()).getString("StartDate");
            endDatePreviousValue = Objects.requireNonNull(getArguments()).getString("EndDate");
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM d yyyy");
            Date startDate = format.parse(startDatePreviousValue);
            Date endyDate = format.parse(endDatePreviousValue);
            dates.add(startDate);
            dates.add(endyDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Range mode lets the user pick a start and an end; month headers use "MMMM, yyyy" in the
        // default locale.
        calendar.init(lastYear.getTime(), nextYear.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault())).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dates);
    }

    private String formatDate(Date date, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(date);
    }

    @OnClick({R.id.clear_start_date, R.id.clear_end_date, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Each clear icon drops one end locally and asks the calendar to remove it, passing the
        // end that remains.
        switch (view.getId()) {
            case R.id.clear_start_date:
                selectedStartDate = null;
                calendar.removeStartDate(selectedEndDate);
                break;
            case R.id.clear_end_date:
                selectedEndDate = null;
                calendar.removeEndDate(selectedStartDate);
                break;
            case R.id.btn_confirm:
                // Reports freshly formatted dates when the range changed, otherwise the original
                // argument strings, so an unchanged range comes back character for character. The
                // sheet dismisses either way.
                if (checkPreviousDate()) {
                    listener.OnDateValueChanged(formatDate(selectedStartDate, "EEE MMM d yyyy"),
                            formatDate(selectedEndDate, "EEE MMM d yyyy"));
                } else {
                    listener.OnDateValueChanged(startDatePreviousValue, endDatePreviousValue);
                }
                dismiss();
                break;
        }
    }

    /**
     * Compares both ends after formatting to day precision, so time of day is ignored. If either
     * previous string fails to parse, the result is true.
     */
    private boolean checkPreviousDate() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM d yyyy");
            // Parsing and then reformatting the previous strings puts them in the same form
            // formatDate gives the selections, so plain string equality can compare them. When
            // both ends match, the result is false and the originals are reported.
            String startDate = formatDate(format.parse(startDatePreviousValue), "EEE MMM d yyyy");
            String endDate = formatDate(format.parse(endDatePreviousValue), "EEE MMM d yyyy");

            return (!startDate.equals(formatDate(selectedStartDate, "EEE MMM d yyyy")) ||
                    !endDate.equals(formatDate(selectedEndDate, "EEE MMM d yyyy")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the binding made in setupDialog, so no bound view
        // may be used afterwards; a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * These keys match the ones read in initCalendarView. Values need the "EEE MMM d yyyy" form to
     * be preselected and to round-trip in checkPreviousDate.
     */
    public static DateRangePickerBottomSheetFragment newInstance(String startDate, String endDate) {

        DateRangePickerBottomSheetFragment fragment = new DateRangePickerBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("StartDate", startDate);
        args.putString("EndDate", endDate);
        fragment.setArguments(args);
        return fragment;
    }
}
