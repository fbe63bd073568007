/*
 * Screen that loads the user's flight booking history and shows it as a list, a no-ticket view or
 * an error text. init builds the presenter, the adapter and its two listeners, then asks the
 * presenter for the history. The raw response body arrives in onFlightHistorySuccess, is parsed
 * into FlightHistoryEntity objects, and goes through onHistoryFetchSuccess to loadData. A ticket
 * tap stores the URL and starts a PDF download once storage permission is held;
 * onRequestPermissionsResult resumes the download if permission is granted later. A cancel tap
 * stores the transaction id and, after the user confirms in a dialog, opens the cancellation
 * request screen in the host activity.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.login.widget.ProfilePictureView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineFragmentContract;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineFragmentPresenter;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightHistoryEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.ticketcancellation.AirlineTicketCancellation;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialogV2;
import com.velvivan.imepaymerchant.views.utils.PdfDownload;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

public class FlightBookingHistoryFragment extends BaseTransactionWithLaterPinRequestFragment implements AirlineFragmentContract
{
    @BindView(R.id.rv_history)
    RecyclerView recyclerView;
    @BindView(R.id.tv_error)
    TextView errorText;
    private boolean hasData = false;
    private FlightBookingHistoryAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * url keeps the last requested ticket link so the download can run after the permission
     * result. transactionId keeps the last cancel target for the confirm dialog.
     */
    String transactionId , url;
     List<FlightHistoryEntity> flightHistoryEntityList;
    AirlineFragmentPresenter presenter;
    /**
     * Created in init, and given cancellation detail data when the presenter reports response code
     * "100".
     */
    AirlineTicketCancellation fragment;
    @BindView(R.id.iv_no_flight_ticket)
    NumitoBoldTextView  ivNoFlightTicket;
    @BindView(R.id.listLayout)
    RelativeLayout listLayout;


    public FlightBookingHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_flightbooking_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init runs, because init uses recyclerView.
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        presenter = new AirlineFragmentPresenter(this);
        fragment = new AirlineTicketCancellation();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FlightBookingHistoryAdapter();
        recyclerView.setAdapter(adapter);
        // The URL is stored before the permission check so onRequestPermissionsResult can start
        // the same download if the request is granted.
        adapter.registerListner(url -> {
            this.url = url;
            if (!isPermissionGranted()) {
                return;
            }
            new PdfDownload(url,getActivity(),true);
        });

        adapter.registerCancelListner(transactionId -> {
           this.transactionId = transactionId;
            showDialog();
        });

       // The result comes back through onFlightHistorySuccess or onFlightHistoryFailed.
       presenter.getFlightHistory();

    }

    /**
     * A null or empty list hides the list and shows the no-ticket view; any other list goes to the
     * adapter.
     */
    private void loadData(List<FlightHistoryEntity> list)
    {
        if(adapter!=null)
        {

            if(list==null|| list.size( )== 0)
            {
                recyclerView.setVisibility(View.GONE);
                ivNoFlightTicket.setVisibility(View.VISIBLE);

            }
            else
            {
                adapter.setData(list);
            }
        }
        else
        {
            System.out.println("here >>>>>>>>..");
            ivNoFlightTicket.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter receives the same resume, pause and destroy calls as this fragment.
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
     * Below Android 6.0, write access is granted at install time, so this returns true at once.
     * From 6.0 on, a missing write permission triggers a request for write and read with code 1003
     * and returns false. The caller then stops, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.checkPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                return true;
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 1003);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1003) {
            // Both requested permissions must be granted. For example, write granted but read
            // denied shows the permission dialog instead of downloading.
            if ((grantResults.length > 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            new PdfDownload(url,getActivity(),true);
            } else {
                showPermissionRequiredDialog();
            }
        }

    }
    private void showPermissionRequiredDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setTitle(getString(R.string.permission_grant_title));
        alert.setMessage(getString(R.string.permission_request_message));
        // OK asks for the permissions again through isPermissionGranted, so a grant leads back to
        // the download through the 1003 result.
        alert.setPositiveButton("OK", (dialogInterface, i) -> {
            isPermissionGranted();
            dialogInterface.dismiss();
        });
        alert.setNegativeButton("Not Now", (dialogInterface, i) -> dialogInterface.dismiss());
        alert.show();
    }

    /**
     * Shows the list container and hides the error text before loading. Any exception while
     * updating is logged and not rethrown.
     */
    public void onHistoryFetchSuccess(List<FlightHistoryEntity> list) {
        try {
            listLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
            loadData(list);
        }
        catch (Exception e)
        {
            Log.d("FlightBooking","Success="+e.getMessage());

        }
    }

    /**
     * Hides the list and shows the message in the error text; exceptions are only logged.
     */
    public void onError(String message) {
        try{
            listLayout.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(message);
        }
        catch (Exception e)
        {
            Log.d("FlightBooking","Failed="+e.getMessage());
        }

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
    public void ticketCancellationDetailRequestSuccess(TicketCancellationDetailResponse ticketCancellationDetailResponse) {
        Log.d(ProfilePictureView.TAG,"67:"+ticketCancellationDetailResponse.getAirTicketCancelDetail());
        // Only response code "100" forwards the detail data; other codes are ignored.
        if(ticketCancellationDetailResponse.getResponseCode().equals("100"))
        {
            fragment.ticketCancellationRelatedData(ticketCancellationDetailResponse.getAirTicketCancelDetail());

        }
    }

    @Override
    public void ticketCancellationDetailRequestFailed(String message) {
        // Failures go to showError, whose body in this fragment is empty.
        showError(message);
    }

    @Override
    public void onFlightRelatedDataReceived(FlightRelatedDataResponse flightRelatedDataResponse) {

    }

    @Override
    public void onFlightSearchComplete(AirlineResponse airlineResponse) {

    }

    @Override
    public void onFlightSearchFailed(String message) {

    }

    @Override
    public void ticketCancellationSuccess(String message) {

    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        // Delegates to the base fragment's progress bar with the same flag and message.
        showProgressBar(show,message);

    }

    /**
     * Asks for confirmation before a cancellation is requested for the booking held in
     * transactionId.
     */
    public void showDialog() {
        final GenericNoteDialogV2 dialog = new GenericNoteDialogV2();
        dialog.setMessage(getString(R.string.cancellation_alert));dialog.setTitle("");
        // The positive button only detaches the listener. The button labelled "Confirm" is the
        // negative one, and it continues the cancellation.
        dialog.setPositiveButtonText(getString(R.string.exit_app_negative_text));
        dialog.setNegativeButtonText("Confirm");
        dialog.setDialogCancellable(true);
        dialog.setOnActionListener(new GenericNoteDialogV2.GenericNoteDialogV2Listener() {
            @Override
            public void onPositiveButtonPressedGenericDialogV2() {
                dialog.setOnActionListener(null);
            }
            @Override
            public void onNegativeButtonPressedGenericDialogV2() {
                // The id is passed to the new screen under the key "TransactionId". The cast
                // requires the host activity to be a TransactionWithLaterPinRequestActivity.
                Bundle bundle = new Bundle(); bundle.putString("TransactionId",transactionId);
                ((TransactionWithLaterPinRequestActivity)getActivity()).cloneActivityForNewFragment(R.layout.fragment_request_for_change
                        , "Request For Cancellation", bundle); }
        });

        dialog.show(Objects.requireNonNull(getFragmentManager()), "EXITDIALOG");
    }

    @Override
    public void ticketCancellationFailed(String message) {

    }


    @Override
    public void onFlightHistorySuccess(ResponseBody responseBody) {
        // Starts empty, so an empty JSON array skips Gson and loadData shows the no-ticket view.
        // On a JSON or IO exception the error is printed, and onError shows the error view with a
        // message.
        flightHistoryEntityList = new ArrayList<>(); try

        {

            // The body is read once as a JSON array. For a non-empty array, Gson maps the array's
            // text into the entity list.
            JSONArray jsonObject = new JSONArray(responseBody.string()); if (jsonObject.length() > 0)
            {
                Type listType = new TypeToken<List<FlightHistoryEntity>>() {
                }.getType(); flightHistoryEntityList = new Gson().fromJson(jsonObject.toString(), listType); }

            onHistoryFetchSuccess(flightHistoryEntityList); }
        catch (JSONException e)
        {
                e.printStackTrace(); onError("Unable to load flight history."); }
            catch (IOException e)
            { e.printStackTrace(); 
            onError("Unable to load flight history.");
            }

    }

    @Override
    public void onFlightHistoryFailed(String errorMessage) {
        // The presenter's message is shown unchanged in the error view.
        onError(errorMessage);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void showError(String errorMessage) {

    }
}
