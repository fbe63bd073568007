package com.velvivan.imepaymerchant.features.paperlessdocument;

/**
 * The paperless listing's date-range picker, reached under fragment_date_range_picker. It is the
 * transaction-history picker: same calendar, same "StartDate"/"EndDate" result in the
 * "EEE MMM d yyyy" pattern.
 */
public class DateRangePickerFragment extends com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment.DateRangePickerFragment {
}
