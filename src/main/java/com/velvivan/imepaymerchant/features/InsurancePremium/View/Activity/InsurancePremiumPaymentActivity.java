/*
 * Runs the insurance premium payment flow: it shows a listing screen, reacts to whatever the
 * hosted fragments publish into a shared GenericViewModel, and drives the presenter through bill
 * fetch, PIN, charge review, insert and payment steps. Choosing a bill lookup makes the presenter
 * fetch that insurer's bill, and each fetch callback publishes the response back into the same
 * view model and stacks the matching details fragment. Choosing a filled payment request wraps it
 * in a GenenericPaymentEntity whose key names the insurer and asks for a PIN, and the PIN triggers
 * a charge query whose answer builds the review screen. Confirming the review sends the stored
 * per-insurer request with the PIN, the insert callback starts the payment with its transaction
 * ID, and completion shows a receipt and clears the receipt fields. The entity key and the
 * per-insurer fields are shared across these callbacks, so each step relies on the earlier one
 * having set them.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.AjodInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.BillFetchModel;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.DirectInsuranceModel;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.DirectInsurancePaymentEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.GenenericPaymentEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.InsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.NLGInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.NepalLifeInsuranceInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.ReliableInsuranceInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.SagarmathaInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel.AjodDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.FetchDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel.NLGDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.PremierBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel.ReliableDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.SagarmathaBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife.NepalLifeInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.contract.InsurancePremiumPaymentContract;
import com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.presenterImpl.InsurancePremiumPaymentPresenter;
import com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.InsurancePaymentListingFragment;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class InsurancePremiumPaymentActivity extends TransactionWithLaterPinRequestActivity implements InsurancePremiumPaymentContract, TransactionReviewFragmentV3.TransactionReviewListener {

    private String TAG = "InsurancePremiumPaymentActivity";
    /**
     * Created in onCreate with this activity as its view; every network step goes through it, and
     * its results come back through the contract callbacks below.
     */
    private InsurancePremiumPaymentContract.InsurancePremiumPaymentPresenterInterface presenter;

    /**
     * Per-insurer insert requests, each kept from the moment a fragment publishes it until
     * onTransactionReviewSuccess adds the PIN and sends it. They are overwritten, never cleared,
     * so only the one matching entity's key is meaningful.
     */
    SagarmathaInsertDetailsEntity sagarmathaInsertDetailsEntity;
    InsertDetailsEntity insertDetailsEntity;
    AjodInsertDetailsEntity ajodInsertDetailsEntity;
    NLGInsertDetailsEntity nlgInsertDetailsEntity;
    ReliableInsuranceInsertDetailsEntity reliableInsuranceInsertDetailsEntity;
    NepalLifeInsuranceInsertDetailsEntity nepalLifeInsuranceInsertDetailsEntity;
    /**
     * Holds the fields common to all insurers (key, amount, merchant code, number, PIN) for the
     * request in progress. It is rebuilt on every payment selection, and its key decides which
     * stored request is sent and which insert callback branch runs.
     */
    GenenericPaymentEntity entity;
    /**
     * Set only by the direct-payment branch and set to null at the start of every other delivered
     * value, so a non-null value marks the direct path in the charge review and in the direct
     * insert callback.
     */
    DirectInsurancePaymentEntity directInsurancePaymentEntity;
    private BillFetchModel billFetchModel;
    /**
     * Insurance name taken from the bill lookup for the RELIABLE, RELIANCE and CITIZEN group; it
     * later becomes both the entity key and the merchant code of that group's payment request.
     */
    private String key = "";
    /**
     * Filled by the bill lookup or the life-insurance fetch, shown on the receipt as an extra
     * field, and reset to "" once the receipt is built.
     */
    private String policyNumber = "";
    private String merchantCode = "";
    private String customerMobileNumber;
    private String dateOfBirth;


    String amount;
    /**
     * Charge amount string from the review step, or "" when no charge is added; read only when
     * building the receipt.
     */
    String charge = "";
    String mobileNumber = "";
    String transactionID = "";
    /**
     * Amount to pay including any added service charge; computed in onGettingCashBackDetail and
     * reused on the receipt.
     */
    double totalPaying = 0;
    String customerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before listenLiveData subscribes, because the observer calls it
        // as soon as a value arrives.
        presenter = new InsurancePremiumPaymentPresenter(this);
        init();
        listenLiveData();
    }

    void init() {
        Bundle bundle = getIntent().getExtras();
        Bundle getTokenServiceCodeBundle = new Bundle();
        // getExtras() must return a bundle here; the full intent bundle, not the copy built above,
        // is what the listing fragment receives.
        String menuCode = bundle.getString("menuCode");
        getTokenServiceCodeBundle.putString("menuCode", menuCode);
        // The listing fragment is added without a back-stack entry, so it stays as the bottom
        // screen that the details fragments are stacked on.
        replaceFragment(new InsurancePaymentListingFragment(),bundle);

        getCurrentFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Fragments stacked later may change the toolbar title, so it is set back each
                // time the listing fragment becomes the top fragment again.
                if (getCurrentFragment() instanceof InsurancePaymentListingFragment) {
                    ((InsurancePaymentListingFragment) getCurrentFragment()).setTitleInToolbar("Insurance Premium");
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is told about pause and resume so its work can follow the activity
        // lifecycle.
        presenter.onPause();

    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Central dispatcher: fragments publish a model into the activity-scoped GenericViewModel and
     * the concrete type of that value picks the next step. The try only guards subscribing;
     * exceptions thrown later inside onChanged are not caught here.
     */
    private void listenLiveData(){
        try{
            GenericViewModel viewModel = ViewModelProviders.of(this).get(GenericViewModel.class);
            viewModel.getSelected().observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    // Cleared before the type checks, so the direct-payment request survives only
                    // while the direct branch below is the last value handled.
                    directInsurancePaymentEntity = null;

                    if (o instanceof DirectInsuranceModel) {
                        DirectInsuranceModel directInsuranceModel = (DirectInsuranceModel) o;
                        // Asks the presenter for that insurer's detail; the answer comes back
                        // through onGettingInsuranceDetailComplete.
                        presenter.fetchInsuranceDetail(directInsuranceModel.getInsuranceName());
                    } else if (o instanceof DirectInsurancePaymentEntity) {
                        // Direct payments use the fixed key "Direct"; the PIN screen is shown next
                        // and its result arrives in onPinRecievedFromFragment.
                        entity = new GenenericPaymentEntity();
                        directInsurancePaymentEntity = (DirectInsurancePaymentEntity) o;
                        entity.setAmount(directInsurancePaymentEntity.getAmount());
                        entity.setMerchantCode(directInsurancePaymentEntity.getMerchantCode());
                        entity.setKey("Direct");
                        requestPinOnHostedActivity(null);

                    } else if (o instanceof BillFetchModel) {
                        BillFetchModel billFetchModel = (BillFetchModel) o;
                        // Insurance names are compared ignoring case, and each match starts one
                        // presenter fetch whose result arrives in the matching
                        // on...BillFetchComplete callback. A name that matches no branch,
                        // including IMELIFER, starts no fetch.
                        if (billFetchModel.getInsuranceName().equalsIgnoreCase("Premier")) {
                            presenter.fetchBillsPremier(billFetchModel.getId());
                        } else if (billFetchModel.getInsuranceName().equalsIgnoreCase("Sagarmatha")) {
                            presenter.fetchBillsSagarmatha(billFetchModel.getId());
                        } else if (billFetchModel.getInsuranceName().equalsIgnoreCase("AJOD")) {
                            presenter.fetchBillsAjod(billFetchModel.getId());
                        }else if (billFetchModel.getInsuranceName().equalsIgnoreCase("Premier")) {
                            presenter.fetchBillsPremier(billFetchModel.getId());
                        } else if (billFetchModel.getInsuranceName().equalsIgnoreCase("Sagarmatha")) {
                            presenter.fetchBillsSagarmatha(billFetchModel.getId());
                        }else if (billFetchModel.getInsuranceName().equalsIgnoreCase("AJOD")) {
                            presenter.fetchBillsAjod(billFetchModel.getId());
                        }else if (billFetchModel.getInsuranceName().equalsIgnoreCase("NLGI")) {
                        presenter.fetchBillsNLG(billFetchModel.getId());
                        }else if (!billFetchModel.getInsuranceName().equalsIgnoreCase("IMELIFER")) {
                        if (billFetchModel.getInsuranceName().equalsIgnoreCase("RELIABLE") || billFetchModel.getInsuranceName().equalsIgnoreCase("RELIANCE") || billFetchModel.getInsuranceName().equalsIgnoreCase("CITIZEN") ) {
                            // The name and policy number are stored now because the later insert
                            // request for this group carries neither the key nor the receipt's
                            // policy number.
                            key = billFetchModel.getInsuranceName();
                            policyNumber = billFetchModel.getId();
                            presenter.fetchBillsReliable(billFetchModel.getId(), billFetchModel.getDateOfBirth(), billFetchModel.getInsuranceCode());
                            // Kept so onReliableBillFetchComplete can copy the date of birth onto
                            // the response it publishes.
                            dateOfBirth = billFetchModel.getDateOfBirth();
                        }else if (billFetchModel.getInsuranceName().equalsIgnoreCase("NPLIFE")){
                            // Date of birth and mobile number are saved for this insurer because
                            // its fetch callback adds them to the response and the later payment
                            // entity carries them.
                            dateOfBirth = billFetchModel.getDateOfBirth();
                            customerMobileNumber = billFetchModel.getCustomerMobileNumber();
                            presenter.fetchBillsNepalLifeInsurance(billFetchModel.getId(), billFetchModel.getDateOfBirth());
                        }
                    }
                    } else if (o instanceof SagarmathaInsertDetailsEntity) {
                        // Each insert-request branch copies the amount and merchant code from its
                        // own getter into the shared entity, stores the request for
                        // onTransactionReviewSuccess and then requests the PIN.
                        entity = new GenenericPaymentEntity();
                        sagarmathaInsertDetailsEntity = (SagarmathaInsertDetailsEntity) o;
                        entity.setKey("sagarmatha");
                        entity.setAmount(sagarmathaInsertDetailsEntity.getPayableAmount());
                        entity.setMerchantCode(sagarmathaInsertDetailsEntity.getMerchantCode());
                        requestPinOnHostedActivity(null);
                    } else if (o instanceof InsertDetailsEntity) {
                        entity = new GenenericPaymentEntity();
                        insertDetailsEntity = (InsertDetailsEntity) o;
                        entity.setKey("premier");
                        entity.setAmount(insertDetailsEntity.getTotalPremium());
                        entity.setMerchantCode(insertDetailsEntity.getMerchantCode());
                        requestPinOnHostedActivity(null);
                    } else if (o instanceof AjodInsertDetailsEntity) {
                        entity = new GenenericPaymentEntity();
                        ajodInsertDetailsEntity = (AjodInsertDetailsEntity) o;
                        entity.setKey("AJOD");
                        entity.setAmount(ajodInsertDetailsEntity.getAmount());
                        entity.setMerchantCode(ajodInsertDetailsEntity.getMerchantCode());
                        // For these two keys the request ID is shown as the reference number on
                        // the review screen.
                        entity.setNumber(ajodInsertDetailsEntity.getRequestId());
                        requestPinOnHostedActivity(null);
                    } else if (o instanceof NLGInsertDetailsEntity) {
                        entity = new GenenericPaymentEntity();
                        nlgInsertDetailsEntity = (NLGInsertDetailsEntity) o;
                        entity.setKey("NLG");
                        entity.setAmount(nlgInsertDetailsEntity.getAmount());
                        entity.setMerchantCode(nlgInsertDetailsEntity.getMerchantCode());
                        entity.setNumber(nlgInsertDetailsEntity.getRequestId());
                        requestPinOnHostedActivity(null);
                    } else if (o instanceof ReliableInsuranceInsertDetailsEntity) {
                        entity = new GenenericPaymentEntity();
                        reliableInsuranceInsertDetailsEntity = (ReliableInsuranceInsertDetailsEntity) o;
                        // Uses the insurance name stored during the bill lookup, so that lookup
                        // must have happened in this activity first; the same name is used as
                        // merchant code.
                        entity.setKey(key);
                        entity.setAmount(reliableInsuranceInsertDetailsEntity.getTotalAmount());
                        entity.setNumber(reliableInsuranceInsertDetailsEntity.getPolicyNumber());
                        entity.setCustomerName(reliableInsuranceInsertDetailsEntity.getCustomerName());
                        entity.setMerchantCode(key);
                        requestPinOnHostedActivity(null);
                    } else if (o instanceof NepalLifeInsuranceInsertDetailsEntity) {
                        entity = new GenenericPaymentEntity();
                        nepalLifeInsuranceInsertDetailsEntity = (NepalLifeInsuranceInsertDetailsEntity) o;
                        entity.setKey("NPLIFE");
                        entity.setAmount(nepalLifeInsuranceInsertDetailsEntity.getPaidAmount());
                        entity.setNumber(nepalLifeInsuranceInsertDetailsEntity.getPolicyNumber());
                        entity.setMerchantCode(nepalLifeInsuranceInsertDetailsEntity.getMerchantCode());
                        entity.setCustomerName(nepalLifeInsuranceInsertDetailsEntity.getCustomerName());
                        // Date of birth and mobile number come from the earlier bill lookup, not
                        // from the published request.
                        entity.setDob(dateOfBirth);
                        entity.setCustomerMobileNumber(customerMobileNumber);
                        // Overwrites the name taken from the fetch response with the one in the
                        // confirmed request, so the receipt shows this one.
                        customerName = nepalLifeInsuranceInsertDetailsEntity.getCustomerName();
                        requestPinOnHostedActivity(null);
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Resolves the fragment that the fragment manager finds for the shared container id; used only
     * to restore the listing title.
     */
    private Fragment getCurrentFragment() {
        return getCurrentFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
    }

    /**
     * Despite the name, this adds the fragment on top of the container instead of replacing it,
     * and records no back-stack entry.
     */
    public void replaceFragment(Fragment fragment, Bundle bundle) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.transactionActivityFragmentContainer, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Maps a layout id to its fragment through FragmentMapper and stacks it in the shared
     * container with a back-stack entry, so back returns to the previous screen.
     */
    public void replaceFragment(int layout, String backStackName) {
        replaceFragment(R.id.transactionActivityFragmentContainer, FragmentMapper.getFragmentFromLayoutId(layout), true, backStackName);
    }

    /**
     * Always adds with a back-stack entry under backStackName; fragments below remain in the
     * container.
     */
    public void replaceFragment(int fragmentLayout, Fragment fragment, boolean replace, String backStackName) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(backStackName);
        fragmentTransaction.add(fragmentLayout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onPinRecievedFromFragment(String pin) {
        // Requires entity to have been built by one of the payment branches in listenLiveData; the
        // PIN is stored now and copied onto the per-insurer request only after the review is
        // confirmed.
        entity.setPin(pin);
        presenter.getCashbackInfo(pin, entity.getAmount(), entity.getMerchantCode());
        // Removes the PIN fragment so the review screen shown by onGettingCashBackDetail is not
        // stacked on top of it.
        popFragmentFromStack();
    }

    @Override
    public void onGettingInsuranceDetailComplete(FetchDetailsResponse fetchDetailsResponse, String message, boolean isCategoryListing) {
        // For a category listing only the message is shown; otherwise the response is published to
        // the shared view model for the fragments observing it.
        if (isCategoryListing) {
            showResultAsPopUpOnHostedActivityV2(message, 4);
        }else {
            try {
                ViewModelProviders.of(this).get(GenericViewModel.class).select(fetchDetailsResponse);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Single entry to the final payment call; every insert callback passes the transaction ID it
     * received plus that insurer's customer number and name.
     */
    private void makeTransaction(String tranID, String mobileNumber, String customerName) {
        presenter.insurancePaymentTransaction(tranID,  mobileNumber , customerName);
    }


    @Override
    public void onInsertDirectInsurancePremiumPayemntComplete(String message, String tranID) {
        // Reads the direct request stored at selection, so it depends on that field still being
        // set when the insert finishes.
        makeTransaction(tranID, directInsurancePaymentEntity.getCustomerMobileNo(), directInsurancePaymentEntity.getCustomerName());
    }

    @Override
    public void onTransactionComplete(String receiptID) {
        // The receipt shows totalPaying, which includes any service charge added during review,
        // and the charge string stored by the review step ("" when it added none).
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(
                getMerchantIconByMerchantCode(merchantCode),
                R.drawable.about_us_header,
                String.valueOf(totalPaying),
                "Done",
                "Paid for " + getMerchantNameByMerchantCode(merchantCode),
                "See Receipt",
                Constants.Module.INSURANCE.name(),
                "",
                null
        );
        // Every receipt field is set from values cached in earlier steps, and the ones cleared
        // below must be set again by the next payment.
        genericTransactionCompleteModel.setCharge(charge);
        genericTransactionCompleteModel.setTranID(receiptID);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalPaying));
        genericTransactionCompleteModel.setExtra2(mobileNumber);
        genericTransactionCompleteModel.setCustomerName(customerName);
        genericTransactionCompleteModel.setExtra1(Constants.Module.INSURANCE.toString());
        genericTransactionCompleteModel.setExtra7(policyNumber);
        genericTransactionCompleteModel.setToolbarTitle(getMerchantNameByMerchantCode(merchantCode));
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
        policyNumber = "";
        merchantCode = "";
        mobileNumber = "";
        customerName = null;
        // The direct insurers' forms (Lumbini) keep the payment in their Recent list on this.
        emitLiveData(new TransactionResponse(), "");
    }

    @Override
    public void onGettingCashBackDetail(CashBackInfoResponse cashBackInfoResponse, String message) {
        // A null response means the charge lookup failed, and only the message is shown.
        if (cashBackInfoResponse != null) {
            List<TransactionReviewInfoItemViewModel> infoItems = new ArrayList<>();
            Bundle bundle = new Bundle();
            // Double.parseDouble throws on a null or non-numeric amount. Example: amount "1000"
            // with a valid charge "10" paid by the customer gives totalPaying 1010.0 and a total
            // string "1010.0".
            totalPaying = Double.parseDouble(cashBackInfoResponse.getAmount());
            amount = cashBackInfoResponse.getAmount();

            if (directInsurancePaymentEntity != null) {
                // merchantCode and mobileNumber are assigned only here. On the other paths they
                // keep their earlier values ("" after a receipt), and a merchantCode of "" maps to
                // the default name "Insurance" and the default icon.
                merchantCode = directInsurancePaymentEntity.getMerchantCode();
                mobileNumber = directInsurancePaymentEntity.getCustomerMobileNo();
                customerName = directInsurancePaymentEntity.getCustomerName();
            }

            // The amount row is formatted from totalPaying before any charge is added, so it shows
            // the base amount.
            infoItems.add(new TransactionReviewInfoItemViewModel("Amount", "Rs " + Utils.getDecimalFormatted(String.valueOf(totalPaying)), false, true));
            charge = "";
            // The charge is added only when the charge payer is 0 and the charge string passes the
            // util check; otherwise charge stays "" and totalPaying equals the amount.
            if (cashBackInfoResponse.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
                infoItems.add(new TransactionReviewInfoItemViewModel("Service Charge", "Rs " + Utils.getDecimalFormatted(cashBackInfoResponse.getChargeAmount()), false, true));
                totalPaying = totalPaying + Double.parseDouble(cashBackInfoResponse.getChargeAmount());
                charge = cashBackInfoResponse.getChargeAmount();
            }
            if (directInsurancePaymentEntity != null) {
                bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getMerchantNameByMerchantCode(directInsurancePaymentEntity.getMerchantCode()));
                bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), getMerchantIconByMerchantCode(directInsurancePaymentEntity.getMerchantCode()));
                bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);

                String number = "";
                // The reference number is the first of acceptance number, bill number, debit note
                // number and policy number that passes the util check, or "" when none does.
                if (Utils.checkPossibleConditionsAndReturnBoolean(directInsurancePaymentEntity.getAcceptanceNo())) {
                    number = directInsurancePaymentEntity.getAcceptanceNo();
                } else if (Utils.checkPossibleConditionsAndReturnBoolean(directInsurancePaymentEntity.getBillNumber())) {
                    number = directInsurancePaymentEntity.getBillNumber();
                } else if (Utils.checkPossibleConditionsAndReturnBoolean(directInsurancePaymentEntity.getDebitNoteNo())) {
                    number = directInsurancePaymentEntity.getDebitNoteNo();
                } else if (Utils.checkPossibleConditionsAndReturnBoolean(directInsurancePaymentEntity.getPolicyNumber())) {
                    number = directInsurancePaymentEntity.getPolicyNumber();
                }

                bundle.putString(Constants.ReviewField.NUMBER.toString(), number);

            } else {
                // The entity key is used as the merchant code here; keys are matched exactly, so
                // "premier", "sagarmatha" or "CITIZEN" get the default name and icon while "AJOD",
                // "NLG" and "NPLIFE" get their own.
                bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getMerchantNameByMerchantCode(entity.getKey()));
                bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), getMerchantIconByMerchantCode(entity.getKey()));
                bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
                bundle.putString(Constants.ReviewField.NUMBER.toString(), entity.getNumber());
            }

            bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.INSURANCE.toString());
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), String.valueOf(totalPaying));
            TransactionReviewFragmentV2InfoViewModel transactionReviewInfo = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", infoItems);
            // The review screen calls back onTransactionReviewSuccess on this activity when the
            // user confirms.
            showTransactionReviewOnlyForV3(transactionReviewInfo, bundle, this);

        } else {
            showResultAsPopUpOnHostedActivityV2(message, 1);
        }
    }

    @Override
    public void onSagarmathaBillFetchComplete(SagarmathaBillResponse sagarmathaBillResponse, String message) {
        if (sagarmathaBillResponse != null) {
            // Each fetch callback publishes the response before adding the details fragment so
            // that fragment receives it from the shared view model.
            emitLiveData(sagarmathaBillResponse, "");
            replaceFragment(R.layout.fragment_sagarmatha_details, "");
        } else {
            showResultAsPopUpOnHostedActivityV2(message, 1);

        }
    }

    @Override
    public void onAjodBillFetchComplete(AjodDetailsResponse ajodDetailsResponse, String message) {
        if (ajodDetailsResponse != null) {
            emitLiveData(ajodDetailsResponse, "");
            replaceFragment(R.layout.fragment_ajod_details, "");
        } else {
            // Unlike the other fetch failures, this one uses the older negative-result dialog.
            showNegativeResultOnHostedActivityOld(message, getString(R.string.ok));
        }
    }

    @Override
    public void onPremierBillFetchComplete(PremierBillResponse premierBillResponse, String message) {
        if (premierBillResponse != null) {
            emitLiveData(premierBillResponse, "");
            replaceFragment(R.layout.fragment_premier_insurance_details, "");
        } else {
            showResultAsPopUpOnHostedActivityV2(message, 1);
        }
    }

    @Override
    public void onSagarmathaInsertDetailComplete(String message, String tranID) {
        // The presenter reports the Ajod and NLG inserts here as well; each pays with its own request's details.
        if (entity.getKey().equals("AJOD")) {
            makeTransaction(tranID, ajodInsertDetailsEntity.getCustomerNo(), ajodInsertDetailsEntity.getInsuredName());
        } else if (entity.getKey().equals("NLG")) {
            makeTransaction(tranID, nlgInsertDetailsEntity.getCustomerNo(), nlgInsertDetailsEntity.getInsuredName());
        } else {
            makeTransaction(tranID, sagarmathaInsertDetailsEntity.getCustomerNo(), sagarmathaInsertDetailsEntity.getCustomerName());
        }
    }

    @Override
    public void onReliableInsertDetailComplete(String message, String tranID) {
        // Requires the stored request from the published selection; the key itself decided the
        // insert that led here.
        makeTransaction(tranID, reliableInsuranceInsertDetailsEntity.getCustomerNo(), reliableInsuranceInsertDetailsEntity.getCustomerName());
    }

    @Override
    public void onPremierInsertDetailComplete(String message, String tranID) {

        // This path sends an empty customer name to the payment call.
        makeTransaction(tranID, insertDetailsEntity.getCustomerNo(), "");
    }

    @Override
    public void onNLGBillFetchComplete(NLGDetailsResponse nlgDetailsResponse, String message) {
        if (nlgDetailsResponse != null) {
            emitLiveData(nlgDetailsResponse, "");
            replaceFragment(R.layout.fragment_nlg_insurance_details, "");
        } else {
            showNegativeResultOnHostedActivity(message, getString(R.string.ok));

        }
    }

    protected void emitLiveData(Object object, String key) {
        // An empty key selects the same default GenericViewModel that listenLiveData observes; a
        // non-empty key gets a separate keyed instance that this activity does not observe.
        GenericViewModel configEntryModel = key.isEmpty() ? ViewModelProviders.of(this).get(GenericViewModel.class) : ViewModelProviders.of(this).get(key, GenericViewModel.class);
        configEntryModel.select(object);
    }

    @Override
    public void onReliableBillFetchComplete(ReliableDetailsResponse reliableDetailsResponse, String message) {
        if (reliableDetailsResponse != null) {
            // The date of birth comes from the earlier bill lookup and is added before publishing
            // so the details fragment can include it.
            reliableDetailsResponse.setDateOfBirth(dateOfBirth);
            emitLiveData(reliableDetailsResponse, "");
            // A response code of "1" is reported as a failure with the server's description and no
            // details screen, although the response has already been published.
            if (reliableDetailsResponse.getResponseCode().equalsIgnoreCase("1")) {
                showNegativeResultOnHostedActivity(reliableDetailsResponse.getResponseDescription(), getString(R.string.ok));
            } else {
                replaceFragment(R.layout.fragment_reliable_details, "");
            }
        } else {
            showNegativeResultOnHostedActivity(getString(R.string.no_details_found), getString(R.string.ok));
        }
    }

    @Override
    public void onNepalLifeInsuranceBillFetchComplete(NepalLifeInsuranceDetailsResponse nepalLifeInsuranceResponse, String message) {
        if (nepalLifeInsuranceResponse != null) {
            // Name and policy number are cached for the receipt, and the mobile number from the
            // lookup is added to the details the fragment displays.
            customerName = nepalLifeInsuranceResponse.getNepalLifeInsuranceDetails().getName();
            policyNumber = nepalLifeInsuranceResponse.getNepalLifeInsuranceDetails().getPolicyno();
            nepalLifeInsuranceResponse.setDateOfBirth(dateOfBirth);
            nepalLifeInsuranceResponse.getNepalLifeInsuranceDetails().setCustomerNumber(customerMobileNumber);
            emitLiveData(nepalLifeInsuranceResponse, "");
            replaceFragment(R.layout.fragment_nepal_life_insurance_details, "");
        } else {
            // Falls back to a fixed message when the presenter supplies none.
            showResultAsPopUpOnHostedActivityV2(message == null ? "Something went wrong" : message, 1);
        }
    }

    @Override
    public void showLoadingDialog(boolean showLoading, String message) {
        showProgressBar(showLoading, message);
    }

    @Override
    public void showError(String errorMessage) {
        showResultAsPopUpOnHostedActivityV2(errorMessage, 1);
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        Log.d(TAG, "entity key >>>>>>>> " + entity.getKey());
        // Matches are exact-case strings, unlike the equalsIgnoreCase checks that chose the fetch;
        // a key with another casing reaches default and nothing is sent. Each case copies the PIN
        // from entity onto the request stored for that key.
        switch (entity.getKey()) {
            case "premier":
                insertDetailsEntity.setPIN(entity.getPin());
                presenter.insertPremierInsuranceDetail(insertDetailsEntity);
                break;
            case "RELIABLE":
            case "RELIANCE":
            case "CITIZEN":
                reliableInsuranceInsertDetailsEntity.setPIN(entity.getPin());
                presenter.insertReliableInsuranceDetail(reliableInsuranceInsertDetailsEntity);
                break;
            case "AJOD":
                ajodInsertDetailsEntity.setPIN(entity.getPin());
                presenter.insertAjodInsuranceDetail(ajodInsertDetailsEntity);
                break;
            case "NLG":
                nlgInsertDetailsEntity.setPIN(entity.getPin());
                presenter.insertNLGInsuranceDetail(nlgInsertDetailsEntity);
                break;
            case "sagarmatha":
                sagarmathaInsertDetailsEntity.setPIN(entity.getPin());
                presenter.insertPremierInsuranceDetailSagarmatha(sagarmathaInsertDetailsEntity);
                break;
            case "Direct":
                directInsurancePaymentEntity.setPIN(entity.getPin());
                presenter.insertDirectInsurancePremiumPayment(directInsurancePaymentEntity);
                break;
            case "NPLIFE":
                nepalLifeInsuranceInsertDetailsEntity.setPin(entity.getPin());
                presenter.insertNepalLifeLifeInsuranceDetail(nepalLifeInsuranceInsertDetailsEntity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMakeAnotherTransaction() {
        super.onMakeAnotherTransaction();

        // Starts over with the listing fragment built from the original intent extras, as init
        // does; the cached per-insurer requests stay in their fields until overwritten.
        Bundle bundle = getIntent().getExtras();
        Bundle getTokenServiceCodeBundle = new Bundle();
        String menuCode = bundle.getString("menuCode");
        getTokenServiceCodeBundle.putString("menuCode", menuCode);
        replaceFragment(new InsurancePaymentListingFragment(), bundle);
    }

    private String getMerchantNameByMerchantCode(String merchantCode) {
        // A Java switch on a null string throws NullPointerException, so callers must pass a
        // non-null code; any unlisted code, including "", returns the default "Insurance".
        switch (merchantCode) {
            case "AJOD":
                return "Ajod insurance";
            case "PIPP":
                return "Premier Insurance";
            case "SIPP":
                return "Sagarmatha Insurance";
            case "NIPP": {
                return "Nepal Insurance";
            }
            case "LGIPP": {
                return "Lumbini General Insurance";
            }
            case "JLIFE": {
                return "Jyoti Life Insurance";
            }
            case "IGIPP": {
                return "IME General Insurance";
            }
            case "IMELIFER": {
                return "IME LIFE Renewal Payment";
            }
            case "NLG": {
                return "NLG Insurance";
            }
            case "RELIABLE": {
                return "Reliable Insurance";
            }
            case "NPLIFE": {
                return "Nepal Life Insurance";
            }
            case "RELIANCE": {
                return "Reliance Life Insurance";
            }
            case "EVEREST": {
                return "Everest Insurance";
            }
            case "NECO": {
                return "Neco Insurance";
            }

            default:
                return "Insurance";
        }
    }

    private int getMerchantIconByMerchantCode(String merchantCode) {
        // Uses the same codes as the name lookup, with the generic insurance icon as default, so a
        // name and icon lookup on one code stay consistent.
        switch (merchantCode) {
            case "AJOD":
                return R.drawable.ajod_insurance;
            case "PIPP":
                return R.drawable.premier;
            case "SIPP":
                return R.drawable.sagarmatha;
            case "NIPP": {
                return R.drawable.nepal_insurance;
            }
            case "LGIPP": {
                return R.drawable.insurance_lumbinigeneral;
            }
            case "JLIFE": {
                return R.drawable.ic_jyoti_life_insurance;
            }
            case "IGIPP": {
                return R.drawable.ime_general;
            }
            case "IMELIFER": {
                return R.drawable.imelife_insurance;
            }
            case "NLG": {
                return R.drawable.nlg_insurance;
            }
            case "RELIABLE": {
                return R.drawable.reliable_insurance;
            }
            case "NPLIFE": {
                return R.drawable.insurance_nepallife;
            }
            case "RELIANCE": {
                return R.drawable.insurance_reliance;
            }
            case "EVEREST": {
                return R.drawable.everest;
            }

            case "NECO": {
                return R.drawable.neco;
            }

            default:
                return R.drawable.ico_insurance;
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void showToastMessage(String message) {

    }
}
