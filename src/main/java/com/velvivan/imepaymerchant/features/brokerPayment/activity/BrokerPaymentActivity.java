/*
 * Shows a searchable list of payment brokers and hands the chosen one to a follow-up broker
 * payment screen. On creation it asks BrokerPaymentPresenter for the list. The presenter replies
 * through onGettingBrokerListDetails, which either stores the list and shows it, or shows an error
 * sheet that closes the activity when clicked. Each broker is turned first into a UserKYCModel and
 * then into a GenericSearchModel for GenericSearchListFragment. A selection is then matched back
 * to its BrokerPaymentListDetails by id and name. The presenter also gets onPause and onResume, so
 * it must be created in onCreate before those run.
 */
package com.velvivan.imepaymerchant.features.brokerPayment.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentTransaction;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListDetails;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListResponse;
import com.velvivan.imepaymerchant.features.brokerPayment.presenter.BrokerPaymentContract;
import com.velvivan.imepaymerchant.features.brokerPayment.presenter.BrokerPaymentPresenter;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.SnackbarBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class BrokerPaymentActivity extends TransactionWithLaterPinRequestActivity implements BrokerPaymentContract {
    private GenericSearchListFragment genericFragment;
    private BrokerPaymentPresenterInterface presenter;
    /**
     * Set only from a non-null presenter response and null until then, which openBrokerPaymentList
     * checks before it builds the list.
     */
    private List<BrokerPaymentListDetails> brokerPaymentListDetailsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new BrokerPaymentPresenter(this);
        presenter.getBrokerPaymentList();

        // Sets RESULT_OK before anything loads, so the caller gets OK whenever this activity
        // finishes, including after an error sheet closes it.
        setResult(RESULT_OK, null);
    }

    @Override
    public void onPinRecievedFromFragment(String pin) {
        super.onPinRecievedFromFragment(pin);
    }

    @Override
    public void showLoadingDialog(boolean showLoading, String loadingMessage) {
        showProgressBar(showLoading, loadingMessage);
    }

    @Override
    public void showToastMessage(String message) {
        openSnackBar(message);
    }

    @Override
    public void showError(String message) {
        openSnackBar(message);
    }

    /**
     * Shows the message in a bottom sheet whose click listener calls finish(), so both
     * showToastMessage and showError end the screen once the sheet is clicked.
     */
    private void openSnackBar(String message){
        SnackbarBottomSheetFragment snackBottomSheetFragment = new SnackbarBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        snackBottomSheetFragment.setArguments(args);
        snackBottomSheetFragment.show(getSupportFragmentManager(), snackBottomSheetFragment.getTag());

        snackBottomSheetFragment.setOnClickListener(() -> finish());
    }
    @Override
    public void onPause() {
        super.onPause();
        // presenter is assigned in onCreate, which Android runs before onResume and onPause, so it
        // is non-null here.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onGettingBrokerListDetails(BrokerPaymentListResponse brokerPaymentListResponse, String errorMessage) {
        if (brokerPaymentListResponse != null){
            brokerPaymentListDetailsList = brokerPaymentListResponse.getResponseData();
            openBrokerPaymentList();
        }else{
            // For a null response it builds the same closing error sheet as openSnackBar, inline,
            // using the presenter's errorMessage.
            SnackbarBottomSheetFragment snackBottomSheetFragment = new SnackbarBottomSheetFragment();
            Bundle args = new Bundle();
            args.putString("message", errorMessage);
            snackBottomSheetFragment.setArguments(args);
            snackBottomSheetFragment.show(getSupportFragmentManager(), snackBottomSheetFragment.getTag());

            snackBottomSheetFragment.setOnClickListener(() -> finish());
        }
    }

    private void openBrokerPaymentList(){
        if(brokerPaymentListDetailsList == null)
            return;

        List<GenericSearchModel> genericSearchModelArrayList = new ArrayList<>();

        // The mapping takes two steps: getAvailableBankList turns each broker into a UserKYCModel
        // (id = broker id, name = broker name, extra = logo), and getList turns those into
        // GenericSearchModel rows tagged DEFAULT, so three brokers give three rows.
        genericSearchModelArrayList = getList(getAvailableBankList(), Constants.HistoryModule.DEFAULT.name());

        Bundle bundle = new Bundle();
        // getList builds an ArrayList, which is what lets this cast succeed.
        bundle.putParcelableArrayList("allItem", (ArrayList<? extends Parcelable>) genericSearchModelArrayList);
        bundle.putString("ModuleName", Constants.HistoryModule.DEFAULT.name());
        bundle.putString("Title", "All brokers");
        bundle.putString("SearchText", "Search broker");

        genericFragment = new GenericSearchListFragment();
        genericFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.transactionActivityFragmentContainer, genericFragment);
        fragmentTransaction.commit();

        // finish() only marks this activity to close. The rest of the lambda still runs and opens
        // the broker payment screen through cloneActivityForNewFragment. It passes the
        // destinationId extra (-1 if absent), the chosen broker's details, isAutoOpen false and
        // the full broker list, so pressing back there does not return to this list.
        genericFragment.setListener(genricSearchModel -> {
            finish();

            Bundle args = new Bundle();
            String name = genricSearchModel.getValue();
            args.putParcelable("brokerPaymentDetails", getRespectiveBrokerPaymentDetails(genricSearchModel.getKey(), name));
            args.putBoolean("isAutoOpen", false);
            args.putParcelableArrayList("brokerPaymentListDetailsList", (ArrayList<BrokerPaymentListDetails>) brokerPaymentListDetailsList);
            cloneActivityForNewFragment(
                    getIntent().getIntExtra("destinationId",-1),
                    "Broker Payment",
                    args);
        });
    }

    private ArrayList<UserKYCModel> getAvailableBankList() {
        ArrayList<UserKYCModel> banks = new ArrayList<>();
        try {
            // The catch wraps the whole loop, so an exception part way through returns the brokers
            // added before it instead of failing the screen.
            for (int i = 0; i < brokerPaymentListDetailsList.size(); i++) {
                UserKYCModel bank = new UserKYCModel(brokerPaymentListDetailsList.get(i).getBrokerId(),
                        brokerPaymentListDetailsList.get(i).getBrokerName());
                bank.setExtra(brokerPaymentListDetailsList.get(i).getLogo());
                banks.add(bank);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return banks;
    }

    private List<GenericSearchModel> getList(ArrayList<UserKYCModel> list, String moduleName) {
        List<GenericSearchModel> searchModelList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GenericSearchModel genericSearchModel = new GenericSearchModel(
                    list.get(i).getId(),
                    list.get(i).getName(),
                    moduleName);
            genericSearchModel.setLogo(list.get(i).getExtra());
            searchModelList.add(genericSearchModel);
        }

        return searchModelList;
    }

    /**
     * Returns the first broker whose id and name both match, ignoring case, or null when none
     * does; the selection listener puts that result into the bundle as it is.
     */
    private BrokerPaymentListDetails getRespectiveBrokerPaymentDetails(String brokerId, String brokerName) {
        for (BrokerPaymentListDetails response : brokerPaymentListDetailsList) {
            if (response.getBrokerId().equalsIgnoreCase(brokerId) && response.getBrokerName().equalsIgnoreCase(brokerName)) {
                return response;
            }
        }
        return null;
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String errorMessage) {

    }

    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String message) {

    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message) {

    }
}
