/*
 * Stand-in for savvi's rangedatepicker CalendarPickerView (com.savvi.datepicker:rangepicker, in
 * the variant the app was built with, which reports both ends of the range), which no registry
 * serves: a scrolling list of month grids between two dates where the user taps the first and the
 * last day of a range. Only the members the app calls.
 */
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class CalendarPickerView extends RecyclerView {

    public enum SelectionMode {
        /**
         * One day.
         */
        SINGLE,
        /**
         * A first and a last day.
         */
        RANGE
    }

    /**
     * Told both ends of the selection after every change; either may be null.
     */
    public interface DateSelectListener {
        void onDateSelected(Date startDate, Date endDate);
    }

    private static final int COLOR_SELECTED = 0xFFE31E24;
    private static final int COLOR_IN_RANGE = 0x33E31E24;

    private final List<Calendar> months = new ArrayList<>();
    private final MonthAdapter adapter = new MonthAdapter();
    private Calendar minDate;
    private Calendar maxDate;
    private SimpleDateFormat monthFormat;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private Date startDate;
    private Date endDate;
    private DateSelectListener dateSelectListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * Shows the months from minDate up to (not including) maxDate, titled in monthFormat.
     */
    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthFormat) {
        if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate");
        }
        this.minDate = dayStart(minDate);
        this.maxDate = dayStart(maxDate);
        this.monthFormat = monthFormat;
        startDate = null;
        endDate = null;
        months.clear();
        Calendar month = (Calendar) this.minDate.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.before(this.maxDate)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            return this;
        }

        /**
         * Preselects these dates: in RANGE mode the first and the last of them are the range.
         */
        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            // Dates outside minDate to maxDate are silently dropped here, and any dates between
            // the first and the last are ignored. The library's CalendarPickerView instead throws
            // IllegalArgumentException for a date outside the range, for more than one date in
            // SINGLE mode, and for more than two dates in RANGE mode.
            List<Date> valid = new ArrayList<>();
            for (Date date : dates) {
                if (date != null && isSelectable(date)) valid.add(dayStart(date).getTime());
            }
            if (!valid.isEmpty()) {
                startDate = valid.get(0);
                endDate = selectionMode == SelectionMode.RANGE && valid.size() > 1 ? valid.get(valid.size() - 1) : null;
                scrollToDate(startDate);
            }
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    /**
     * The range start is cleared; remainingEnd (when not null) stays selected.
     */
    public void removeStartDate(Date remainingEnd) {
        startDate = null;
        endDate = remainingEnd == null ? null : dayStart(remainingEnd).getTime();
        changed();
    }

    /**
     * The range end is cleared; remainingStart (when not null) stays selected.
     */
    public void removeEndDate(Date remainingStart) {
        endDate = null;
        startDate = remainingStart == null ? null : dayStart(remainingStart).getTime();
        changed();
    }

    /**
     * A tap: in RANGE mode the first tap (or a tap before the start, or any tap once both ends
     * are set) starts a new range and the next one ends it.
     */
    void onDayTapped(Date date) {
        if (!isSelectable(date)) return;
        if (selectionMode == SelectionMode.RANGE) {
            if (startDate == null && endDate != null) {
                // only the end was kept: the tap completes the range
                if (date.before(endDate)) {
                    startDate = date;
                } else {
                    startDate = endDate;
                    endDate = date;
                }
            } else if (startDate == null || endDate != null || date.before(startDate)) {
                startDate = date;
                endDate = null;
            } else {
                endDate = date;
            }
        } else {
            startDate = date;
            endDate = null;
        }
        changed();
    }

    private void changed() {
        adapter.notifyDataSetChanged();
        if (dateSelectListener != null) dateSelectListener.onDateSelected(startDate, endDate);
    }

    private boolean isSelectable(Date date) {
        return minDate != null && !date.before(minDate.getTime()) && date.before(maxDate.getTime());
    }

    private void scrollToDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && month.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                scrollToPosition(i);
                return;
            }
        }
    }

    private static Calendar dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            holder.bind(months.get(position));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    private class MonthHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final GridLayout grid;

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, padding);
            root.addView(title);
            grid = new GridLayout(context);
            grid.setColumnCount(7);
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(Calendar month) {
            title.setText(monthFormat != null ? monthFormat.format(month.getTime()) : "");
            grid.removeAllViews();
            Calendar day = (Calendar) month.clone();
            int leadingBlanks = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            for (int i = 0; i < leadingBlanks; i++) {
                grid.addView(cell(""), cellParams());
            }
            int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= daysInMonth; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                final Date date = day.getTime();
                TextView cell = cell(String.valueOf(d));
                if (isSelectable(date)) {
                    cell.setOnClickListener(v -> onDayTapped(date));
                } else {
                    cell.setTextColor(Color.LTGRAY);
                }
                if (date.equals(startDate) || date.equals(endDate)) {
                    cell.setBackgroundColor(COLOR_SELECTED);
                    cell.setTextColor(Color.WHITE);
                } else if (startDate != null && endDate != null && date.after(startDate) && date.before(endDate)) {
                    cell.setBackgroundColor(COLOR_IN_RANGE);
                }
                grid.addView(cell, cellParams());
            }
        }

        private TextView cell(String text) {
            TextView cell = new TextView(grid.getContext());
            cell.setText(text);
            cell.setGravity(Gravity.CENTER);
            int padding = Math.round(8 * grid.getContext().getResources().getDisplayMetrics().density);
            cell.setPadding(0, padding, 0, padding);
            return cell;
        }

        private GridLayout.LayoutParams cellParams() {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            return params;
        }
    }
}
