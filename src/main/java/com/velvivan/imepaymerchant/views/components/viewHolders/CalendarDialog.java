/*
 * A date picker popup that returns the chosen date to a listener as a string in a caller-supplied
 * pattern. Callers must call setDateFormat first, because setMinSelectableDate and
 * setMaxSelectableDate parse their arguments with that pattern. Bounds, title and listener can
 * then be set in any order. When the dialog is created, init wires the listeners and resets the
 * selection, and seedValues applies the bounds to the CalendarView. Taps store day, month and
 * year, and OK turns them into text through buildDateString before passing it on.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvivan.imepaymerchant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarDialog extends DialogFragment implements
        CalendarView.OnDateChangeListener, View.OnClickListener
{
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    private TextView okTxt;
    private TextView cancelTxt;
    private CalendarDialogActionListener listener;
    /**
     * 0 means unset, and init then replaces it with the calendar's current date, so earlier days
     * cannot be picked by default.
     */
    private long minDate = 0;
    /**
     * 0 means no upper bound, and seedValues then leaves the calendar's own maximum in place.
     */
    private long maxDate = 0;
    private String title;
    private String dateFormat;
    private TextView titleTxt;

    private CalendarView calendarView;

    public CalendarDialog(){


    }

    public void setOnActionListener(CalendarDialogActionListener listener){

        this.listener = listener;
    }


    public void setDateFormat(String format){

        this.dateFormat =  format;
    }

    /**
     * Parses with the default locale, unlike buildDateString, which formats in English. Throws
     * ParseException when the text does not match dateFormat.
     */
    public void setMinSelectableDate(String minDate) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        this.minDate = simpleDateFormat.parse(minDate).getTime();
    }

    public void setMaxSelectableDate(String maxDate) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        this.maxDate = simpleDateFormat.parse(maxDate).getTime();
    }

    public void setCalendarTitle(String title){

        this.title = title;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_calendar, null);
        builder.setView(view);
        setCancelable(true);

        calendarView = (CalendarView)view.findViewById(R.id.datePickerCalendar);
        titleTxt = (TextView)view.findViewById(R.id.datePickerTitleTxtView);
        okTxt = (TextView)view.findViewById(R.id.datePickerOk);
        cancelTxt = (TextView)view.findViewById(R.id.datePickerCancel);

        // init must run before seedValues because it fills in minDate when none was given.
        init();
        seedValues();

        final AlertDialog alertDialog = builder.create();

        try{

            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
        }
        catch (NullPointerException ex){

        }

        return alertDialog;
    }

    private void init(){

        if(minDate == 0){

            // On a freshly inflated CalendarView this is the date the view starts on.
            minDate = calendarView.getDate();
        }

        // A null or empty title keeps whatever title text the layout already has.
        if(title != null && title.length() > 0) {

            titleTxt.setText(title);
        }

        calendarView.setOnDateChangeListener(this);

        okTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        // -1 marks that no day has been tapped yet, and buildDateString then falls back to the
        // calendar's selected date.
        selectedDay = -1;
        selectedMonth = -1;
        selectedYear = -1;
    }

    private void seedValues(){

        // Always applied, since init has made minDate nonzero by this point.
        calendarView.setMinDate(minDate);

        if(maxDate != 0){

            calendarView.setMaxDate(maxDate);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void closeDialog() {

        this.dismiss();
        // The date listener is detached so the view no longer calls back into this fragment.
        calendarView.setOnDateChangeListener(null);
    }

    /**
     * The month from the tap callback is zero-based, as GregorianCalendar expects, so it is passed
     * through unchanged. For example, day 5 of the second month arrives as month 1, and with
     * pattern "dd/MM" it formats as "05/02".
     */
    private String buildDateString(){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        String date;

        // All three values must come from a tap, and the -1 markers set by init fail this test.
        if(this.selectedYear >= 0 && this.selectedMonth >= 0 && this.selectedDay >= 0){

            GregorianCalendar gregorianCalendar = new GregorianCalendar(this.selectedYear, this.selectedMonth, this.selectedDay);
            Date d = gregorianCalendar.getTime();
            date = simpleDateFormat.format(d);
        }
        else{

            // Without a tap, OK reports the date the calendar shows as selected.
            Date d = new Date(calendarView.getDate());
            date = simpleDateFormat.format(d);
        }

        return date;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {

        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.datePickerCancel:
                closeDialog();
                break;

            case R.id.datePickerOk:
                if(this.listener != null){

                    // The text is built only when OK is pressed, so it reflects the latest tap.
                    String date = buildDateString();
                    this.listener.onDateSelected(date);
                    closeDialog();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Single callback that receives the formatted date string.
     */
    public interface CalendarDialogActionListener{

        public void onDateSelected(String date);
    }
}
