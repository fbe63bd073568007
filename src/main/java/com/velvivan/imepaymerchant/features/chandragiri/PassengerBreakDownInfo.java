/*
 * Summary screen that shows a booking's passenger breakdown: total passengers, the trip type of
 * the first ticket row, the total price, and the ticket rows with nonzero passenger counts. The
 * booking and a "type" string come from the arguments. A type of "manakamana" selects one terms
 * text; any other value, or no type at all, selects the Chandragiri terms. The continue button
 * gives a new PassengerInfoModel to an activity-scoped GenericViewModel through select, and this
 * fragment does not navigate itself.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.chandragiri.adapter.ChandragiriPassengerInfoAdapter;
import com.velvivan.imepaymerchant.features.chandragiri.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.chandragiri.model.PassengerInfoModel;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.ValuesItem;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PassengerBreakDownInfo extends BaseTransactionWithLaterPinRequestFragment {
    @BindView(R.id.tv_eTicket)
    NunitoSemiBoldTextView tvETicket;
    @BindView(R.id.tv_sn)
    NunitoRegularTextView tvSn;
    @BindView(R.id.tv_passenger_type)
    NunitoRegularTextView tvPassengerType;
    @BindView(R.id.passenger_count)
    NunitoRegularTextView passengerCount;
    @BindView(R.id.passenger_amount)
    NunitoRegularTextView passengerAmount;
    @BindView(R.id.rv_passenger_info)
    RecyclerView rvPassengerInfo;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_total_passenger)
    TextView tvPassengerTotal;
    @BindView(R.id.tv_trip_type)
    NunitoRegularTextView tvTripType;
    @BindView(R.id.btn_continue)
    IMERedButtonV2 btnContinue;
    @BindView(R.id.root_container)
    LinearLayout rootLayout;
    @BindView(R.id.tv_term_and_condition)
    NunitoRegularTextView tvTerms;

    /**
     * Read from the "PassengerInfo" argument. setDataInView and setUpRecyclerView both dereference
     * it, so that argument has to be supplied.
     */
    private BookTicketsRequestEntity bookTicketsRequestEntity;

    public PassengerBreakDownInfo() {
        // Required empty public constructor
    }

    /**
     * Starts as empty. getString can replace it with null when the argument is missing, and the
     * null check in init allows for that.
     */
    String type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passenger_detail_info, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.bookTicketsRequestEntity = bundle.getParcelable("PassengerInfo");
            this.type = bundle.getString("type");
        }
        // equalsIgnoreCase means "Manakamana" also matches. A null type goes to the else branch
        // and gets the Chandragiri terms.
        if (type != null && type.equalsIgnoreCase("manakamana")) {
            tvTerms.setText(getResources().getString(R.string.terms_conditions_manakamana));
        } else {
            tvTerms.setText(getResources().getString(R.string.terms_conditions_chandragiri_tickets));

        }
        setDataInView(bookTicketsRequestEntity);
        setUpRecyclerView(bookTicketsRequestEntity.getTicketDetails());
    }

    private void setDataInView(BookTicketsRequestEntity bookTicketsRequestEntity) {
        tvPassengerTotal.setText(bookTicketsRequestEntity.getTotalPassenger());
        // The trip type comes from the first ticket row only, so the ticket list must not be
        // empty. For example, a first row with trip type X shows "X Ticket".
        tvTripType.setText(bookTicketsRequestEntity.getTicketDetails().get(0).getTripType() + " Ticket");
        tvTripType.setText(bookTicketsRequestEntity.getTicketDetails().get(0).getTripType() + " Ticket");
        tvTotalAmount.setText("Rs " + bookTicketsRequestEntity.getTotalPrice());
    }


    /**
     * Uses the same filter as the receipt screen: rows with a null, empty or "0" passenger count
     * are left out. For example, counts "1", "" and "3" give two rows.
     */
    private void setUpRecyclerView(List<ValuesItem> ticketDetails) {
        List<ValuesItem> ticketDetailsNew = new ArrayList<>();
        for (ValuesItem valuesItem : ticketDetails) {
            if (valuesItem.getPassengerCount() != null && !valuesItem.getPassengerCount().isEmpty() && !valuesItem.getPassengerCount().equalsIgnoreCase("0")) {
                ticketDetailsNew.add(valuesItem);
            }
        }

        ChandragiriPassengerInfoAdapter adapter = new ChandragiriPassengerInfoAdapter(ticketDetailsNew);
        rvPassengerInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPassengerInfo.setAdapter(adapter);
    }


    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The body is empty. Because a click listener is attached to the root, the container is
     * clickable and takes taps on itself instead of letting them through.
     */
    @OnClick(R.id.root_container)
    public void onRootClicked() {
    }

    /**
     * A new, empty PassengerInfoModel is passed on. The ViewModel is taken from the activity, so
     * every fragment of that activity gets the same instance. requireNonNull throws if the
     * fragment is no longer attached.
     */
    @OnClick(R.id.btn_continue)
    public void onViewClicked() {
        PassengerInfoModel model = new PassengerInfoModel();
        GenericViewModel viewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class);
        viewModel.select(model);
    }
}
