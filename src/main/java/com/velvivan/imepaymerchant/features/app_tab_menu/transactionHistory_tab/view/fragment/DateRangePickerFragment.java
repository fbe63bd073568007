/*
 * Lets the user pick a start and end date on a range calendar and returns the pair to the host
 * activity. Earlier dates arrive in the fragment's data as "StartDate" and "EndDate" strings in
 * the "EEE MMM d yyyy" pattern, and they are preselected. The calendar's select listener copies
 * each change into selectedStartDate and selectedEndDate and toggles the labels and the confirm
 * button. The clear icons remove one end of the range. Confirm sets RESULT_OK with both dates, or
 * RESULT_CANCELED when nothing differs from the incoming pair, and then finishes the activity.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.savvi.rangedatepicker.CalendarPickerView;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DateRangePickerFragment extends BaseTransactionWithLaterPinRequestFragment {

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
  LinearLayout layoutConfirmBtn;

  /**
   * Kept in step with the calendar by the select listener; either may be null while only one end
   * is chosen.
   */
  private Date selectedStartDate;
  private Date selectedEndDate;

  private CalendarPickerView calendar;

  private Unbinder unbinder;

  @Override
  public void onPinReceivedSuccessfully() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.transactionhistory_fragment_date_range_picker, container, false);
    // Binding happens before initCalendarView because the select listener set up there writes to
    // the bound views.
    unbinder = ButterKnife.bind(this, view);

    initCalendarView(view);
    return view;
  }

  private void initCalendarView(View view) {

    // The upper bound is one day after now, so today can still be picked; the lower bound below is
    // twelve months before now.
    Calendar nextYear = Calendar.getInstance();
    nextYear.add(Calendar.DATE, 1);

    Calendar lastYear = Calendar.getInstance();
    lastYear.add(Calendar.MONTH, -12);

    calendar = view.findViewById(R.id.calendar_view);
    // Each null end shows its placeholder label and hides its chosen-date row; INVISIBLE rather
    // than GONE keeps the row's space reserved.
    calendar.setDateSelectListener((selectedStartDate, selectedEndDate) -> {
      this.selectedStartDate = selectedStartDate;
      this.selectedEndDate = selectedEndDate;

      if (selectedStartDate == null) {
        rlStartDateSelected.setVisibility(View.INVISIBLE);
        tvStartDate.setVisibility(View.VISIBLE);
      } else {
        rlStartDateSelected.setVisibility(View.VISIBLE);
        tvStartDate.setVisibility(View.INVISIBLE);
        tvSelectedStartDate.setText(formatDate(selectedStartDate, "d MMM yyyy"));
      }

      if (selectedEndDate == null) {
        rlEndDateSelected.setVisibility(View.INVISIBLE);
        tvEndDate.setVisibility(View.VISIBLE);

      } else {
        rlEndDateSelected.setVisibility(View.VISIBLE);
        tvEndDate.setVisibility(View.INVISIBLE);
        tvSelectedEndDate.setText(formatDate(selectedEndDate, "d MMM yyyy"));
      }

      // Confirm is shown only when both ends are set, and onViewClicked relies on that when it
      // formats both dates.
      if (selectedStartDate != null && selectedEndDate != null) {
        layoutConfirmBtn.setVisibility(View.VISIBLE);

      } else {
        layoutConfirmBtn.setVisibility(View.GONE);

      }
    });


    // Stays empty when no data was passed, so the calendar opens with nothing selected.
    List<Date> selectedDates = new ArrayList<>();
    try {

      if (getDataAssociatedWithRequestedFragment() != null) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d yyyy");
        Date dateStartDate = sdf.parse(getDataAssociatedWithRequestedFragment().getString("StartDate"));
        Date dateEndDate = sdf.parse(getDataAssociatedWithRequestedFragment().getString("EndDate"));
        selectedDates.add(dateStartDate);
        selectedDates.add(dateEndDate);

      }
    } catch (Exception e) {
      // Any exception from reading or parsing is printed; if the start parsed but the end did not,
      // only the start is preselected.
      e.printStackTrace();
    }
    // The listener is already attached, so the preselected range goes through it; "MMMM, yyyy"
    // heads each month with its full name and year in the device locale.
    calendar.init(lastYear.getTime(), nextYear.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
        .inMode(CalendarPickerView.SelectionMode.RANGE)
        .withSelectedDates(selectedDates);
  }

  /**
   * Builds a new SimpleDateFormat on each call, so day and month names follow the current device
   * locale.
   */
  private String formatDate(Date date, String format) {
    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
    return sdf.format(date);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind sets the bound view fields to null, so nothing may touch them after the view is
    // destroyed.
    unbinder.unbind();
  }

  @OnClick({R.id.clear_start_date, R.id.clear_end_date, R.id.btn_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Only the local field is cleared here; the calendar call is given the end that remains.
      case R.id.clear_start_date:
        selectedStartDate = null;
        calendar.removeStartDate(selectedEndDate);
        break;
      case R.id.clear_end_date:
        selectedEndDate = null;

        calendar.removeEndDate(selectedStartDate);
        break;

      case R.id.btn_confirm: {
        // An unchanged range returns RESULT_CANCELED, so the caller receives no dates in that
        // case.
        boolean hasStartAndEndPreviouslyChanged = checkPreviousDate();
        if (hasStartAndEndPreviouslyChanged) {
          Intent returnIntent = new Intent();
          // Written in the same pattern that incoming dates are parsed with, so a returned pair
          // can be parsed back the same way.
          returnIntent.putExtra("StartDate", formatDate(selectedStartDate, "EEE MMM d yyyy"));
          returnIntent.putExtra("EndDate", formatDate(selectedEndDate, "EEE MMM d yyyy"));
          Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, returnIntent);
          getActivity().finish();
        } else {
          Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_CANCELED);
          getActivity().finish();
        }
        break;
      }
    }


  }

  /**
   * Compares the selection with the incoming "StartDate"/"EndDate" after both go through the same
   * parse and format round trip. If no data was passed or parsing fails, it returns true, so the
   * picked range counts as changed and is returned.
   */
  private boolean checkPreviousDate() {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d yyyy");

      String prevStartDate = formatDate(sdf.parse(getDataAssociatedWithRequestedFragment().getString("StartDate")), "EEE MMM d yyyy");
      String prevEndDate = formatDate(sdf.parse(getDataAssociatedWithRequestedFragment().getString("EndDate")), "EEE MMM d yyyy");


      // The comparison is on formatted text, so the time of day is ignored and two dates on the
      // same calendar day count as equal.
      boolean hasStartDatePreviouslyChanged = !prevStartDate.equals(formatDate(selectedStartDate, "EEE MMM d yyyy"));
      boolean hasEndDatePreviouslyChanged = !prevEndDate.equals(formatDate(selectedEndDate, "EEE MMM d yyyy"));

      return hasStartDatePreviouslyChanged || hasEndDatePreviouslyChanged;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return true;
  }
}
