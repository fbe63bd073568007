/*
 * Hosts the domestic flight booking screens in one fragment container and relays calls between
 * those fragments and a presenter created in onCreate. Fragments call methods such as
 * fetchFlightRelatedData, searchFlights and issueFlightTicket, the presenter does the work, and it
 * answers through AirlineFragmentContract. The activity then hands each result to the current
 * fragment when its type matches. Booking needs a PIN first: reserveFlightTicket saves the flight
 * details and requests a PIN, and the PIN handlers store it in pin and start the booking from
 * those details. Booking and ticket responses are parsed as JSON and count as successful only when
 * ResponseCode equals "100".
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineFlightReceipt;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlinePassengerDetailsPreviewFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineTripBooking;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.FlightSearchHomeFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightSearchRequestEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketIssueRequest;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AirlineActivity extends TransactionWithLaterPinRequestActivity  implements AirlineFragmentContract {

    private static final String TAG = "AirlineActivity" ;
    /**
     * Created in onCreate; onPause, onResume and onDestroy are forwarded to it.
     */
    public AirlineFragmentPresenterInterface presenter;
    /**
     * Holds the last flight related data delivered by the presenter, and stays null until that
     * first delivery.
     */
    public FlightRelatedDataResponse flightRelatedDataResponse;
    /**
     * PIN stored by the most recent PIN handler; on a successful booking it is passed to the
     * preview fragment.
     */
    String pin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter=new AirlineFragmentPresenter(this);
        setTitleInToolbar("Flight Booking");
        // The toolbar GPS icon shows only while the trip booking fragment is current, and this is
        // checked again after every back stack change.
        getCurrentFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                System.out.println(("Current fragment == " + (getCurrentFragment() instanceof AirlineTripBooking)));
                if(getCurrentFragment() instanceof AirlineTripBooking){
                    showGPSIconInToolbar(true,-1);
                }else {
                    showGPSIconInToolbar(false,-1);
                }
            }
        });
    }

    /**
     * Sets the title and maps the layout id to a fragment; requireNonNull throws at once if no
     * fragment is mapped, before any arguments are set or the stack is touched.
     */
    public void replaceFragment(int fragmentId, String title, Bundle data) {
        setTitleInToolbar(title);
        BaseFragment fragment =FragmentMapper.getFragmentFromLayoutId(fragmentId);
        Objects.requireNonNull(fragment);
        fragment.setArguments(data);
        addFragmentToStack(R.id.transactionActivityFragmentContainer,fragment,fragment.getClass().toString(),
                true);
    }

    public void fetchFlightRelatedData(){
        // Reads the stored mobile number and falls back to an empty string when none is saved.
        String mobileNumber=IMEPAYApplication.getStorage().getString("user_mobile_number","");
        presenter.getFlightRelatedData(mobileNumber);
    }

    public void searchFlights(FlightSearchRequestEntity flightSearchRequestEntity) {
        presenter.postDataForFlightSearch(flightSearchRequestEntity);
    }

    public void issueFlightTicket(TicketIssueRequest ticketIssueRequest) {
        presenter.issueFlightTicket(ticketIssueRequest);
    }

    /**
     * Books nothing itself; it saves the five values in a Bundle under the keys both PIN handlers
     * read back, then requests a PIN.
     */
    public void reserveFlightTicket(String msisdn, String outboundFlightID, String inboundFlightID, String outboundAirlineName,String inboundAirlineName) {

        Bundle bundle = new Bundle();
        bundle.putString("msisdn",msisdn);
        bundle.putString("outboundFlightID",outboundFlightID);
        bundle.putString("inboundFlightID",inboundFlightID);
        bundle.putString("outboundAirline",outboundAirlineName);
        bundle.putString("inboundAirline",inboundAirlineName);
        requestPinOnHostedActivity(bundle);
    }

    @Override
    public void onFlightSearchComplete(AirlineResponse airlineResponse) {
        // The response is stored in the shared AirlineResponse instance before the fragment check,
        // so it is kept even when FlightSearchHomeFragment is not current.
        AirlineResponse.setInstance(airlineResponse);
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof FlightSearchHomeFragment) {
            ((FlightSearchHomeFragment) currentFragment).onFlightSearchComplete(airlineResponse);
        }
    }

    @Override
    public void onFlightSearchFailed(String message) {
        showResultAsPopUpOnHostedActivityV2(message,1);
    }

    @Override
    public void onFlightRelatedDataReceived(FlightRelatedDataResponse response) {
        // Stored before the fragment check, so the data stays available to a search fragment that
        // is shown later.
        this.flightRelatedDataResponse=response;
        Fragment currentFragment = getCurrentFragment();

        System.out.println("current fragment == "+currentFragment+" == "+( currentFragment instanceof FlightSearchHomeFragment));

        if (currentFragment instanceof FlightSearchHomeFragment) {
            ((FlightSearchHomeFragment) currentFragment).onFlightRelatedDataReceived(response);
        }
    }

    @Override
    public void onBookingSuccess(ResponseBody body) {

        try {
            // The body can be read only once. Read and parse errors are printed and reported to
            // the user.
            String bodyString = body.string().trim();

            JSONObject jObject = new JSONObject(bodyString);

            String responseMesssage = jObject.getString("ResponseDescription");

            String responseCode = jObject.getString("ResponseCode");

            // On "100" (compared case-insensitively) the current fragment is cast to the passenger
            // preview fragment, so that fragment must be current or a ClassCastException is
            // thrown.
            if (responseCode.equalsIgnoreCase("100")) {
                ((AirlinePassengerDetailsPreviewFragment) getCurrentFragment()).onTicketReserveSuccess(pin);

            } else {
                // The loading dialog is hidden on failure paths. On success, the fragment
                // carries on the flow.
                showLoadingDialog(false,"");
                // Shows the server's description together with the retry label.
                showNegativeResultOnHostedActivity(responseMesssage,getResources().getString(R.string.try_again));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            showLoadingDialog(false,"");
            // Any read or parse failure hides the loader and gives one generic message.
            showNegativeResultOnHostedActivity("Could not read the booking response.",getResources().getString(R.string.try_again));
        }
    }

    @Override
    public void onBookingFailed(String message) {

    }

    @Override
    public void onFlightHistorySuccess(ResponseBody body) {

    }

    @Override
    public void onFlightHistoryFailed(String message) {

    }

    @Override
    public void onFlightTicketIssueSuccess(ResponseBody body) {
        // Uses the same response format as a booking; on "100" it shows the description as a toast
        // and passes TicketUrl to the preview fragment.
        try{
            String bodyString = body.string().trim();

            Log.d(TAG, "onFlightTicketIssueSuccess: "+bodyString);

            JSONObject jObject = new JSONObject(bodyString);

            String responseMsg = jObject.getString("ResponseDescription");

            String responseCode = jObject.getString("ResponseCode");

            if (responseCode.equalsIgnoreCase("100")) {

                // getString throws JSONException when TransactionId is missing, so a success
                // response without it ends in the error toast below.
                jObject.getString("TransactionId");

                String ticketUrl=jObject.getString("TicketUrl");

                showToastMessage(responseMsg);

                ((AirlinePassengerDetailsPreviewFragment) getCurrentFragment()).onTicketCompleteSuccess(ticketUrl);

            } else {
                // Any other code shows the server's description with the retry label.
                showNegativeResultOnHostedActivity(responseMsg,getResources().getString(R.string.try_again));
            }
        }catch (IOException | JSONException e) {
            e.printStackTrace();
            // A read or parse error is shown as an error toast.
            showError("Could not read the ticket response.");
        }
    }

    @Override
    public void onFlightTicketIssueFailed(String message) {

    }

    @Override
    public void ticketCancellationDetailRequestSuccess(TicketCancellationDetailResponse t) {

    }

    @Override
    public void ticketCancellationDetailRequestFailed(String message) {

    }

    @Override
    public void ticketCancellationSuccess(String body) {

    }

    @Override
    public void ticketCancellationFailed(String message) {

    }

    @Override
    public void showLoadingDialog(boolean show,String message) {
        // The loading dialog, toast and error callbacks are thin wrappers over the inherited
        // progress bar and the Utils toast helpers.
        showProgressBar(show,message);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showToast(this,message);
    }

    @Override
    public void showError(String message) {
        Utils.showErrorToast(this,message);
    }

    /**
     * Every callback treats the fragment in this container as the current one.
     */
    private Fragment getCurrentFragment() {
        return getCurrentFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }



    @Override
    public void onPinRecievedFromFragment(String recievedPin) {
        this.pin=recievedPin;
        popFragmentFromStack();

        if (pinRequesterData != null) {
            String msisdn = pinRequesterData.getString("msisdn");
            String outboundFlightID = pinRequesterData.getString("outboundFlightID");
            String inboundFlightID = pinRequesterData.getString("inboundFlightID");
            String outboundAirlineName = pinRequesterData.getString("outboundAirline");
            String inboundAirlineName = pinRequesterData.getString("inboundAirline");

            presenter.bookFlighTicket(msisdn, outboundFlightID, inboundFlightID, outboundAirlineName, inboundAirlineName);
        }

            System.out.println("Pin received");
    }
    /**
     * Dialog version: nothing is popped, the details are read from data using the same keys, and a
     * null Bundle only stores the PIN.
     */
    public void onPinReceivedFromDialog(String recievedPin, Bundle data){

        this.pin=recievedPin;

        if(data!=null){
        String msisdn=data.getString("msisdn");
        String outboundFlightID=data.getString("outboundFlightID");
        String inboundFlightID=data.getString("inboundFlightID");
        String outboundAirlineName=data.getString("outboundAirline");
        String inboundAirlineName=data.getString("inboundAirline");

        presenter.bookFlighTicket(msisdn,outboundFlightID,
                inboundFlightID,outboundAirlineName,inboundAirlineName);
    }

            System.out.println("Pin received");
    }

    @Override
    public void onBackPressed() {
        // Pressing back on the receipt closes the whole activity instead of going back to earlier
        // booking steps.
        if(getCurrentFragment() instanceof AirlineFlightReceipt){
            finish();
            return;
        }
        super.onBackPressed();

    }

    public ImageView getGPSIcon(){
        // Returns the toolbar GPS icon inherited from the parent activity.
        return gpsIcon;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle event reaches the presenter after the superclass has handled it.
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();

    }
}
