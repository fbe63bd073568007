/*
 * Hosts the movie-ticket booking screens in one fragment container and relays between those
 * fragments and a presenter. Fragments call the public request methods (seat selection, seat
 * layout, theatre list, cancel), which forward to the presenter. The presenter answers through the
 * contract callbacks, which hand each result to the top fragment only if it is of the expected
 * type, so a reply that arrives after navigation is dropped. A purchase runs as a chain:
 * insertMovieRecord asks for a PIN, the PIN triggers a cashback lookup, the cashback reply builds
 * a review screen, and confirming it records the booking. A "100" record reply then triggers the
 * purchase, and the purchase reply fetches the invoice that opens the invoice screen. Purchase
 * data is kept in instance fields between these asynchronous steps.
 */
package com.velvivan.imepaymerchant.features.movieticketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.CancelResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse.FirstSelectionRequestEntity;
import com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse.FirstSelectionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.SheetLayoutResponse.ShowSheetLayoutResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowInfoResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListResponse;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieDatePickerFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieDetailFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieHomeFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieInvoiceFragment;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieHomeActivity extends TransactionWithLaterPinRequestActivity implements BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations, MovieFragmentContract, TransactionReviewFragmentV2.TransactionReviewListener {
    private static final String TAG = "MovieHomeActivity";

    /**
     * Static, so it is shared by every instance of the activity; the back-stack listener sets it
     * true exactly while the date-picker fragment is on top.
     */
    public static boolean isSeatFragmentVisible = false;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleTxtView;
    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;

    /**
     * Created in onCreate before any request is made; every network call and the pause, resume and
     * destroy events go through it.
     */
    public MovieFragmentContract.MovieFragmentPresenterInterface presenterInterface;

    /**
     * Set by a fragment that wants to handle Back itself; onBackPressed consults it before any
     * default handling.
     */
    private CustomBackButtonOperator customBackButtonOperator = null;
    private Activity mActivity;

    /**
     * These fields carry one purchase across the asynchronous steps: they are filled when the PIN
     * arrives and read again by the cashback, review and record-insert callbacks, so a second
     * purchase overwrites them.
     */
    String transcationID;
    String pin;
    String amount;
    String merchantCode;
    String movieName;
    JsonObject detailJson = null;
    JsonArray jsonArray;
    /**
     * Last movie list from the presenter, stored even when no home fragment is on top to receive
     * it.
     */
    public List<MovieNowShowingResponse> response;
    /**
     * Set only by insertMovieRecord and shown as the cinema hall row of the review screen.
     */
    private String theaterName;
    /**
     * Told when the review screen is confirmed; the purchase flow passes this activity itself.
     */
    private TransactionReviewFragmentV2.TransactionReviewListener transactionReviewListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleInToolbar(getResources().getString(R.string.movie_ticket_booking));
        ButterKnife.bind(this);
        presenterInterface = new MovieFragmentPresenter(this);
        // Starts the movie list request before the home fragment is added; onSuccessfulMovieList
        // then stores the list and delivers it only if the home fragment is already on top.
        retry();
        init();
        mActivity = this;
        replaceFragment(R.layout.fragment_movie_home);
        // Runs after every push or pop of the back stack, so the toolbar and the seat flag follow
        // whichever fragment is now on top.
        getCurrentFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getCurrentFragment() instanceof MovieDatePickerFragment) {
                    isSeatFragmentVisible = true;
                } else {
                    isSeatFragmentVisible = false;
                }
                // The detail fragment styles the toolbar itself; every other fragment gets the
                // shared toolbar reattached, its divider shown and the action bar made visible.
                if (getCurrentFragment() instanceof MovieDetailFragment) {
                    ((MovieDetailFragment) getCurrentFragment()).setToolbarAttributes();
                } else {
                    init();
                    showToolbarDivider(true);
                    getSupportActionBar().show();
                }
            }
        });
    }

    public void retry() {
        presenterInterface.callMovieEndPointForMovieList();
    }

    public void init() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Used once, for the start screen; the fragment comes from the layout id through
     * FragmentMapper and fills the container without arguments.
     */
    private void replaceFragment(int layoutId) {
        replaceFragment(R.id.transactionActivityFragmentContainer, FragmentMapper.getFragmentFromLayoutId(layoutId), true);
    }

    /**
     * Pushes a fragment built from a layout id, with the bundle as its arguments and its class
     * name as the back-stack tag; the toolbar title is set first. The invoice step, for example,
     * calls it with the invoice layout and the movie name.
     */
    public void replaceFragment(int layoutId, String titleInToolbar, Bundle bundleForNextFragment) {
        setTitleInToolbar(titleInToolbar);
        Fragment descFragment = FragmentMapper.getFragmentFromLayoutId(layoutId);
        descFragment.setArguments(bundleForNextFragment);
        addFragmentToStack(R.id.transactionActivityFragmentContainer, descFragment, descFragment.getClass().toString(), false);
    }

    /**
     * Top fragment in the container, or null when it is empty; the callbacks test it with
     * instanceof before casting, so they never act on a fragment of another type.
     */
    private Fragment getCurrentFragment() {
        return getCurrentFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }

    @Override
    public void onPinRecievedFromFragment(String pin) {
        // Stored for the later record-insert and purchase steps.
        this.pin = pin;
        // Removes the PIN screen before the flow continues.
        popFragmentFromStack();

        // Waits 500 ms after the pop so the checks below see the fragment under the removed PIN
        // screen.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // If the date picker is showing a dialog, the flow stops here and no cashback
                // request is sent.
                if (getCurrentFragment() instanceof MovieDatePickerFragment) {
                    if (((MovieDatePickerFragment) getCurrentFragment()).isDialogShown()) {
                        return;
                    }
                }
                // Read with the same keys that insertMovieRecord writes: transaction id, amount,
                // merchant code, seat list and the detail JSON as text.
                if (pinRequesterData != null) {
                    transcationID = pinRequesterData.getString("transactionID");
                    amount = pinRequesterData.getString("amount");
                    merchantCode = pinRequesterData.getString("merchantCode");
                    ArrayList<String> selectedSeat = pinRequesterData.getStringArrayList("selectedSeat");
                    JsonParser parser = new JsonParser();
                    // The detail JSON travelled as a string in the bundle and is parsed back into
                    // an object; text that is not a JSON object makes getAsJsonObject throw.
                    detailJson = parser.parse(pinRequesterData.getString("detailJson")).getAsJsonObject();
                    // The movie name comes from the shared now-showing instance, not from the
                    // bundle.
                    movieName = MovieNowShowingResponse.getCurrentInstance().getMovieName();
                    Gson gson = new Gson();
                    // The list of seat ids becomes a JSON array, e.g. ["A1","A2"], which is used
                    // when the booking is recorded after review.
                    jsonArray = gson.toJsonTree(selectedSeat).getAsJsonArray();
                    // The reply arrives in onGettingCashBackInfo, which builds the review screen.
                    presenterInterface.getCashBackInfo(pin, amount, merchantCode);
                }
            }
        }, 500);

    }

    /**
     * Shorter path for a PIN entered in a dialog: it skips the cashback lookup and the review
     * screen and records the booking right away, reading the same bundle keys as the fragment
     * path.
     */
    public void onPinRecievedFromDialog(String pin, Bundle dataForComplete) {
        this.pin = pin;
        if (dataForComplete != null) {
            transcationID = dataForComplete.getString("transactionID");
            amount = dataForComplete.getString("amount");
            merchantCode = dataForComplete.getString("merchantCode");
            ArrayList<String> selectedSeat = dataForComplete.getStringArrayList("selectedSeat");
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonObject detailJson = parser.parse(dataForComplete.getString("detailJson")).getAsJsonObject();
            movieName = MovieNowShowingResponse.getCurrentInstance().getMovieName();
            JsonArray jsonArray = gson.toJsonTree(selectedSeat).getAsJsonArray();
            presenterInterface.insertMovieRecord(transcationID, amount, merchantCode, movieName, jsonArray, detailJson);
        }

        System.out.println("Pin received");
    }

    @Override
    public void broadcastIntentForResult(BaseTransactionWithLaterPinRequestFragment.ResultListener listener, Intent parentIntent, Bundle bundleToSend) {

    }

    @Override
    public void cloneActivityForNewFragment(int fragmentId, String title, Bundle bundleToSend) {

    }

    @Override
    public void cloneActivityForNewFragmentAndListenForResult(int fragmentId, String title, Bundle bundleToSend, Bundle bundleToReceive, BaseTransactionWithLaterPinRequestFragment.ResultListener listener) {

    }

    @Override
    public void sendDataToCallerActivityAndFinish(Bundle bundle) {

    }

    @Override
    public void setActionTitleInToolbarOption(String actionTitle) {

    }

    @Override
    public void setToolbarClickListenerInActivity(BaseTransactionWithLaterPinRequestFragment.ToolbarOptionClickListener toolbarClickListener) {

    }

    @Override
    public void startPriorPinActivityWithFragment(int fragmentId, String title, Bundle bundle) {

    }

    @Override
    public void startRequestedActivityAndListenForResult(Class<?> targetActivity, Bundle bundleToSend, BaseTransactionWithLaterPinRequestFragment.ResultListener listener) {

    }

    @Override
    public void startQRActivityAndListenForResult(Bundle bundleToSend, BaseTransactionWithLaterPinRequestFragment.ResultListener listener) {

    }

    @Override
    public void showGPSIconInToolbar(boolean show, int drawableId) {

    }

    @Override
    public void setTitleInToolbar(String title) {
        toolbarTitleTxtView.setText(title);
    }

    @Override
    public void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator customBackButtonOperator) {
        // Passing null gives Back its default handling again, because onBackPressed checks for
        // null.
        this.customBackButtonOperator = customBackButtonOperator;
    }

    @Override
    public void showTransactionReviewOnlyForV2(TransactionReviewFragmentV2InfoViewModel transactionReviewInfo, Bundle dataToSend, TransactionReviewFragmentV2.TransactionReviewListener callback) {
        // Kept so that onTransactionReviewCompleted can forward the confirmation.
        transactionReviewListener = callback;
        TransactionReviewFragmentV2 transactionReviewFragmentV2 = new TransactionReviewFragmentV2();
        Bundle bundle = new Bundle();
        // The review fragment receives the caller's data under "pinRequesterData" and its rows
        // under "transactionReviewData".
        bundle.putBundle("pinRequesterData", dataToSend);
        bundle.putParcelable("transactionReviewData", transactionReviewInfo);
        transactionReviewFragmentV2.setArguments(bundle);

        addFragmentToStack(R.id.transactionActivityFragmentContainer, transactionReviewFragmentV2, "PinFrag", true);
    }

    @Override
    public void onTransactionReviewCompleted(Bundle dataToSend) {
        // Does nothing when no review has been shown yet.
        if (transactionReviewListener != null) {
            transactionReviewListener.onTransactionReviewSuccess(dataToSend);
        }
    }

    @Override
    public void onSuccessfulMovieList(List<MovieNowShowingResponse> response) {
        this.response = response;
        if (getCurrentFragment() instanceof MovieHomeFragment) {
            ((MovieHomeFragment) getCurrentFragment()).getMovieListFromHomeActivity(response);
        }
    }

    @Override
    public void onFailedMovieList(String message) {
        if (getCurrentFragment() instanceof MovieHomeFragment) {
            ((MovieHomeFragment) getCurrentFragment()).movieDetailFetchFail(message);
        }
    }

    @Override
    public void onSuccessfulShowInfo(ShowInfoResponse response) {
        Log.d(TAG, "onSuccessfulShowInfo: " + response);
        // Delivered only when the date picker is on top; otherwise the show info is only logged.
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            ((MovieDatePickerFragment) getCurrentFragment()).onInfoFetched(response);
        }
    }

    @Override
    public void onfFailedShowInfo(String message) {

    }

    @Override
    public void onSuccessfulShowSheetLayout(ShowSheetLayoutResponse response) {
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            ((MovieDatePickerFragment) getCurrentFragment()).onSeatLayoutFetched(response);
        }
    }

    @Override
    public void onFailShowSheetLayout(String message) {
        Utils.showErrorToast(getApplicationContext(), message);
    }

    @Override
    public void onFirstSelectionSuccess(FirstSelectionResponse response) {
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            // "0" is the success code for a first seat selection; on success the fragment gets the
            // response and is told the click succeeded.
            if (response.getResponseCode().equalsIgnoreCase("0")) {
                ((MovieDatePickerFragment) getCurrentFragment()).onFirstSelection(response);
                ((MovieDatePickerFragment) getCurrentFragment()).onClickSuccess(true);
            } else {
                // On any other code the server's description is shown, and a returned transaction
                // id is still passed to the fragment through updateTransactionID.
                showToastMessage(response.getResponseDescription());
                if (response.getTransactionID() != null) {
                    ((MovieDatePickerFragment) getCurrentFragment()).updateTransactionID(response.getTransactionID());
                }
            }
        }
    }

    @Override
    public void onFirstSelectionFail(String message) {
        Utils.showErrorToast(getApplicationContext(), message);
    }

    @Override
    public void onAddTicketSuccess(FirstSelectionResponse response) {
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            // Same code check as the first selection, but a successful add does not pass the
            // response on to the fragment.
            if (response.getResponseCode().equalsIgnoreCase("0")) {
                ((MovieDatePickerFragment) getCurrentFragment()).onClickSuccess(true);
            } else {
                showToastMessage(response.getResponseDescription());
                if (response.getTransactionID() != null) {
                    ((MovieDatePickerFragment) getCurrentFragment()).updateTransactionID(response.getTransactionID());
                }
            }
        }
    }

    @Override
    public void onAddTicketFail(String message) {
        Utils.showErrorToast(getApplicationContext(), message);
    }

    @Override
    public void onTicketUnselectSuccess(FirstSelectionResponse response) {
        // Unlike select and add, the response code is not checked here: the response is always
        // passed on and onClickSuccess gets false.
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            ((MovieDatePickerFragment) getCurrentFragment()).onFirstSelection(response);
            ((MovieDatePickerFragment) getCurrentFragment()).onClickSuccess(false);
        }
    }

    @Override
    public void onTicketUnselectFail(String message) {
        Utils.showErrorToast(getApplicationContext(), message);
    }

    @Override
    public void onCancelMovieTicketSuccess(CancelResponse response) {
        // Success and failure both end in ticketCancelComplete, so the fragment finishes its
        // cancel step either way.
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            ((MovieDatePickerFragment) getCurrentFragment()).ticketCancelComplete();
        }
    }

    @Override
    public void onCancelMovieTicketFail(String message) {
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            ((MovieDatePickerFragment) getCurrentFragment()).ticketCancelComplete();
        }
    }

    @Override
    public void onTicketPurchaseComplete(TransactionResponse response, String message) {
        // Tells the date picker the purchase succeeded, then requests the invoice with the
        // response's transaction id; a null response fetches no invoice.
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            ((MovieDatePickerFragment) getCurrentFragment()).onPurchaseSuccess();
        }
        if (response != null) {
            presenterInterface.getMovieTicketInvoice(response.getTransactionId());
        }
    }

    @Override
    public void onMovieInvoiceRequestSuccess(ResponseBody responseBody) {
        Log.d("MovieTicket", "Ticket PUrchased successfully =" + responseBody);
        try {
            // An OkHttp body can be read only once; the text is trimmed and parsed with org.json.
            String response = responseBody.string().trim();
            Log.d(TAG, "onFlightTicketIssueSuccess: " + response);
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.getString("ResponseCode");
            // Invoice data is used only when ResponseCode is "100", and any other code leaves the
            // screen unchanged. getString throws JSONException when a key is missing, which lands
            // in the catch below.
            if (responseCode.equalsIgnoreCase("100")) {
                String ticketUrl = jsonObject.getString("TicketUrl");
                String invoiceUrl = jsonObject.getString("InvoiceUrl");
                String responseDescription = jsonObject.getString("ResponseDescription");
                String transactionId = jsonObject.getString("TransactionId");

                if (ticketUrl != null) {
                    // Each link is the resolved image base URL with the relative path appended by
                    // plain concatenation, so any separating slash must already be in one of the
                    // two parts.
                    String generatedTicketUrl = APIClient.resolveBaseUrl(Constants.IMAGE_BASE_URL) + ticketUrl;
                    String generatedInvoiceUrl = APIClient.resolveBaseUrl(Constants.IMAGE_BASE_URL) + invoiceUrl;
                    Bundle bundle = new Bundle();
                    bundle.putString("TicketLink", generatedTicketUrl);
                    bundle.putString("InvoiceLink", generatedInvoiceUrl);
                    bundle.putString("ResponseDescription", responseDescription);
                    bundle.putString("TransactionId", transactionId);
                    String movieName = null;
                    // A failure to read the current movie is ignored; the title then falls back to
                    // "Movie Invoice".
                    try {
                        movieName = MovieNowShowingResponse.getCurrentInstance().getMovieName();
                    } catch (Exception e) {

                    }

                    replaceFragment(R.layout.fragment_movie_invoice, movieName == null ? "Movie Invoice" : movieName, bundle);
                }

            }
        } catch (IOException e) {
            // Read and parse errors are only logged; the user sees neither an invoice nor a
            // message.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMovieInvoiceRequestFail(String message) {

    }

    @Override
    public void onGettingTheatreList(List<TheatreListResponse> theatreListResponse, String message) {
        if (getCurrentFragment() instanceof MovieHomeFragment) {
            ((MovieHomeFragment) getCurrentFragment()).getTheatreListFromActivity(theatreListResponse);
        }
    }

    @Override
    public void onTheatreListFetchFail(String message) {
        if (getCurrentFragment() instanceof MovieHomeFragment) {
            ((MovieHomeFragment) getCurrentFragment()).HallListFetchFail(message);
        }
    }

    @Override
    public void onInsertMovieRecordSuccess(ResponseBody body, String message) {
        try {
            String response = body.string().trim();
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.getString("ResponseCode");
            // "100" is the only record-insert reply that continues to the purchase, using the PIN
            // and ids saved earlier; other codes and parse errors stop the flow without a message.
            if (responseCode.equalsIgnoreCase("100")) {
                presenterInterface.performMovieTicketPurchase(transcationID, amount, pin, merchantCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInsertMovieRecordFail(String message) {

    }

    @Override
    public void onGettingCashBackInfo(String cashBackInfo) {
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            // Once the seat timer has expired, the review screen is not shown.
            if (((MovieDatePickerFragment) getCurrentFragment()).isTimerExpired()) {
                return;
            }
        }
        List<TransactionReviewInfoItemViewModel> transactionIems = new ArrayList<>();
        // amount must be a decimal string: "350", for example, becomes 350.0 and the row reads "Rs
        // 350.00". A null or non-numeric amount makes parseFloat throw.
        float totalAmount = Float.parseFloat(amount);
        transactionIems.add(new TransactionReviewInfoItemViewModel("Cinema Hall", theaterName, false, false));
        transactionIems.add(new TransactionReviewInfoItemViewModel("Total Amount", "Rs " + String.format("%.2f", totalAmount), false, true));
        // The mobile number comes from app storage and is an empty string when unset.
        transactionIems.add(new TransactionReviewInfoItemViewModel("Mobile Number", IMEPAYApplication.getStorage().getString("user_mobile_number", ""), false, false));

        // The cashback row is added only when the presenter supplied a value, and it is
        // highlighted with the cashback colour.
        if (cashBackInfo != null) {
            TransactionReviewInfoItemViewModel cashback = new TransactionReviewInfoItemViewModel("Cashback Amount", cashBackInfo, true, true);
            cashback.setHighlightColorResValue(R.color.cashback_color);
            transactionIems.add(cashback);
        }

        Bundle args = new Bundle();

        // The review bundle carries only a fixed note; this activity is the listener, so
        // confirmation comes back to onTransactionReviewSuccess.
        String note = "note";
        args.putString("Note", note);
        showTransactionReviewOnlyForV2(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "Confirm", transactionIems), args, this);
    }

    @Override
    public void showLoadingDialog(boolean isShow, String initialTextToShow) {
        showProgressBar(isShow, initialTextToShow);
    }

    @Override
    public void showToastMessage(String message) {
        // Messages and errors are both suppressed once the seat timer on the date picker has
        // expired.
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            if (((MovieDatePickerFragment) getCurrentFragment()).isTimerExpired()) {
                return;
            }
        }
        showResultAsPopUpOnHostedActivityV2(message, 1);
    }

    @Override
    public void showError(String error) {
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            if (((MovieDatePickerFragment) getCurrentFragment()).isTimerExpired()) {
                return;
            }
        }
        showResultAsPopUpOnHostedActivityV2(error, 4);
    }

    /**
     * These request methods only forward to the presenter; their results arrive through the
     * matching success and fail callbacks above.
     */
    public void selectFirstSeat(FirstSelectionRequestEntity firstSelectionRequestEntity) {
        presenterInterface.getFirstSelection(firstSelectionRequestEntity);
    }

    public void addTicket(FirstSelectionRequestEntity firstSelectionRequestEntity) {
        presenterInterface.addTicket(firstSelectionRequestEntity);

    }

    public void fetchMovieTicketDetails(String showId, String theatreApi) {
        presenterInterface.getShowRelatedInfo(showId, theatreApi);
    }

    public void getSeatLayout(final String showId, final String theatreApi, String layoutSectionId, String transactionId) {
        presenterInterface.getShowSheetLayout(showId, theatreApi, layoutSectionId, transactionId);
    }

    public void unselectSeat(FirstSelectionRequestEntity firstSelectionRequestEntity, String unselectedSeatId) {
        presenterInterface.unselectSeat(firstSelectionRequestEntity, unselectedSeatId);
    }

    /**
     * The parameter order differs from the presenter's: the theatre API goes first there.
     */
    public void cancelTransaction(String transactionId, String showId, String theatreApi) {
        presenterInterface.cancelMovieTicketTransaction(theatreApi, transactionId, showId);
    }

    public void proceedTicketPurcharge() {
        // Requests a PIN without a data bundle, unlike insertMovieRecord.
        requestPinOnHostedActivity(null);
    }

    public void getTheatreList() {
        presenterInterface.getTheatreList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterInterface.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterInterface.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterInterface.onDestroy();
    }

    /**
     * Entry point of the paid flow: it keeps the theatre name for the review screen and packs the
     * purchase data into a bundle for the PIN request. detailJson must be non-null because its
     * text form is stored.
     */
    public void insertMovieRecord(String transcationID, String amount, String merchantCode, ArrayList<String> selectedSeat, JsonObject detailJson, String theaterName) {
        this.theaterName = theaterName;
        Bundle bundle = new Bundle();
        bundle.putString("transactionID", transcationID);
        bundle.putString("amount", amount);
        bundle.putString("merchantCode", merchantCode);
        bundle.putStringArrayList("selectedSeat", selectedSeat);
        bundle.putString("detailJson", detailJson.toString());
        requestPinOnHostedActivity(bundle);
    }

    public void removeCurrentFragment() {
        // Guard for an empty container.
        if (getCurrentFragment() != null) {
            popFragmentFromStack(getCurrentFragment());
        }
    }

    @Override
    public void onTransactionReviewSuccess(Bundle dataToSend) {
        Log.d(TAG, "onTransactionReviewCompleted: success");
        // A confirmation after the timer has expired is ignored; otherwise the booking is recorded
        // with the fields saved when the PIN arrived, and onInsertMovieRecordSuccess continues to
        // the purchase.
        if (getCurrentFragment() instanceof MovieDatePickerFragment) {
            if (((MovieDatePickerFragment) getCurrentFragment()).isTimerExpired()) {
                return;
            }
        }
        presenterInterface.insertMovieRecord(transcationID, amount, merchantCode, movieName, jsonArray, detailJson);
    }

    public void dismissPopupIfOpened() {
        closePopupDialogForcefully();
    }

    @Override
    public void onBackPressed() {
        // A fragment's custom handler runs first; the default Back runs only when the handler
        // returns false.
        if (customBackButtonOperator != null) {
            boolean performDefaultBackOperation = customBackButtonOperator.performCustomBackButtonImplmentation();
            if (!performDefaultBackOperation) {
                super.onBackPressed();
            }
        } else {
            //check here from which fragment the back button is pressed
            if (getCurrentFragment() instanceof MovieInvoiceFragment) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }
}
