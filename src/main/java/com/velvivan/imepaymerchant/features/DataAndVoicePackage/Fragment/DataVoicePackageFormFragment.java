/*
 * Runs a mobile data-and-voice package purchase form. A typed or picked phone number is checked
 * for ten digits and matched by its prefix to a carrier, which unlocks a package field; that field
 * asks the presenter for packages and opens a picker. The chosen package's price, code, product,
 * type and logo are kept in fields. The floating button then asks for a PIN, the PIN triggers a
 * cashback query, and the answer becomes a review screen whose approval makes the presenter
 * perform the transaction. On completion the purchase is saved to history, a recent-history entry
 * can later refill the same fields, and device contacts are loaded in the background to feed
 * suggestions and a contact picker.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Fragment;

import static android.Manifest.permission.READ_CONTACTS;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.DataPackageResponse;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.PackagesItem;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Presenter.DataAndVoicePackageContract;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Presenter.DataAndVoicePackagePresenter;
import com.velvivan.imepaymerchant.features.Dmat.ErrorScreenFragment;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.ContactEntity;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.adapter.SuggestedContactAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.uitlsview.TelecomProvierListView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.SnackbarBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;
import com.tomash.androidcontacts.contactgetter.main.Sorting;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as the view for DataAndVoicePackagePresenter, which reports packages, cashback info,
 * transaction results, loading and errors through the contract callbacks. WidgetValidator reports
 * whether its registered inputs are valid, the review fragment reports approval, and the recent
 * list reports repeat taps.
 */
public class DataVoicePackageFormFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, DataAndVoicePackageContract, TransactionReviewFragmentV3.TransactionReviewListener, RecentConfiguration.IRepeatClickListner {

    @BindView(R.id.telecomProviderList)
    TelecomProvierListView telecomListView;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.input_package)
    CustomOuterInput inputPackage;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    /**
     * Created in init, so the lifecycle forwarding and every presenter request below depend on
     * onViewCreated having run first.
     */
    DataAndVoicePackagePresenter presenter;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.rv_suggestionContacts)
    RecyclerView recyclerViewContacts;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.iv_selfNumber)
    ImageView ivSelfNumber;
    private RecentView recentView;
    private HistoryHandler historyHandler;
    /**
     * Tracks only the package and mobile-number inputs; the amount field is not registered because
     * it is filled from the chosen package or from a history entry.
     */
    WidgetValidator validator;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the READ_CONTACTS answer.
     */
    private static final int RequestPermissionCode = 9686;
    /**
     * Replaced, not appended to, by fetchPhoneNumberFromDatabase. The suggestion adapter and the
     * contact picker are handed whatever list this field holds at that moment, so they see an
     * empty list until a load finishes.
     */
    List<GenericSearchModel> allContactList = new ArrayList<>();
    private SuggestedContactAdapter suggestedContactAdapter;
    private GenericSearchListFragment contactFragment;
    private SelectDataOrVoicePackageContainerFragment fragment;
    List<PackagesItem> packageList = new ArrayList<>();
    /**
     * Carrier flags set by validateMobileNumber(String) and reset to false on every text change.
     * They gate the package request, the pay button and the provider shown on the review; at most
     * one is true at a time.
     */
    boolean isNcell = false, isNtc;
    /**
     * Cashback and reward points are kept from the cashback query so the completion screen can
     * show them.
     */
    private String rewardPoints, cashback, charge;
    private String timeDuration;
    String packageType;
    private String amount;
    boolean isAlreadyFetched = false;
    /**
     * Amount plus service charge minus cashback, computed in onGettingCashBackInfo and reused as
     * the total paying on the completion screen.
     */
    private Double totalAmount;

    /**
     * Package details captured when a package is picked or a history entry is repeated.
     * packageName holds the package code, not the display name, and these values feed the cashback
     * query and saveToHistory.
     */
    String packagePrice;
    String packageName;
    String product;
    String imageUrl;
    private String carrier;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data_voice_pack_form, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init, because init touches every bound view.
        ButterKnife.bind(this, view);
        init();

    }


    private void init() {
        setTitleInToolbar("Data & Voice");
        fragmentStackChangeListener();
        setToggleDetailContainer(false);
        presenter = new DataAndVoicePackagePresenter(this);

        // The first contact load is posted 150 ms later with false, so it only refreshes
        // suggestions and never opens the picker. Without READ_CONTACTS the fetch returns early
        // and the list stays empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadContactOnBackground(false);
            }
        }, 150);

        setupRv();


        // The validator is created before the text listeners are registered, since the mobile
        // watcher calls updateWidgetState on every change.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_package);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        setupInputMaterialHintsAndHelper();


        registerTextChangeListeners();

        historyHandler = new HistoryHandler(getActivity());
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();
        // The contacts end icon opens the picker directly when permission is already granted.
        // Otherwise it asks for READ_CONTACTS, and a later grant reloads contacts and opens the
        // picker from onPostExecute.
        inputMobileNumber.getControlInputLayout().setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission()) {
                    openContactFragment();
                } else {
                    requestPermission();
                }
            }
        });
    }




    private void registerTextChangeListeners() {
        inputMobileNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both flags are cleared on every change so that a previous carrier never survives
                // an edit; only a full ten-digit number can set one again.
                isNtc = false;
                isNcell = false;

                // The 977- prefix is stripped before any check. For example, 977-9841234567
                // becomes 9841234567, which has ten digits and prefix 984, and so selects NTC
                // Prepaid.
                String mobNumber = inputMobileNumber.getEditText().getText().toString().replace("977-", "").trim();

                if (validateMobileNumber()) {

                    validateMobileNumber(mobNumber);
                    setToggleDetailContainer(true);
                    hideKeyboard();

                    // The provider strip is shown for every ten-digit number, but only NTC or
                    // Ncell numbers unlock the package field. A prefix mapped to neither, or
                    // matching no branch, leaves both flags false, empties package and amount, and
                    // shows the snackbar.
                    if (isNcell) {
                        enablePackageList(true);
                        validator.updateWidgetState(R.id.input_mobile_number, true);

                    } else if (isNtc) {
                        enablePackageList(true);
                        validator.updateWidgetState(R.id.input_mobile_number, true);
                    } else {
                        enablePackageList(false);
                        showSnackBar("Data & voice are available only for Ncell & NTC users.");
                    }
                } else {
                    // Anything other than ten digits marks the number invalid, hides the provider
                    // strip (which also resets its selection), and disables and empties the
                    // package and amount fields.
                    validator.updateWidgetState(R.id.input_mobile_number, false);
                    enablePackageList(false);
                    setToggleDetailContainer(false);
                    inputMobileNumber.setError(null);
                }

                // Suggestions stay visible and are filtered by the typed digits while nine or
                // fewer are present. Beyond that the list is hidden but still filtered; for
                // example, 98 shows contacts matching 98, while 9841234567 hides the list.
                if (mobNumber.length() <= 0) {
                    recyclerViewContacts.setVisibility(View.VISIBLE);
                    searchItem("");
                } else if (mobNumber.length() <= 9) {
                    recyclerViewContacts.setVisibility(View.VISIBLE);
                    searchItem(mobNumber);
                } else {
                    recyclerViewContacts.setVisibility(View.GONE);
                    searchItem(mobNumber);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the recent list again whenever the field becomes completely empty.
                if (inputMobileNumber.getEditText().getText().toString().isEmpty()) {
                    recentContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        inputMobileNumber.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                // On the Done action, focus is cleared 150 ms later. Returning false leaves the
                // event unconsumed, so the default Done handling still runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearEditTextFocus(inputMobileNumber);
                    }
                }, 150);

            }

            return false;
        });

    }

    private void enablePackageList(boolean isEnabeld) {
        // Enabling restores clicks but keeps existing text. Disabling also empties the package and
        // amount text, so switching to an unsupported or incomplete number drops the chosen
        // package from the screen.
        if (isEnabeld) {
            inputPackage.setEnabled(true);
            inputPackage.getEditText().setEnabled(true);
            inputPackage.setAlpha(1f);
            inputPackage.enableClick();
        } else {
            inputPackage.setAlpha(.7f);
            inputPackage.setEnabled(false);
            inputPackage.getEditText().setText("");
            inputAmount.getEditText().setText("");
            inputPackage.getEditText().setEnabled(false);
            inputPackage.getEditText().setFocusable(false);
            inputPackage.getEditText().setClickable(false);
            inputPackage.getEditText().clearFocus();

        }
    }

    private void fragmentStackChangeListener() {
        // Restores this form's toolbar title whenever the back stack changes and the fragment in
        // transactionActivityFragmentContainer is this form again, for example after the contact
        // or package picker is popped.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.addOnBackStackChangedListener(() -> {
                if (getCurrentFragment() instanceof DataVoicePackageFormFragment) {
                    ((DataVoicePackageFormFragment) getCurrentFragment()).setTitleInToolbar("Data & Voice");
                }
            });
        }
    }

    /**
     * Returns null when the fragment has no manager, which the back-stack callback tolerates
     * because instanceof is false for null.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        } else {
            return null;
        }
    }




    final void showSnackBar(String message) {

        // Shows the message in a bottom sheet that dismisses itself when its click callback fires;
        // this needs the fragment to still have a fragment manager.
        SnackbarBottomSheetFragment snackbarBottomSheetFragment = new SnackbarBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        snackbarBottomSheetFragment.setArguments(bundle);
        snackbarBottomSheetFragment.show(getFragmentManager(), snackbarBottomSheetFragment.getTag());
        snackbarBottomSheetFragment.setOnClickListener(() -> {
            snackbarBottomSheetFragment.dismiss();
        });

    }

    public void loadRecentData() {
        // Configures the recent list for DATA_VOICE_PACKAGE history with the favourite layout
        // hidden. Repeat taps arrive in onRepeatClick, which expects the InternetEntity items
        // written by saveToHistory.
        RecentConfiguration Config = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.DATA_VOICE_PACKAGE)
                .showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(Config);
    }


    final void clearEditTextFocus(CustomOuterInput input) {
        input.getEditText().clearFocus();
    }


    private void setupRv() {
        suggestedContactAdapter = new SuggestedContactAdapter();
        recyclerViewContacts.setAdapter(suggestedContactAdapter);
        suggestedContactAdapter.setData(allContactList);
        // Tapping a suggestion writes its number into the mobile field, which runs the text
        // watcher and so detects the carrier exactly as manual typing would.
        suggestedContactAdapter.setListener(model -> {
            inputMobileNumber.getEditText().setText(model.getValue());
        });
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

    private void openContactFragment() {
        Utils.hideSoftKeyboard(getActivity());
        Bundle bundle = new Bundle();
        // The cast holds because allContactList is only ever assigned ArrayList instances. The
        // MOBILE_TOPUP module name matches the module stored on each contact entry built in
        // fetchPhoneNumberFromDatabase.
        bundle.putParcelableArrayList("allItem", (ArrayList<? extends Parcelable>) allContactList);
        bundle.putString("ModuleName", Constants.HistoryModule.MOBILE_TOPUP.name());
        contactFragment = new GenericSearchListFragment();
        contactFragment.setArguments(bundle);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transactionCall = fm.beginTransaction();
        transactionCall.addToBackStack(contactFragment.getTag());
        transactionCall.add(R.id.transactionActivityFragmentContainer, contactFragment);
        // commitAllowingStateLoss lets this run from onPostExecute even after the activity has
        // saved its state, where commit would throw. The listener is attached to the new picker
        // straight after the commit.
        transactionCall.commitAllowingStateLoss();
        setListener();

    }

    private void setToggleDetailContainer(boolean show) {
        if (show) {
            telecomListView.setVisibility(View.VISIBLE);
        } else {
            telecomListView.setVisibility(View.GONE);
            telecomListView.resetSelectedTelecomProvider();
        }
    }


    private void setListener() {
        contactFragment.setListener(model -> {
            // The picked number is shown with the 977- prefix, and setting the text runs the
            // watcher, which validates it and detects the carrier.
            inputMobileNumber.getControlInputLayout().setPrefixText("977-");
            inputMobileNumber.getEditText().setText(model.getValue());
            inputMobileNumber.getEditText().clearFocus();
        });
    }

    private void setPackageListener() {
        // Filling the package and amount fields marks the package valid. The amount is shown as
        // Rs. plus the formatted price, and onGettingCashBackInfo strips that Rs. again before
        // parsing; the raw fields keep code, product, logo, type and duration for the later query
        // and history record.
        fragment.setCLickListener(item -> {
            validator.updateWidgetState(R.id.input_package, true);
            inputAmount.setEnabled(false);
            inputAmount.removeClearEndIconMode(false);
            inputPackage.getEditText().setText(item.getPackageName());
            inputAmount.getEditText().setText("Rs. " + Utils.getDecimalFormatted(item.getPrice()));

            packagePrice = Utils.getDecimalFormatted(item.getPrice());
            packageName = item.getPackageCode();
            product = item.getProduct();
            imageUrl = item.getLogoUrl();
            packageType = item.getPackageType();
            timeDuration = item.getTimeDuration();

        });
    }


    private void setupInputMaterialHintsAndHelper() {
        inputPackage.setHelperTextAndHintText(getContext().getResources().getString(R.string.select_package), "Select your data & voice packages");
        inputPackage.setDrawable();
        // The package field starts disabled and becomes usable only after the watcher detects NTC
        // or Ncell.
        enablePackageList(false);
        inputPackage.getEditText().setOnClickListener(view -> {
            // With a network, the package request names the carrier from the flags 150 ms later,
            // with Ncell checked first; the answer comes back in onGettingPackageDetails.
            // Utils.disablefor1sec is applied to the field after every click, whether or not a
            // request was sent.
            if (Utils.isNetworkAvailable(getContext())) {


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isNcell) {
                            presenter.getPackage("Ncell");

                        } else if (isNtc) {
                            presenter.getPackage("Ntc");

                        } else {
                            showSnackBar("Please enter valid ntc or ncell number.");
                        }
                    }
                }, 150);
            } else {
                showSnackBar("Please connect internet");
            }
            Utils.disablefor1sec(inputPackage.getEditText());
        });
        inputAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.package_price), "");
        inputAmount.disableClick();

        inputMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.mobile_no), "Enter 10 digit Ncell mobile number");
        // Numeric input limited to ten characters, shown with the 977- prefix; every place that
        // reads the number removes that prefix first.
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        inputMobileNumber.setSVGDrawableRight(R.drawable.ic_contacts_svg);
        inputMobileNumber.setPrefixOnEditText(inputMobileNumber, "977-");
    }


    private void showDataPackageFragment() {

        Utils.hideSoftKeyboard(getActivity());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", (ArrayList<? extends Parcelable>) packageList);
        fragment = new SelectDataOrVoicePackageContainerFragment();
        fragment.setArguments(bundle);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transactionCall = fm.beginTransaction();
        transactionCall.addToBackStack(fragment.getTag());
        transactionCall.add(R.id.transactionActivityFragmentContainer, fragment);
        transactionCall.commit();
        setPackageListener();

    }



    private void searchItem(CharSequence query) {
        // The adapter filter runs 80 ms later on the main thread; the null check covers calls made
        // before setupRv has created the adapter.
        if (suggestedContactAdapter != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    suggestedContactAdapter.getFilter().filter(query);
                }
            }, 80);
        }
    }


    private boolean validateSelectedPackage() {
        // A package counts as selected purely by non-empty text in the package field, so a history
        // refill passes without opening the picker.
        if (inputPackage.getEditText().getText().toString().length() > 0) {
            inputPackage.setError(null);
            return true;
        } else {
            inputPackage.setError(getString(R.string.no_package_selected));
            return false;
        }
    }


    @Override
    public void onPinReceivedSuccessfully() {
        // Called once the base class has collected the PIN. It sends the price, package code, PIN,
        // the number without prefix and the product, and the result arrives in
        // onGettingCashBackInfo.
        presenter.getCashBackInfo(packagePrice, packageName, getPin(), inputMobileNumber.getEditText().getText().toString().replace("977-", "").trim(), product);
    }

    @OnClick({R.id.fab, R.id.telecomProviderList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // Paying needs a detected NTC or Ncell number, exactly ten digits and a non-empty
                // package. requestForPinV2 then starts the PIN step, which continues in
                // onPinReceivedSuccessfully.
                if (isNcell || isNtc) {
                    if (validateMobileNumber() && validateSelectedPackage()) {
                        requestForPinV2(null);
                    }
                } else {
                    showSnackBar("Data & voice are available only for Ncell and Ntc users.");
                }
                break;
            case R.id.telecomProviderList:
                break;
        }

    }

    private boolean validateMobileNumber() {
        String mobNumber = inputMobileNumber.getEditText().getText().toString().replace("977-", "").trim();
        // True only for exactly ten characters after stripping 977-; for example, 977-984123456
        // leaves nine and fails.
        if (mobNumber.length() > 0 && mobNumber.length() == 10) {
            return true;
        } else {
            return false;
        }
    }

    // Detects the carrier from the number's three-digit prefix.
    public void validateMobileNumber(String mobNumber) {
        // The text watcher calls this only after validateMobileNumber() confirmed ten characters,
        // so the substring is in range. 984, 986, 985, 974 and 975 set isNtc; 980, 981, 982 and
        // 880 set isNcell; 961, 988 and 962 set neither; any other prefix changes nothing, leaving
        // the flags as the watcher reset them.
        mobNumber = mobNumber.substring(0, 3);

        if (mobNumber.equalsIgnoreCase("984") || mobNumber.equalsIgnoreCase("986")) {
            isNcell = false;
            isNtc = true;
            selectProvider(R.drawable.topup_ntc,"NTC Prepaid");
        } else if (mobNumber.equalsIgnoreCase("985")) {
            isNcell = false;
            isNtc = true;
            selectProvider(R.drawable.topup_ntc,"NTC Postpaid");
        } else if (mobNumber.equalsIgnoreCase("980") || mobNumber.equalsIgnoreCase("981") ||
                mobNumber.equalsIgnoreCase("982") || mobNumber.equalsIgnoreCase("880")) {
            isNcell = true;
            isNtc = false;
            selectProvider(R.drawable.topup_ncell,"Ncell");
        } else if (mobNumber.equalsIgnoreCase("961") || mobNumber.equalsIgnoreCase("988") || mobNumber.equalsIgnoreCase("962")) {
            isNcell = false;
            isNtc = false;
            selectProvider(R.drawable.smartcell,"SMARTCELL");
        } else if (mobNumber.equalsIgnoreCase("974")) {
            isNcell = false;
            isNtc = true;
            selectProvider(R.drawable.topup_ntc,"CDMA Postpaid");
        } else if (mobNumber.equalsIgnoreCase("975")) {
            isNcell = false;
            isNtc = true;
            selectProvider(R.drawable.topup_ntc,"CDMA Postpaid");
        }


    }

    private void selectProvider(int resId, String carrier) {
        // Keeps the display label, such as NTC Prepaid, and shows it with the given icon in the
        // provider strip.
        this.carrier=carrier;
        telecomListView.showSelectedTelecomProvider(resId,carrier);

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // The validator calls these two callbacks as the registered inputs change state. Only the
        // pay button's look changes here, and its click still runs its own checks.
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }


    private boolean checkPermission() {
        // Uses the application context, so the check does not need an attached activity.
        int result = ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(),
                READ_CONTACTS);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        requestPermissions(new String[]{READ_CONTACTS}, RequestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == RequestPermissionCode) {
            // Only the first result is read because only READ_CONTACTS is requested. An empty
            // result array, as when the request is interrupted, does nothing.
            if (grantResults.length > 0) {
                boolean resultPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (resultPermission) {
                    loadContactOnBackground(true);

                } else {
                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    private Comparator<ContactEntity> contactNameComparator = new Comparator<ContactEntity>() {
        @Override
        public int compare(ContactEntity contactEntity, ContactEntity t1) {
            // Orders by full name in upper case, so grouping below sees a case-insensitive order;
            // for example, alex sorts next to Alice under A rather than after Zed.
            return contactEntity.getNameData().getFullName().toUpperCase().compareTo(t1.getNameData().getFullName().toUpperCase());

        }
    };


    /**
     * This runs on the background thread. It fills a new list and only then puts it in
     * allContactList, so the picker and adapter never read a list that is still being filled.
     */
    private void fetchPhoneNumberFromDatabase() {
        if (!checkPermission()) {
            return;
        }

        // Only contacts with phones are fetched. They are then re-sorted with
        // contactNameComparator so that group letters arrive in order.
        List<ContactEntity> contactEntities = new ContactsGetterBuilder(getActivity())
                .onlyWithPhones()
                .allFields()
                .setSortOrder(Sorting.BY_DISPLAY_NAME_ASC)
                .buildList(ContactEntity.class);

        Collections.sort(contactEntities, contactNameComparator);

        String previousAlphabet = "";
        List<GenericSearchModel> contacts = new ArrayList<>();
        for (ContactEntity contactEntity : contactEntities) {
            String mobileNumber = "";
            // Only the first listed number decides, through Utils.isValidNumber, whether the
            // contact is kept.
            if (contactEntity.getPhoneList().size() > 0)
                mobileNumber = contactEntity.getPhoneList().get(0).getMainData();
            if (contactEntity == null || !Utils.isValidNumber(mobileNumber)) {
                continue;
            }
            // The group is the upper-cased first letter of the trimmed name, or # for an empty
            // name. The regex turns any non-letter first character into #, so both 9tom and Émile
            // fall under #.
            String currentGroup = String
                    .valueOf(contactEntity.getNameData().getFullName().isEmpty() ? '#' : contactEntity.getNameData().getFullName().trim().charAt(0))
                    .toUpperCase();


            if (!contactEntity.getNameData().getFullName().isEmpty() && !Pattern.compile("^[a-zA-Z]+$").matcher(currentGroup).matches()) {
                currentGroup = "#";
            }

            // Every number of a kept contact becomes its own entry, formatted by
            // Utils.getFormattedPhoneNumber. The group-start flag is true only when this entry's
            // group differs from the previous number's, so for Alice, alex and Bob only Alice and
            // Bob start groups; contacts with an empty name are left out.
            for (PhoneNumber phoneNumber : contactEntity.getPhoneList()) {
                String phone = Utils.getFormattedPhoneNumber(phoneNumber.getMainData());
                GenericSearchModel contact = new GenericSearchModel(contactEntity.getNameData().getFullName(), phone, Constants.HistoryModule.MOBILE_TOPUP.name());
                contact.setGroupStart(!previousAlphabet.equalsIgnoreCase(currentGroup));
                if (!contactEntity.getNameData().getFullName().isEmpty()) {
                    contacts.add(contact);
                }
                previousAlphabet = currentGroup;
            }
        }
        allContactList = contacts;

    }


    /**
     * Contacts are read in doInBackground, and onPostExecute updates the adapter on the main
     * thread. When isContactButtonClick is true, the picker opens only after loading finishes, and
     * only if the form is still added by then.
     */
    private void loadContactOnBackground(boolean isContactButtonClick) {

        AsyncTask<Void, Void, RecentConfiguration> async = new AsyncTask<Void, Void, RecentConfiguration>() {
            @Override
            protected RecentConfiguration doInBackground(Void... voids) {

                fetchPhoneNumberFromDatabase();

                return RecentConfiguration.getInstance()
                        .setModuleType(Constants.HistoryModule.MOBILE_TOPUP)
                        .showFavLayout(false, R.string.save_favourite)
                        .setRecentMessage(R.string.recent_recharge);

            }

            @Override
            protected void onPostExecute(RecentConfiguration config) {
                // The permission re-check means a load that ran without READ_CONTACTS leaves the
                // adapter on its earlier list.
                if (checkPermission()) {
                    suggestedContactAdapter.setData(allContactList);
                }

                if (isContactButtonClick && isAdded()) {
                    openContactFragment();
                }

                super.onPostExecute(config);
            }
        };
        async.execute();
    }


    @OnClick(R.id.iv_selfNumber)
    public void onViewClicked() {
        // Fills the user's own number from storage, or an empty string when none is stored, which
        // runs the watcher. Package and amount are cleared here explicitly because, for a
        // supported carrier, enablePackageList(true) keeps the old text.
        inputMobileNumber.getEditText().setText(IMEPAYApplication.getStorage().getString("user_mobile_number", ""));
        inputPackage.getEditText().setText("");
        inputAmount.getEditText().setText("");
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message) {
        // The amount is read back by removing Rs. from the field. For an amount of 100 with charge
        // 5 and cashback 2, totalAmount becomes 100 + 5 - 2 = 103; charge and cashback count only
        // when present and non-empty, and must parse as numbers.
        amount = Utils.getDecimalFormatted(inputAmount.getEditText().getText().toString().replaceAll("Rs. ", ""));

        if (cashBackInfoEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.DMAT.toString());
            List<TransactionReviewInfoItemViewModel> viewModels = new ArrayList<>();
            viewModels.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + Utils.getDecimalFormatted(amount), false, false));

            totalAmount = Double.parseDouble(amount);
            if (cashBackInfoEntity.getCharge() != null && !cashBackInfoEntity.getCharge().equalsIgnoreCase("")) {
                viewModels.add(new TransactionReviewInfoItemViewModel("Service Charge", cashBackInfoEntity.getCharge(), false, false));
                totalAmount = totalAmount + Double.parseDouble(cashBackInfoEntity.getCharge());
                charge=cashBackInfoEntity.getCharge();
            }
            if (cashBackInfoEntity.getCashback() != null && !cashBackInfoEntity.getCashback().equalsIgnoreCase("")) {
                TransactionReviewInfoItemViewModel transactionReviewInfoItemViewModel = new TransactionReviewInfoItemViewModel("Cashback", cashBackInfoEntity.getCashback(), false, true);
                transactionReviewInfoItemViewModel.setHighlightColorResValue(R.color.cashback_color);
                viewModels.add(transactionReviewInfoItemViewModel);
                totalAmount = totalAmount - Double.parseDouble(cashBackInfoEntity.getCashback());
                cashback=cashBackInfoEntity.getCashback();

            }
            // An empty reward point is skipped and a decimal one is accepted. Reward fields are
            // added only when it is above zero.
            if (cashBackInfoEntity.getRewardPoint() != null && !cashBackInfoEntity.getRewardPoint().trim().isEmpty() && Double.parseDouble(cashBackInfoEntity.getRewardPoint()) > 0) {
                rewardPoints = cashBackInfoEntity.getRewardPoint();
                bundle.putString(Constants.ReviewField.REWARD_CUSTOMER_GROUP.toString(), cashBackInfoEntity.getRewardCustomerGroup());
                bundle.putString(Constants.ReviewField.REWARD_MELTIPLIER.toString(), cashBackInfoEntity.getRewardMultiplier());
                bundle.putString(Constants.ReviewField.REWARD_VALUE.toString(), cashBackInfoEntity.getRewardPoint());
            }
            // Provider name and icon come from the carrier flags. validateMobileNumber never sets
            // both, so at most one pair is written.
            if (isNtc) {
                bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "NTC");
                bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.topup_ntc);
            }
            if (isNcell) {
                bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "NCELL");
                bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.topup_ncell);
            }
            bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
            bundle.putString(Constants.ReviewField.NUMBER.toString(),
                    inputMobileNumber.getEditText().getText().toString().trim().replace("977-", ""));
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
            // This second MODULE entry replaces the DMAT value put at the top, since a Bundle
            // keeps only the last value for each key.
            bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.DATA_VOICE_PACKAGE.toString());
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
            TransactionReviewFragmentV2InfoViewModel transactionReviewFragmentInfoViewModel = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY",
                    viewModels);
            // The review fragment reports approval to onTransactionReviewSuccess, which makes the
            // presenter perform the transaction.
            showTransactionReviewOnlyV3(transactionReviewFragmentInfoViewModel,bundle, this);
        } else {
            // A null entity means the query failed; the error screen shows the presenter's
            // message, or a fallback text when that message is null.
            message=message==null?"Something went wrong":message;
            showErrorMessageInFragment(message);

        }
    }


    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String message) {
        // The completion screen shows the amount text as displayed, the transaction id, the
        // cashback and reward points kept from the review, and totalAmount as the total paying.
        // History is saved before the screen is shown.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel
                (R.drawable.topup_ncell, R.drawable.about_us_header, inputAmount.getEditText().getText().toString(),
                        "Done", "Paid for Data & voice package", "See Receipt", Constants.Module.MOBILE_TOPUP.name(), "NCELL",null);
        genericTransactionCompleteModel.setCashback(cashback);
        genericTransactionCompleteModel.setRewardPoint(rewardPoints);
        genericTransactionCompleteModel.setTranID(transactionResponse.getTransactionId());
        genericTransactionCompleteModel.setToolbarTitle("Topup Success");
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalAmount));
        genericTransactionCompleteModel.setCustomerID(inputMobileNumber.getEditText().getText().toString().replace("977-", ""));

        saveToHistory();
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String message) {

    }

    @Override
    public void onGettingPackageDetails(DataPackageResponse dataPackageResponse) {
        isAlreadyFetched = true;
        // Keeps the returned packages in packageList and opens the package picker on top of the
        // form. The selection listener is then attached to this new picker instance held in
        // fragment.
        packageList = dataPackageResponse.getResponseData().getPackages();

        Utils.hideSoftKeyboard(getActivity());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", (ArrayList<? extends Parcelable>) packageList);
        fragment = new SelectDataOrVoicePackageContainerFragment();
        fragment.setArguments(bundle);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transactionCall = fm.beginTransaction();
        transactionCall.addToBackStack(fragment.getTag());
        transactionCall.add(R.id.transactionActivityFragmentContainer, fragment);
        transactionCall.commit();
        setPackageListener();

    }

    @Override
    public void showLoadingDialog(boolean erroMsg, String message) {
        showProgressBar(erroMsg, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);

    }

    @Override
    public void showError(String msg) {
        showErrorMessageInFragment(msg);
    }

    /**
     * Adds the error screen to the host activity with the message under errorMessage. It serves
     * both presenter errors and a failed cashback query.
     */
    public void showErrorMessageInFragment(String msg) {
        ErrorScreenFragment errorScreenFragment = new ErrorScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", msg);
        errorScreenFragment.setArguments(bundle);
        addFragmentToHostActivity(errorScreenFragment, "");
    }

    @Override
    public void onTransactionReviewSuccess(Bundle data) {
        // Approving the review starts the payment, and the presenter answers through
        // onTransactionComplete.
        presenter.performTransaction();
    }

    private void saveToHistory() {
        // Stores the purchase in generic InternetEntity slots: package code as username, price as
        // amount, logo as customer id, and type, product and display name in the extra fields.
        // onRepeatClick reads the same slots back, so the two mappings must change together.
        InternetEntity internetEntity = new InternetEntity();

        internetEntity.setUsername(packageName);
        internetEntity.setAmount(packagePrice);
        internetEntity.setCustomerID(imageUrl);
        internetEntity.setExtra1(packageType);
        internetEntity.setExtra2(product);
        internetEntity.setExtra3(inputPackage.getEditText().getText().toString());
        internetEntity.setMobileNumber(inputMobileNumber.getEditText().getText().toString().trim().replace("977-", ""));

        historyHandler.saveInternetData(Constants.HistoryModule.DATA_VOICE_PACKAGE, internetEntity);

    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // The cast relies on the recent list being configured for DATA_VOICE_PACKAGE, whose
        // entries saveToHistory writes as InternetEntity.
        InternetEntity internetEntity = (InternetEntity) historyAbstract;
        packageName = internetEntity.getUsername();
        packagePrice = internetEntity.getAmount();
        product = internetEntity.getExtra2();
        packageType = internetEntity.getExtra1();
        imageUrl = internetEntity.getCustomerID();


        // The number is set first because its watcher can disable the package field and clear
        // package and amount; setting those two afterwards keeps them. Both validator states are
        // then marked valid without opening the picker.
        inputMobileNumber.getEditText().setText(internetEntity.getMobileNumber());
        inputAmount.getEditText().setText("Rs. " + internetEntity.getAmount());
        inputPackage.getEditText().setText(internetEntity.getExtra3());
        validator.updateWidgetState(R.id.input_mobile_number, true);
        validator.updateWidgetState(R.id.input_package, true);

    }


}
