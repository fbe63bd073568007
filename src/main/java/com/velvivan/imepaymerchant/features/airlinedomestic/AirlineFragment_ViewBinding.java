/*
 * Connects the views of an AirlineFragment layout to the fragment's fields, and later clears those
 * fields. The constructor looks up each view by its resource id inside the given root view, casts
 * it to the field's type and stores it straight into the fragment. unbind() reverses this by
 * setting the same fields to null. A binding can be unbound only once, because the first call
 * clears the stored target.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class AirlineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were filled in. It becomes null after unbind(), which is how a second
     * unbind call is detected.
     */
    private AirlineFragment target;

    /**
     * source must be the inflated root that contains every id below. findRequiredViewAsType fails
     * when a view is missing or has another type, and the quoted field text is used in that
     * failure message.
     */
    public AirlineFragment_ViewBinding(AirlineFragment target, View source) {
        this.target = target;

        target.spnFlightFrom = Utils.findRequiredViewAsType(source, R.id.spn_flight_from, "field 'spnFlightFrom'", Spinner.class);
        target.tvFromError = Utils.findRequiredViewAsType(source, R.id.tv_from_error, "field 'tvFromError'", TextView.class);
        target.spnFlightTo = Utils.findRequiredViewAsType(source, R.id.spn_flight_to, "field 'spnFlightTo'", Spinner.class);
        target.tvToError = Utils.findRequiredViewAsType(source, R.id.tv_to_error, "field 'tvToError'", TextView.class);
        // Both date containers are bound as a plain ViewGroup, so any layout class with that id
        // fits the field.
        target.rlDepartureDate = Utils.findRequiredViewAsType(source, R.id.fl_departure_date, "field 'rlDepartureDate'", ViewGroup.class);
        target.etDepartureDate = Utils.findRequiredViewAsType(source, R.id.et_departure_date, "field 'etDepartureDate'", ImePayEditText.class);
        target.tvDepartureDateError = Utils.findRequiredViewAsType(source, R.id.tv_departure_date_error, "field 'tvDepartureDateError'", TextView.class);
        target.llReturnDate = Utils.findRequiredViewAsType(source, R.id.ll_return_date, "field 'llReturnDate'", LinearLayout.class);
        target.flReturnDate = Utils.findRequiredViewAsType(source, R.id.fl_return_date, "field 'flReturnDate'", ViewGroup.class);
        target.etReturnDate = Utils.findRequiredViewAsType(source, R.id.et_return_date, "field 'etReturnDate'", ImePayEditText.class);
        target.etFlightFrom = Utils.findRequiredViewAsType(source, R.id.et_flight_from, "field 'etFlightFrom'", ImePayEditText.class);
        target.etFlightto = Utils.findRequiredViewAsType(source, R.id.et_flight_to, "field 'etFlightto'", ImePayEditText.class);
        target.tvReturnDateError = Utils.findRequiredViewAsType(source, R.id.tv_return_date_error, "field 'tvReturnDateError'", TextView.class);
        target.spnNationality = Utils.findRequiredViewAsType(source, R.id.spn_nationality, "field 'spnNationality'", Spinner.class);
        target.tvNationalityError = Utils.findRequiredViewAsType(source, R.id.tv_nationality_error, "field 'tvNationalityError'", TextView.class);
        target.imageViewNationFlag = Utils.findRequiredViewAsType(source, R.id.imv_nation_flag, "field 'imageViewNationFlag'", ImageView.class);
        target.tvTotalTravellerCount = Utils.findRequiredViewAsType(source, R.id.tv_total_traveller_count, "field 'tvTotalTravellerCount'", NunitoSemiBoldTextView.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the views can still be
        // nulled through it below.
        AirlineFragment target = this.target;
        // A second call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the old view hierarchy be released while the fragment
        // object itself lives on.
        target.spnFlightFrom = null;
        target.tvFromError = null;
        target.spnFlightTo = null;
        target.tvToError = null;
        target.rlDepartureDate = null;
        target.etDepartureDate = null;
        target.tvDepartureDateError = null;
        target.llReturnDate = null;
        target.flReturnDate = null;
        target.etReturnDate = null;
        target.etFlightFrom = null;
        target.etFlightto = null;
        target.tvReturnDateError = null;
        target.spnNationality = null;
        target.tvNationalityError = null;
        target.imageViewNationFlag = null;
        target.tvTotalTravellerCount = null;
        target.btnContinue = null;
    }
}
