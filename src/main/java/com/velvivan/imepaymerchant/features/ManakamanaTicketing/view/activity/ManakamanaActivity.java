/*
 * Hosts the Manakamana ticket screens and acts as the presenter's view. init creates the presenter
 * and fetches tickets at once, and the result is shared with fragments through GenericViewModel.
 * Fragments answer through the same LiveData. A BookTicketsRequestEntity opens the passenger
 * breakdown, a TicketInfoModel asks for the PIN, and a GenericError shows a popup. From there the
 * chain runs: PIN, review data, review screen, ticket recording, payment, receipt. The fields
 * bookTicketsRequestEntity, totalAmount, customerMobileNumber and pin carry values between these
 * steps.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.contracts.ManakamanaContract;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.TicketInfoModel;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.TicketsResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.ValuesItem;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.presenterImpl.ManakamanaPresenter;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment.ManakamanaTicketFragment;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment.ManakamanaTicketReciept;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment.PassengerBreakDownInfo;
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

public class ManakamanaActivity extends TransactionWithLaterPinRequestActivity implements ManakamanaContract, TransactionReviewFragmentV3.TransactionReviewListener {

    private static final String TAG = "ManakamanaActivity";
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleTxtView;
    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;
    FragmentActivity activity;
    private ManakamanaContract.ManakamanaPresenterInterface presenter;
    String name = "", customerMobileNumber = "";
    ImageView infoIcon;
    private TransactionReviewFragmentV2.TransactionReviewListener transactionReviewListener;
    private CustomBackButtonOperator customBackButtonOperator = null;
    List<ValuesItem> ticketDetails;
    BookTicketsRequestEntity bookTicketsRequestEntity;
    /**
     * First holds the ticket total from the selection. onGettingReviewInfo then resets it to the
     * amount plus any charge, and that figure is what payment sends.
     */
    public double totalAmount = 0;
    /**
     * Saved when the PIN arrives and used again for the payment after recording succeeds.
     */
    private String pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // init creates the presenter, which starts the ticket fetch before the first fragment is
        // placed.
        init();
        // The toolbar's toolbarGPSIcon view is reused as an info button that opens the learn-more
        // page.
        infoIcon = toolbar.findViewById(R.id.toolbarGPSIcon);
        infoIcon.setVisibility(View.VISIBLE);
        infoIcon.setImageResource(R.drawable.ic_information);
        infoIcon.setColorFilter(getResources().getColor(R.color.active_font_color), PorterDuff.Mode.SRC_IN);
        listenLiveData();
        // The layout id is mapped to a fragment by FragmentMapper. The title becomes the back
        // stack tag.
        replaceFragment(R.layout.fragment_manakamana_ticket, getString(R.string.manakamana));
        getCurrentFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The info icon is hidden on the passenger breakdown and shown on every other
                // screen after each back stack change.
                infoIcon.setVisibility(!(getCurrentFragment() instanceof PassengerBreakDownInfo) ? View.VISIBLE : View.GONE);
                if (getCurrentFragment() instanceof ManakamanaTicketFragment) {
                    ((ManakamanaTicketFragment) getCurrentFragment()).setTitleInToolbar(getString(R.string.manakamana));
                }


            }
        });


        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("webUrlKey", getResources().getString(R.string.manakamana_learn_more_url));
                // The URL goes under "webUrlKey" to a webview fragment opened in a cloned
                // activity.
                cloneActivityForNewFragment(R.layout.fragment_webview, "Learn More", bundle);
            }
        });

    }

    void init() {
        presenter = new ManakamanaPresenter(this);
        presenter.getManakamanaTickets();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

    }

    private void listenLiveData() {
        try {
            // The observer is tied to this activity's lifecycle. The try covers registering it,
            // not the code inside the lambda.
            ViewModelProviders.of(this).get(GenericViewModel.class).getSelected()
                    .observe(this, item -> {
                        if (item instanceof BookTicketsRequestEntity) {
                            bookTicketsRequestEntity = (BookTicketsRequestEntity) item;
                            // getTotalPrice must be numeric text, or parseDouble throws inside the
                            // observer.
                            totalAmount = Double.parseDouble(bookTicketsRequestEntity.getTotalPrice());
                            customerMobileNumber = bookTicketsRequestEntity.getCustomerPhone();
                            Log.d(TAG, "onChanged: " + totalAmount);
                            proceedToPassengerInfoScreen(bookTicketsRequestEntity);
                            name = bookTicketsRequestEntity.getCustomerName();
                        } else if (item instanceof TicketInfoModel) {
                            requestPinOnHostedActivity(null);
                        } else if (item instanceof GenericError) {
                            GenericError error = (GenericError) item;
                            // Icon type 9 pops the current fragment before the popup is shown.
                            if (error.getIconType() == 9)
                                popFragmentFromStack();
                            showResultAsPopUpOnHostedActivityV2(error.getErrorMessage(), error.getIconType());
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The breakdown is added on top of the current fragment instead of replacing it, so back pops
     * it and shows the ticket screen again.
     */
    private void proceedToPassengerInfoScreen(BookTicketsRequestEntity bookTicketsRequestEntity) {
        Bundle bundle = new Bundle();
        PassengerBreakDownInfo passengerBreakDownInfo = new PassengerBreakDownInfo();
        bundle.putParcelable("PassengerInfo", bookTicketsRequestEntity);
        bundle.putString("type", "manakamana");
        passengerBreakDownInfo.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.addToBackStack("Tickets");
        fragmentTransaction.add(R.id.transactionActivityFragmentContainer, passengerBreakDownInfo);
        fragmentTransaction.commit();

    }

    public void replaceFragment(int resId, String title) {
        // Always uses the main container and an animated, stacked replace.
        replaceFragment(R.id.transactionActivityFragmentContainer, FragmentMapper.getFragmentFromLayoutId(resId), true, title);
    }

    public void replaceFragment(int fragmentContainerId, Fragment fragment, boolean addToStack, String tag) {
        // Any arguments the fragment already had are replaced by an empty Bundle.
        fragment.setArguments(new Bundle());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_right, R.anim.exit_to_left);

        // Every call adds a back stack entry named by tag, whatever addToStack holds.
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.replace(fragmentContainerId, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator customBackButtonOperator) {
        this.customBackButtonOperator = customBackButtonOperator;

    }

    @Override
    public void showTransactionReviewOnlyForV2(TransactionReviewFragmentV2InfoViewModel transactionReviewFragmentV2InfoViewModel, Bundle pinRequesterData, TransactionReviewFragmentV2.TransactionReviewListener transactionReviewListener) {
        // The listener is kept so that onTransactionReviewCompleted can forward the result to it.
        this.transactionReviewListener = transactionReviewListener;
        TransactionReviewFragmentV2 transactionReviewFragment = new TransactionReviewFragmentV2();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putBundle("pinRequesterData", pinRequesterData);
        fragmentBundle.putParcelable("transactionReviewData", transactionReviewFragmentV2InfoViewModel);
        transactionReviewFragment.setArguments(fragmentBundle);
        addFragmentToStack(R.id.transactionActivityFragmentContainer, transactionReviewFragment, "PinFrag", true);
    }

    @Override
    public void onTransactionReviewCompleted(Bundle data) {
        if (transactionReviewListener != null) {
            transactionReviewListener.onTransactionReviewSuccess(data);
        }
    }

    @Override
    public void onBackPressed() {
        if (customBackButtonOperator != null) {
            // The operator returns true when it handled back itself. False falls through to the
            // default behaviour.
            if (!customBackButtonOperator.performCustomBackButtonImplmentation()) {
                super.onBackPressed();
            }
        } else {
            // On the first ticket screen or the receipt, back closes the activity instead of
            // popping fragments.
            if (getCurrentFragment() instanceof ManakamanaTicketFragment)
                finish();
            else if (getCurrentFragment() instanceof ManakamanaTicketReciept)
                finish();
            else super.onBackPressed();
        }
    }

    private Fragment getCurrentFragment() {
        return getCurrentFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }

    /**
     * Joins the ticket rows as "type X count" pairs, for example "A X 2, B X 1". The list must not
     * be empty, or get(0) throws.
     */
    private String createString(BookTicketsRequestEntity requestEntity) {
        ticketDetails = requestEntity.getTicketDetails();
        StringBuilder sb = new StringBuilder(ticketDetails.get(0).getPassengerType() + " X " + ticketDetails.get(0).getPassengerCount());
        for (int i = 1; i < ticketDetails.size(); i++) {
            sb.append(", ");
            sb.append(ticketDetails.get(i).getPassengerType());
            sb.append(" X ");
            sb.append(ticketDetails.get(i).getPassengerCount());
        }
        return sb.toString();
    }

    @Override
    public void onRetrieveTicketsSuccess(TicketsResponse data, String message) {
        if (data != null) {
            try {
                // Ticket data reaches the fragments through the shared view model. Any exception
                // while selecting it is swallowed.
                ViewModelProviders.of(this).get(GenericViewModel.class).select(data);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onGettingReviewInfo(CashBackInfoResponse cashBackInfoResponse) {
        {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.DMAT.toString());
            List<TransactionReviewInfoItemViewModel> infoList = new ArrayList<>();
            infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + Utils.getDecimalFormatted(cashBackInfoResponse.getAmount()), false, false));
            // The amount is the base of totalAmount. With amount "500" and charge "10" where
            // getChargePayer() is 0, the total becomes 510.0 and payment sends "510.0".
            totalAmount = Double.parseDouble(cashBackInfoResponse.getAmount());
            // The charge is shown and added only when getChargePayer() is 0 and Utils accepts the
            // charge string.
            if (cashBackInfoResponse.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
                infoList.add(new TransactionReviewInfoItemViewModel("Charge Amount", cashBackInfoResponse.getChargeAmount(), false, true));
                totalAmount += Double.parseDouble(cashBackInfoResponse.getChargeAmount());
            }
            bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getResources().getString(R.string.manakamana));
            bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_manakamana);
            bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
            bundle.putString(Constants.ReviewField.NUMBER.toString(), customerMobileNumber);
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
            // This put uses the same key as the earlier DMAT entry, so CABLE_CAR is the module the
            // review screen receives.
            bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.CABLE_CAR.toString());
            // This activity is passed as the listener, so a confirmed review comes back through
            // onTransactionReviewSuccess.
            showTransactionReviewOnlyForV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", infoList), bundle, this);
        }

    }

    @Override
    public void onRecordingTicketsDetailSuccess(String message, boolean error) {
        if (error)
            showResultAsPopUpOnHostedActivityV2(message, 1);
        else presenter.performManakamanaPaymentTransaction(String.valueOf(totalAmount), pin);
    }

    @Override
    public void onManakamanaPaymentComplete(TransactionResponse data) {
        // The PDF name is built from the transaction id. For id 123 the ticket file is
        // Manakamana_Ticket_123.pdf, under the image base URL's handler path.
        String ticketsUrl = APIClient.resolveBaseUrl(Constants.IMAGE_BASE_URL) + "Handler/ChandragiriTicketHandler.ashx?ticket=Manakamana_Ticket_" + data.getTransactionId() + ".pdf";
        Bundle bundle = new Bundle();
        bundle.putString("URL", ticketsUrl);
        bundle.putParcelable("PassengerInfo", bookTicketsRequestEntity);
        ManakamanaTicketReciept ticketRecepitFragment = new ManakamanaTicketReciept();
        ticketRecepitFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.addToBackStack("Tickets");
        // Replace, not add, so the receipt becomes the current fragment, and back from it finishes
        // the activity.
        fragmentTransaction.replace(R.id.transactionActivityFragmentContainer, ticketRecepitFragment);
        fragmentTransaction.commit();


    }


    @Override
    public void showLoadingDialog(boolean status, String message) {
        showProgressBar(status, message);
    }

    @Override
    public void showToastMessage(String message) {
        // Toast messages and errors share one popup and differ only in icon type: 1 here, 4 for
        // errors.
        showResultAsPopUpOnHostedActivityV2(message, 1);
    }

    @Override
    public void showError(String errorMessage) {
        showResultAsPopUpOnHostedActivityV2(errorMessage, 4);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle events are forwarded to the presenter's base class.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPinRecievedFromFragment(String latestPin) {
        // The PIN fragment is popped first. The ticket total is sent for review, and the PIN is
        // kept for payment.
        popFragmentFromStack();
        pin = latestPin;
        presenter.getReviewScreenData(pin, String.valueOf(totalAmount));
    }

    @Override
    public void onTransactionReviewSuccess(Bundle data) {

        // Recording runs only if a ticket selection has arrived through LiveData. Its reply leads
        // to onRecordingTicketsDetailSuccess.
        if (bookTicketsRequestEntity != null)
            presenter.performTicketDetailsRecording(bookTicketsRequestEntity);
    }
}
