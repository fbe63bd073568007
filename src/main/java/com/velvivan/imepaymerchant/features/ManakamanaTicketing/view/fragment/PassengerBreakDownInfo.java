/*
 * Shows a passenger and fare breakdown for a ticket booking passed in through the fragment's
 * arguments, then signals the host activity when the user continues. onCreateView inflates the
 * layout and binds the views. onViewCreated then calls init, which reads the
 * BookTicketsRequestEntity stored under the "PassengerInfo" key. init passes it to setDataInView
 * for the summary labels and to setUpRecyclerView for the per-type rows. The continue button hands
 * a new TicketInfoModel to a view model shared at activity scope, and the bindings made in
 * onCreateView are released in onDestroyView.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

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
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.TicketInfoModel;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.ValuesItem;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.adapter.ManakamanaPassengerInfoAdapter;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Rebuilt on every init and holds only the ticket rows whose passenger count is nonzero.
     */
    private ManakamanaPassengerInfoAdapter adapter;
    /**
     * Returned by ButterKnife.bind in onCreateView. Its unbind nulls the bound view fields, so
     * those fields are usable only between onCreateView and onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Set only from the arguments in init, and stays null when no arguments were supplied.
     */
    BookTicketsRequestEntity bookTicketsRequestEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passenger_detail_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }


    private void init() {
        // Passing null still marks the root view clickable, so it takes the touches itself rather
        // than letting them reach views behind this fragment.
        rootLayout.setOnClickListener(null);
        Bundle arg = getArguments();
        if (arg != null) {
            bookTicketsRequestEntity =
                    arg.getParcelable("PassengerInfo");
        }

        // The summary labels and the list both read from the same entity, so the "PassengerInfo"
        // argument must hold one whose ticket details are present.
        setDataInView(bookTicketsRequestEntity);
        setUpRecyclerView(bookTicketsRequestEntity.getTicketDetails());

    }

    /**
     * The trip type comes from the first ticket detail alone, so the list must hold at least one
     * item. A trip type X is shown as "X Ticket", and a total price P as "Rs P".
     */
    private void setDataInView(BookTicketsRequestEntity bookTicketsRequestEntity) {
        tvPassengerTotal.setText(bookTicketsRequestEntity.getTotalPassenger());
        tvTripType.setText(bookTicketsRequestEntity.getTicketDetails().get(0).getTripType() + " Ticket");
        tvTotalAmount.setText("Rs " + bookTicketsRequestEntity.getTotalPrice());

    }

    /**
     * Keeps only the items whose passenger count is a non-empty text other than "0". For counts
     * "2", "0", "" and null, only the "2" item reaches the adapter, and a count of "00" is kept
     * because only the exact text "0" is compared.
     */
    private void setUpRecyclerView(List<ValuesItem> ticketDetails) {
        List<ValuesItem> newTicketDetails = new ArrayList<>();
        for (ValuesItem valuesItem : ticketDetails) {
            if (valuesItem.getPassengerCount() != null && !valuesItem.getPassengerCount().isEmpty() && !valuesItem.getPassengerCount().equalsIgnoreCase("0")) {
                newTicketDetails.add(valuesItem);
            }
        }
        adapter = new ManakamanaPassengerInfoAdapter(newTicketDetails);
        // A vertical LinearLayoutManager shows one row per kept item.
        rvPassengerInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPassengerInfo.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView, and a second call throws because the
        // binding rejects repeated unbinds.
        unbinder.unbind();
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }


    /**
     * Runs through the binding's debounced listener. The view model is obtained from the activity
     * rather than the fragment, so any other fragment of the same activity that asks for
     * GenericViewModel gets the instance that select is called on here. The TicketInfoModel is
     * newly constructed, and none of its fields are set in this method.
     */
    @OnClick(R.id.btn_continue)
    public void onViewClicked() {
        TicketInfoModel ticketInfoModel = new TicketInfoModel();
        GenericViewModel model = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
        model.select(ticketInfoModel);


    }
}
