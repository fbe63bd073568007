/*
 * Fetches the available credit card types through CreditCardPresenter when the activity is created
 * and lists them in a searchable GenericSearchListFragment. A non-null response is stored in
 * creditCardList, turned into UserKYCModel items, and then into GenericSearchModel entries sorted
 * by card name. Picking an entry finishes this activity and opens the card input layout with the
 * matching card and the whole list. A null response shows a bottom sheet with the message instead,
 * and tapping it finishes the activity.
 */
package com.velvivan.imepaymerchant.features.credicard.activity;

import android.os.Bundle;
import android.os.Parcelable;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardDetails;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardListResponse;
import com.velvivan.imepaymerchant.features.credicard.presenter.CreditCardContract;
import com.velvivan.imepaymerchant.features.credicard.presenter.CreditCardPresenter;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.SnackbarBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreditCardPaymentActivity extends TransactionWithLaterPinRequestActivity implements CreditCardContract {
    private CreditCardContract.CreditCardPresenterInterface presenter;
    /**
     * Set only from a non-null presenter response; both the list builder and the card lookup read
     * it.
     */
    private List<CreditCardDetails> creditCardList;
    private GenericSearchListFragment genericFragment;
    private HistoryHandler historyHandler;
    private int recentCount;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleInToolbar("Available Card Types");
        presenter = new CreditCardPresenter(this);
        // The request is sent on every onCreate, and its result arrives in onGettingCardDetails.
        presenter.getCreditCardList();


    }

    @Override
    public void onPinRecievedFromFragment(String pin) {
        super.onPinRecievedFromFragment(pin);
    }

    @Override
    public void onGettingCardDetails(CreditCardListResponse creditCardListResponse, String message) {

        // A null response shows message in a bottom sheet instead of the list, and the sheet's
        // click listener closes this activity.
        if (creditCardListResponse != null) {
            creditCardList = creditCardListResponse.getResponseData();
            openCreditCardList();

        } else {
            SnackbarBottomSheetFragment fragment = new SnackbarBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), fragment.getTag());
            fragment.setOnClickListener(() -> {
                CreditCardPaymentActivity.this.finish();
            });
        }
    }

    @Override
    public void showLoadingDialog(boolean isVisible, String message) {
        showProgressBar(isVisible, message);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message) {

    }

    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String message) {

    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String message) {

    }


    private void openCreditCardList() {
        ArrayList<UserKYCModel> availableCreditCardList, finalAvailableCreditCardList;
        finalAvailableCreditCardList = new ArrayList<>();
        // If creditCardList is null, getAvailableBankList catches the resulting exception and
        // returns an empty list, so the fragment opens with no items.
        availableCreditCardList = getAvailableBankList();

        Bundle bundleCrediCardCategory = new Bundle();
        // The cast holds because getList always builds an ArrayList.
        bundleCrediCardCategory.putParcelableArrayList("allItem", (ArrayList<? extends Parcelable>) getList(availableCreditCardList, Constants.HistoryModule.DEFAULT.name()));
        bundleCrediCardCategory.putString("ModuleName", Constants.HistoryModule.DEFAULT.name());
        bundleCrediCardCategory.putString("Title", "All card types");
        bundleCrediCardCategory.putString("SearchText", "Search bank");

        genericFragment = new GenericSearchListFragment();
        genericFragment.setArguments(bundleCrediCardCategory);
        replaceFragment(R.id.transactionActivityFragmentContainer, genericFragment, false);
        genericFragment.setListener(new GenericSearchListFragment.nameListener() {
            @Override
            public void onNameClick(GenericSearchModel i) {
                // This activity is finished before the next screen is started.
                finish();
                Bundle bundle = new Bundle();
                String name = i.getValue();
                String cardId = i.getKey();
                // The entry's key is the card id and its value the card name, in the order getList
                // passes them.
                CreditCardDetails creditCardDetails = getRespectiveCreditCradDetails(cardId, name);
                bundle.putParcelable("creditCardDetail", creditCardDetails);
                bundle.putParcelableArrayList("creditCardList", (ArrayList<? extends Parcelable>) creditCardList);
                cloneActivityForNewFragment(R.layout.fragment_credit_card_user_input, "Credit Card Payment", bundle);
            }
        });
    }

    /**
     * Returns the first card whose name and id both match, ignoring case, or null if none does. A
     * null name or id in the list throws NullPointerException.
     */
    public CreditCardDetails getRespectiveCreditCradDetails(String cardId, String cardName) {
        for (CreditCardDetails crd : creditCardList) {
            if (crd.getCardName().equalsIgnoreCase(cardName) && crd.getCardId().equalsIgnoreCase(cardId)) {
                return crd;
            }

        }
        return null;
    }


    public ArrayList<UserKYCModel> getAvailableBankList() {
        ArrayList<UserKYCModel> modelArrayList = new ArrayList<>();

        try {
            // Any exception, including one from a null creditCardList, is printed and ends the
            // loop, so only the cards converted so far are returned.
            for (int i = 0; i < creditCardList.size(); i++) {
                UserKYCModel userKYCModel = new UserKYCModel(creditCardList.get(i).getCardId(), creditCardList.get(i).getCardName());
                // The logo is carried in the extra field, which getList copies into the search
                // model's logo.
                userKYCModel.setExtra(creditCardList.get(i).getLogo());
                modelArrayList.add(userKYCModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return modelArrayList;
    }


    public List<GenericSearchModel> getList(ArrayList<UserKYCModel> userKYCModelArrayList, String moduleName) {
        List<GenericSearchModel> list = new ArrayList<>();
        for (UserKYCModel pmt : userKYCModelArrayList) {
            GenericSearchModel model = new GenericSearchModel(pmt.getId(), pmt.getName(), moduleName);
            model.setLogo(pmt.getExtra());
            list.add(model);
        }

        // String.compareTo is case-sensitive, so "Zeta Bank" sorts before "alpha bank" because
        // uppercase letters come first.
        Collections.sort(list, (o1, o2) -> o1.getValue().compareTo(o2.getValue()));
        return list;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
