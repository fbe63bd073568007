/*
 * Hosts the cable-car ticket flow and carries it from the ticket list to payment and receipt.
 * onCreate asks the presenter for tickets, shows the ticket screen and observes a shared
 * GenericViewModel; fetched tickets are published into that model, and the booking data, passenger
 * info and errors that arrive through it move the flow on. Once the PIN arrives, the presenter
 * builds the review data. Confirming the review records the booking, and a successful recording
 * starts payment with the stored amount and PIN. When payment completes, a receipt opens that
 * points at a PDF named after the transaction id.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.chandragiri.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.chandragiri.model.PassengerInfoModel;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.TicketsResponse;
import com.velvivan.imepaymerchant.features.commons.GenericError;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChandragiriActivity extends TransactionWithLaterPinRequestActivity implements ChandragiriContract, TransactionReviewFragmentV3.TransactionReviewListener {

    private static final String TAG = "ChandragiriActivity";
    /**
     * Set by a child screen that wants to take over back presses; it stays null until then.
     */
    private CustomBackButtonOperator customBackButtonOperator = null;
    private String customerMobileNumber = "";
    /**
     * Stored in onPinRecievedFromFragment and reused for payment, so that call has to happen
     * before onRecordingTicketsDetailSuccess.
     */
    private String pin;
    private ChandragiriPresenterInterface presenter;
    private String fragmentTitle;
    FragmentActivity activity;

    ImageView infoIcon;
    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleTxtView;

    BookTicketsRequestEntity bookTicketsRequestEntity;

    /**
     * First taken from the booking entity's total price, then replaced by the amount in the review
     * response; payment uses the second value.
     */
    String totalAmount;
    /**
     * The total shown on review: the transaction amount, plus the charge when the response says
     * the customer pays it.
     */
    private double totalPayingAmount = 0;
    String chargeAmountValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // init runs before the first fragment is shown, so fragmentTitle is read from the intent
        // before replaceFragment uses it; the ticket request is also sent here.
        init();


        infoIcon = toolbar.findViewById(R.id.toolbarGPSIcon);
        infoIcon.setVisibility(View.VISIBLE);
        infoIcon.setImageResource(R.drawable.ic_information);
        infoIcon.setColorFilter(getResources().getColor(R.color.active_font_color), PorterDuff.Mode.SRC_IN);

        listenLiveData();
        replaceFragment(R.layout.fragment_chandragiri_ticket, fragmentTitle);
        // On each back-stack change, the info icon is hidden while the passenger breakdown screen
        // is on top, and the ticket screen's title is set again when that screen comes back on
        // top.
        getCurrentFragmentManager().addOnBackStackChangedListener(() -> {
            infoIcon.setVisibility(getCurrentFragment() instanceof PassengerBreakDownInfo ? View.GONE : View.VISIBLE);
            if (getCurrentFragment() instanceof ChandragiriTicketFragment) {
                ((ChandragiriTicketFragment) getCurrentFragment()).setTitleInToolbar(fragmentTitle);
            }
        });


        // Opens the information page in a web view screen, passing its address under "webUrlKey".
        infoIcon.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("webUrlKey", "http://www.hilltop-resort.example");
            cloneActivityForNewFragment(R.layout.fragment_webview, "Learn More", bundle);
        });
    }

    void init() {
        presenter = new ChandragiriPresenter(this);
        presenter.getChandragiriTickets();
        fragmentTitle = getIntent().getStringExtra("fragmentTitle");

        if (toolbar != null) {
            setSupportActionBar(toolbar);

        }
    }


    private void listenLiveData() {
        // Exceptions while getting or observing the model are printed and swallowed, which leaves
        // the activity without any of these reactions.
        try {
            GenericViewModel viewModel = ViewModelProviders.of(this).get(GenericViewModel.class);
            // The same model carries several item types, and the instanceof chain picks the step.
            // A BookTicketsRequestEntity records the amount and phone number and opens the
            // passenger breakdown; a PassengerInfoModel asks for the PIN; a GenericError shows its
            // message.
            viewModel.getSelected().observe(this, item -> {
                if (item instanceof BookTicketsRequestEntity) {
                    bookTicketsRequestEntity = (BookTicketsRequestEntity) item;
                    totalAmount = bookTicketsRequestEntity.getTotalPrice();
                    customerMobileNumber = bookTicketsRequestEntity.getCustomerPhone();
                    Log.d(TAG, "onChanged: " + totalAmount);
                    proceedToPassengerInfoScreen(bookTicketsRequestEntity);
                } else if (item instanceof PassengerInfoModel) {
                    requestPinOnHostedActivity(null);
                } else if (item instanceof GenericError) {
                    GenericError genericError = (GenericError) item;
                    // Icon type 9 also removes the top fragment before the popup appears.
                    if (genericError.getIconType() == 9) {
                        popFragmentFromStack();
                    }
                    showResultAsPopUpOnHostedActivityV2(genericError.getErrorMessage(), genericError.getIconType());

                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses add rather than replace, with tag "Tickets", so the ticket screen stays underneath and
     * back returns to it.
     */
    private void proceedToPassengerInfoScreen(BookTicketsRequestEntity bookTicketsRequestEntity) {
        Bundle bundle = new Bundle();
        PassengerBreakDownInfo fragment = new PassengerBreakDownInfo();
        bundle.putParcelable("PassengerInfo", bookTicketsRequestEntity);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.addToBackStack("Tickets");
        ft.add(R.id.transactionActivityFragmentContainer, fragment);
        ft.commit();
    }


    /**
     * Finds the fragment for a layout id and puts it in the main container without animation; the
     * title also serves as the back-stack name.
     */
    public void replaceFragment(int layoutId, String title) {
        Fragment fragment = FragmentMapper.getFragmentFromLayoutId(layoutId);
        replaceFragment(R.id.transactionActivityFragmentContainer, fragment, false, title);
    }




    /**
     * Each call adds to the back stack, so a back press undoes the replacement unless
     * onBackPressed finishes the activity first.
     */
    public void replaceFragment(final int containerViewId, Fragment fragment, boolean addAnimation, String backStackTag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (addAnimation) {
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left);
        }
        ft.addToBackStack(backStackTag);
        ft.replace(containerViewId, fragment);
        ft.commit();
    }

    @Override
    public void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator customBackButtonOperator) {
        this.customBackButtonOperator = customBackButtonOperator;

    }

    /**
     * Set only by showTransactionReviewOnlyForV2 and read only in onTransactionReviewCompleted;
     * while it is null, completion does nothing.
     */
    private TransactionReviewFragmentV2.TransactionReviewListener transactionReviewListener;

    @Override
    public void showTransactionReviewOnlyForV2(TransactionReviewFragmentV2InfoViewModel infoViewModel, Bundle pinFragmentArgument, TransactionReviewFragmentV2.TransactionReviewListener presenter) {
        this.transactionReviewListener = presenter;
        TransactionReviewFragmentV2 fragment = new TransactionReviewFragmentV2();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putBundle("pinRequesterData", pinFragmentArgument);

        fragmentBundle.putParcelable("transactionReviewData", infoViewModel);

        fragment.setArguments(fragmentBundle);

        addFragmentToStack(R.id.transactionActivityFragmentContainer, fragment, "PinFrag", true);
    }

    @Override
    public void onTransactionReviewCompleted(Bundle requestParams) {
        if (transactionReviewListener != null) {
            transactionReviewListener.onTransactionReviewSuccess(requestParams);
        }
    }

    @Override
    public void onBackPressed() {
        // A custom operator gets the first chance, and if it returns false the press goes to
        // default back handling. With no operator, the ticket and receipt screens close the
        // activity instead of popping the stack.
        if (customBackButtonOperator != null) {

            if (!customBackButtonOperator.performCustomBackButtonImplmentation()) {
                super.onBackPressed();
            }


        } else if(getCurrentFragment() instanceof ChandragiriTicketFragment){
            finish();
        }


        else if (getCurrentFragment() instanceof ChandragiriTicketReciept) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private Fragment getCurrentFragment() {
        return getCurrentFragmentManager()
                .findFragmentById(R.id.transactionActivityFragmentContainer);
    }

    @Override
    public void onRetrieveTicketsSuccess(TicketsResponse ticketsResponse, String fragmentTitle) {

        if (ticketsResponse != null) {
            try {
                ViewModelProviders.of(this).get(GenericViewModel.class).select(ticketsResponse);
            } catch (Exception e) {
            }

        }


    }

    @Override
    public void onGettingReviewInfo(CashBackInfoResponse response, int chargePayer) {

        // Worked case: amount "500" with a customer-paid charge of "20" gives 500 + 20 = 520,
        // which goes into the bundle as "520.0" through String.valueOf.
        totalPayingAmount = Double.parseDouble(response.getAmount());

        Bundle bundle = new Bundle();

        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.DMAT.toString());
        List<TransactionReviewInfoItemViewModel> modelList = new ArrayList<>();
        modelList.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + Utils.getDecimalFormatted(response.getAmount()), false, false));
        totalAmount=response.getAmount();
        String charge = "Charge Amount";
        // The charge line and its addition apply only when the response's charge payer is 0 and
        // the charge string passes the validity check; otherwise the total is just the amount.
        if (response.getChargePayer() == 0) {
            if (Utils.checkIfStringIsValidForCharge(response.getChargeAmount())) {
                modelList.add(new TransactionReviewInfoItemViewModel(charge, response.getChargeAmount(), false, true));
                totalPayingAmount += Double.parseDouble(response.getChargeAmount());
                chargeAmountValue = response.getChargeAmount();

            }
        }
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getResources().getString(R.string.chandragiri));
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.chandragiri);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);

        bundle.putString(Constants.ReviewField.NUMBER.toString(), customerMobileNumber);
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.CABLE_CAR.toString());

        // This activity is passed as the review listener, so a confirmed review comes back to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyForV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", modelList), bundle, this);

    }

    @Override
    public void onRecordingTicketsDetailSuccess(String message, boolean isError) {
        // Payment starts only when isError is false. When it is true, message is
        // shown as a popup and nothing is paid.
        if (isError) {
            showResultAsPopUpOnHostedActivityV2(message, 1);
        } else {
            // Uses totalAmount as reset from the review response, together with the PIN stored
            // when it arrived.
            presenter.performChandagiriPaymentTransaction(totalAmount, pin);
        }
    }

    @Override
    public void onChandagiriPaymentComplete(TransactionResponse transactionResponse) {

        // The ticket file is named Chandragiri_Ticket_ followed by the transaction id and .pdf,
        // and is requested through the handler path under the image base URL.
        String url = APIClient.resolveBaseUrl(Constants.IMAGE_BASE_URL) + "Handler/ChandragiriTicketHandler.ashx?ticket=" + "Chandragiri_Ticket_" + transactionResponse.getTransactionId() + ".pdf";

        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putParcelable("PassengerInfo", bookTicketsRequestEntity);
        ChandragiriTicketReciept fragment = new ChandragiriTicketReciept();
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.addToBackStack("Tickets");
        // Replace rather than add, so the receipt takes over the container; back from it finishes
        // the activity, per onBackPressed.
        ft.replace(R.id.transactionActivityFragmentContainer, fragment);
        ft.commit();
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String toastMsg) {
        // Toast messages and errors share the popup with icon type 1, the same as a failed
        // recording.
        showResultAsPopUpOnHostedActivityV2(toastMsg, 1);
    }

    @Override
    public void showError(String error) {
        showResultAsPopUpOnHostedActivityV2(error, 1);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The presenter gets pause, resume and destroy calls in step with the activity's own
        // lifecycle.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }


    @Override
    public void onPinRecievedFromFragment(String pin) {
        // Kept before the review request is sent so the later payment call can reuse it.
        this.pin = pin;
        presenter.getReviewScreenData(pin, totalAmount);
    }


    @Override
    public void onTransactionReviewSuccess(Bundle requestParams) {
        // Without booking data from the live-data flow, a confirmed review records nothing and
        // payment never starts.
        if (bookTicketsRequestEntity != null) {


            presenter.performTicketDetailsRecording(bookTicketsRequestEntity);
        }
    }


}
