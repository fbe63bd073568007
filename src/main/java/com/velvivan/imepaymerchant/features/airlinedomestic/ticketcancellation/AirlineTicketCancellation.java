/*
 * Shows the tickets of one airline booking that can be cancelled, and sends the chosen ones for
 * cancellation once the user has entered a PIN. When the view is created, it reads a transaction
 * id from the data handed to the fragment and asks the presenter for cancellation details. The
 * presenter answers through the contract callbacks, and the detail list fills a RecyclerView whose
 * adapter reports the selected ticket ids back into cancelList. Pressing proceed packs the id, the
 * typed reason and the selection into a bundle for requestForPin, and onPinReceivedSuccessfully
 * unpacks that bundle and asks the presenter to cancel.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.ticketcancellation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.widget.ProfilePictureView;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineFragmentContract;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineFragmentPresenter;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.AirlineTicketCancellationAdapter;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.FlightBookingHistoryFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.AirTicketCancelDetailItem;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellationDummy;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class AirlineTicketCancellation extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, Serializable, AirlineFragmentContract {


    @BindView(R.id.et_cancel_reason)
    ImePayEditText etCancelReason;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;

    List<TicketCancellationDummy> ticketList;
    @BindView(R.id.proceedBtn)
    Button proceedBtn;
    @BindView(R.id.rv_cancellation)
    RecyclerView recyclerViewCancellation;
    FlightBookingHistoryFragment fragment;
    AirlineFragmentPresenter presenter;
    /**
     * Ticket ids picked in the adapter. It is null until the first selection callback and
     * afterwards holds the list the adapter last passed.
     */
    ArrayList<String> cancelList;
    SharedPreferences sharedPreferences;
    /**
     * Read from the requested-fragment bundle under "TransactionId". It stays null when no bundle
     * was supplied, and that null is still sent to the presenter.
     */
    String transactionId;

    public AirlineTicketCancellation() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_request_for_change, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init uses proceedBtn and the later callbacks use
        // the bound RecyclerView and reason field.
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        proceedBtn.setOnClickListener(this);

        Bundle bundle = getDataAssociatedWithRequestedFragment();
        if (bundle != null) {

            transactionId = bundle.getString("TransactionId");
        }
        Log.d(ProfilePictureView.TAG, "init: ====" +transactionId);
        // The presenter gets this fragment as its contract, so its results come back through the
        // callback methods below. It must exist before onResume, onPause and onDestroy, which all
        // call into it.
        presenter = new AirlineFragmentPresenter(this);
        fragment = new FlightBookingHistoryFragment();

        // The only request made on start. Its reply arrives in
        // ticketCancellationDetailRequestSuccess or ticketCancellationDetailRequestFailed.
        presenter.getTicketCancellationDetails(transactionId);




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.proceedBtn:

                // Blocks the PIN step until the adapter has reported at least one ticket. An empty
                // list left after deselecting is treated the same as no selection.
                if(this.cancelList == null || cancelList.size() == 0 ){
                    Utils.showErrorToast(getContext(),"Please Select Ticket To Cancel");
                }else {

                    // These three keys are read back in onPinReceivedSuccessfully, so renaming one
                    // here needs the same change there.
                    Bundle bundle = new Bundle();
                    bundle.putString("TransactionId", transactionId);
                    bundle.putString("Remarks", etCancelReason.getText().toString());
                    bundle.putStringArrayList("TicketList", cancelList);
                    requestForPin(bundle);
                }


                break;
        }
    }

    /**
     * This and the other booking, issue, history and search callbacks are empty, so those results
     * have no effect on this screen.
     */
    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void onBookingSuccess(ResponseBody response) {

    }

    @Override
    public void onBookingFailed(String message) {

    }

    @Override
    public void onFlightTicketIssueSuccess(ResponseBody response) {

    }

    @Override
    public void onFlightTicketIssueFailed(String message) {

    }

    @Override
    public void onFlightHistorySuccess(ResponseBody response) {

    }

    @Override
    public void onFlightHistoryFailed(String message) {

    }

    @Override
    public void onFlightRelatedDataReceived(FlightRelatedDataResponse response) {

    }

    @Override
    public void onFlightSearchComplete(AirlineResponse response) {

    }

    @Override
    public void onFlightSearchFailed(String fakeError) {

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();

    }

    /**
     * Called with the list from the presenter's detail reply. A null list leaves the RecyclerView
     * empty and cancelList untouched, so proceed keeps showing the select-ticket error.
     */
    public void ticketCancellationRelatedData(List<AirTicketCancelDetailItem> listItem) {
        if (listItem != null) {
            AirlineTicketCancellationAdapter adapter = new AirlineTicketCancellationAdapter(listItem, getContext());
            recyclerViewCancellation.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerViewCancellation.setAdapter(adapter);
            // In this class, this listener is the only writer of cancelList. Each selection change
            // replaces the field with the list the adapter sends.
            adapter.registerListner(new AirlineTicketCancellationAdapter.CancellationSelected() {
                @Override
                public void onCancellationSelected(ArrayList<String> cancelList) {
                    AirlineTicketCancellation.this.cancelList = new ArrayList<>();
                    AirlineTicketCancellation.this.cancelList = cancelList;


                }
            });


        }
    }


    @Override
    public void onPinReceivedSuccessfully() {
        // Expects the "TransactionId", "Remarks" and "TicketList" keys that onClick stored when it
        // called requestForPin.
        Bundle bundle = getDataAssociatedWithPin();
        String pin = getPin();

        String transactionId = bundle.getString("TransactionId");
        String remarks = bundle.getString("Remarks");
        ArrayList<String> ticketList = bundle.getStringArrayList("TicketList");
        Log.d(ProfilePictureView.TAG, "onPinReceivedSuccessfully: " + transactionId + remarks);

        // Checks the selection carried in the bundle rather than cancelList, so the request uses
        // the tickets that were chosen when proceed was pressed.
        if (ticketList == null || ticketList.size() == 0) {
            Utils.showErrorToast(getContext(), "Please Select Ticket To Cancel");

        } else {
            presenter.performTicketCancellation(transactionId, remarks, ticketList, pin);
        }


    }

    @Override
    public void ticketCancellationDetailRequestSuccess(TicketCancellationDetailResponse airCancellation) {
        // Hides the progress indicator on both the success and failure paths before showing the
        // list or the error.
        showLoadingDialog(false, "");
        ticketCancellationRelatedData(airCancellation.getAirTicketCancelDetail());


    }

    @Override
    public void ticketCancellationDetailRequestFailed(String message) {
        showLoadingDialog(false, "");
        showError(message);

    }

    /**
     * Shows the server message through the error toast helper and then finishes the hosting
     * activity, so the user leaves this screen after a successful cancellation.
     */
    @Override
    public void ticketCancellationSuccess(String message) {
        Utils.showErrorToast(getContext(), message);
        getActivity().finish();
    }

    @Override
    public void ticketCancellationFailed(String message) {
//request transaction failed
        showError(message);
    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String message) {
        showProgressBar(shouldShow, message);
    }

    @Override
    public void showError(String message) {
        Utils.showErrorToast(getContext(), message);
    }
}
