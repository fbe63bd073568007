/*
 * Runs a mobile top-up form. Once the number field holds ten digits after the "977-" prefix, the
 * number goes to the presenter for validation. On success, the vendor data fills the amount list
 * and shows the detail section. The floating button checks number and amount and then asks for a
 * PIN. The PIN callback either requests cashback info online or prompts an encrypted SMS offline.
 * The cashback reply opens the review screen, whose confirmation starts the recharge, and
 * completion saves history and shows the receipt. Contacts load on a background task into
 * allContactList, which the suggestion adapter and the search-list picker share, while
 * WidgetValidator enables the button when both fields pass.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TopupEntity;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.adapter.SuggestedContactAdapter;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.uitlsview.TelecomProvierListView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;
import com.tomash.androidcontacts.contactgetter.main.Sorting;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * One instance serves as the presenter's view, the validator listener, the denomination listener,
 * the recent-list repeat listener and the review listener, so every step's result returns to this
 * fragment and to the fields it holds.
 */
public class MobileRechargeFragmentNewV3 extends BaseTransactionWithLaterPinRequestFragment implements MobileRechargeV3FragmentContract, View.OnClickListener, WidgetValidator.WidgetValidatorListener,
        AdapterView.OnItemSelectedListener, RecentConfiguration.IRepeatClickListner, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, TransactionReviewFragmentV3.TransactionReviewListener, CustomBackButtonOperator {
    /**
     * Bound in onViewCreated. Its edit text is cached as mobileEdTxt by
     * setUpMaterialInputWithHints, and each read of the number strips the "977-" prefix it shows.
     */
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    /**
     * Its text carries a "Rs. " prefix, which validateAmountForNcell strips before the value is
     * checked or parsed.
     */
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    /**
     * Shows the provider returned by validation. setToggleDetailContainer hides it and resets its
     * selection whenever the number stops being valid.
     */
    @BindView(R.id.telecomProviderList)
    TelecomProvierListView telecomListView;
    @BindView(R.id.mobileRechargeProceedBtn)
    Button rechargeButton;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.iv_selfNumber)
    ImageView selfNumber;
    /**
     * Denomination list, filled from vendor data on each validation success; taps on it arrive in
     * onItemPicked.
     */
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    /**
     * Suggested contacts. Its visibility decides whether back clears the form or finishes the host
     * activity.
     */
    @BindView(R.id.rv_suggestionContacts)
    RecyclerView recyclerViewContacts;

    /**
     * Hidden by handleVisibilityOnBackPress and shown again by loadRecentData once the recent
     * configuration is built.
     */
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;


    private Toolbar toolbar;

    private TextInputEditText mobileEdTxt;
    private TextInputEditText amountEditText;

    private List<GenericRecyclerViewModel> telecomVendorDenoList;

    private List<GenericRecyclerViewModel> cdmaDenoList;

    /**
     * Stored in onAttach and used for string lookups in the validation-failure and cashback
     * callbacks.
     */
    private Context context;
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    /**
     * Amount sent for cashback, recharge and history. An empty or null value means no amount is
     * chosen yet. onGettingCashBackInfo parses it as a double, so it must hold a number by the
     * time cashback info returns.
     */
    private String selectedAmount;
    /**
     * Holds the ten digits only after validateMobileNumberLength passes and is null otherwise.
     * saveToHistory writes this value, not the field text.
     */
    private String selectedMobileNumber;


    @BindView(R.id.mobileRechargeDetailContainer)
    View mobileRechargeDetailContainer;
    /**
     * Null until the first validation success. The fab, PIN, cashback, recharge and completion
     * steps all read provider, number and limits from it.
     */
    private MobileRechargeV3ViewModel vendorAssociatedData;
    MobileRechargeV3FragmentContract.MobileRechargeV3FragmentPresenterInterface presenter;
    /**
     * Matched in onRequestPermissionsResult to recognise the contacts permission reply.
     */
    private static final int RequestPermissionCode = 9686;

    /**
     * Replaced by a new instance on each validation success where istelecomVendorSmarCell is
     * false. Both widget ids are registered again at that point, so earlier widget states do not
     * carry over.
     */
    private WidgetValidator validator;
    private ImageView infoIcon;
    /**
     * Selected amount minus any cashback. It is computed in onGettingCashBackInfo and shown on the
     * completion screen.
     */
    private double totalPaying;
    private String rewardPointValue;
    private String receipentName;
    /**
     * A single instance, removed at the start of each validation success and added back only in
     * the non-SmarCell branch, so it is never attached twice.
     */
    private NcellAmountTextWatcher ncellAmountTextWatcher;

    private RecentView recentView;
    private HistoryHandler historyHandler;
    Boolean isFavourite = false;
    private boolean amountPopulatedFromRv = false;
    /**
     * Replaced whole by fetchPhoneNumberFromDatabase on the background thread. The adapter and the
     * picker each receive whichever list is current when they are set up.
     */
    List<GenericSearchModel> allContactList = new ArrayList<>();
    List<GenericSearchModel> suggestedContact = new ArrayList<>();
    private SuggestedContactAdapter suggestedContactAdapter;
    /**
     * The picker opened most recently. setListener reads it, so it must be assigned before that
     * call.
     */
    private GenericSearchListFragment contactFragment;
    /**
     * Starts at the Mocker lower limit, which setUpMaterialInputWithHints writes into the amount
     * hint. Validation success later overwrites it with the vendor minimum.
     */
    private double minAmount = Mocker.NCELL_TOPUP_AMOUNT_LOWER_LIMIT;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag leaves attaching the inflated view to the fragment manager.
        return inflater.inflate(R.layout.fragment_mobile_recharge_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every later step touches bound views. The back handler
        // clears the form while suggestions are visible and otherwise finishes the host activity;
        // returning true marks the press as handled.
        ButterKnife.bind(this, view);
        setCustomBackButtonImplmentor(() -> {
            if (recyclerViewContacts.getVisibility() == View.VISIBLE) {
                handleVisibilityOnBackPress();
            } else {
                getActivity().finish();
            }
            return true;
        });

        // This must run before init and setupRv: both use mobileEdTxt and amountEditText, which
        // are only cached here.
        setUpMaterialInputWithHints();
        init();
        setupRv();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later string lookups, in place of calling getContext at callback time.
        this.context = context;
    }

    /**
     * Falls back to the base class's request data when there are no arguments. The MOBILENUMBER
     * value is written only when a USERNAME entry exists. Writing it fires the number watcher, so
     * a ten-digit value goes straight to validation.
     */
    private void fetchBundleFromDeepLink() {
        Bundle args = getArguments();

        if (args == null) {
            args = getDataAssociatedWithRequestedFragment();
        }

        if (args != null && args.getString(Constants.DeepLinkModuleParam.USERNAME.toString().toUpperCase()) != null) {
            inputMobileNumber.getEditText().setText(args.getString(Constants.DeepLinkModuleParam.MOBILENUMBER.toString().toUpperCase()));
        }
    }

    private void setUpMaterialInputWithHints() {

        inputMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.mobile_no), getContext().getResources().getString(R.string.mobile_number_must_be_10_digit));
        // The 14-character limit covers the 4-character "977-" prefix plus ten digits: 4 + 10 =
        // 14.
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);
        inputMobileNumber.setDrawableRight(R.drawable.contact_ico);
        mobileEdTxt = inputMobileNumber.getEditText();
        inputAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.enter_or_select_amount), "Minimum amount must be Rs. " + minAmount);
        // The amount field takes at most 5 typed characters, with IME action Done since it is the
        // last field.
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 5, EditorInfo.IME_ACTION_DONE);
        amountEditText = inputAmount.getEditText();
        inputMobileNumber.setPrefixOnEditText(inputMobileNumber, "977-");
        inputAmount.setPrefixOnEditText(inputAmount, "Rs. ");
        inputAmount.setFocusChangeListener(inputAmount.getEditText(), inputAmount, "Rs. ");


    }

    private void init() {

        toolbar = getToolbar();
        if (toolbar != null) {
            this.infoIcon = toolbar.findViewById(R.id.toolbarGPSIcon);
        }
        selfNumber.setOnClickListener(this);
        // Posted on the main looper, so the delayed contact load starts 150 ms after init returns
        // rather than during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadContactOnBackground(false);
            }
        }, 150);

        // The presenter must exist before registerTextChangeListeners, because the number
        // watcher's afterTextChanged calls it.
        presenter = new MobileRechargeV3FragmentPresenter(this);

        ncellAmountTextWatcher = new NcellAmountTextWatcher();

        historyHandler = new HistoryHandler(getActivity());


        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);

        // This runs before the watchers are registered, so clearing both fields here fires no
        // validation while validator is still unset.
        handleVisibilityOnBackPress();
        setToggleDetailContainer(false);
        validator = new WidgetValidator(this, Mocker.NCELL_TOPUP_AMOUNT_UPPER_LIMIT, Mocker.NCELL_TOPUP_AMOUNT_LOWER_LIMIT);


        validator.registerWidgetForValidation(R.id.input_mobile_number);
        validator.registerWidgetForValidation(R.id.input_amount);

        registerTextChangeListeners();
        // With permission held the picker opens at once. Otherwise permission is requested, and a
        // grant reloads contacts with openContactFragment set to true.
        inputMobileNumber.getControlInputLayout().setEndIconOnClickListener(v -> {
            if (checkPermission())
                openContactFragment();
            else {
                requestPermission();
            }
        });

        // Pops every entry back to and including the first, so the form starts with an empty back
        // stack in the shared container.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (fragmentManager != null) {
            // On each back stack change, the custom back handler is cleared and the info icon
            // hidden. The form's handler and title come back when this form is current, and a
            // finish-only handler plus the icon are set when GenericReceiptFragment is current.
            // Any other fragment keeps no custom handler.
            fragmentManager.addOnBackStackChangedListener(() -> {
                        setCustomBackButtonImplmentor(null);
                        infoIcon.setVisibility(View.GONE);
                        if (getCurrentFragment() instanceof MobileRechargeFragmentNewV3) {
                            setCustomBackButtonImplmentor(() -> {

                                if (recyclerViewContacts.getVisibility() == View.VISIBLE) {
                                    handleVisibilityOnBackPress();
                                } else {
                                    getActivity().finish();
                                }
                                return true;
                            });
                            ((MobileRechargeFragmentNewV3) getCurrentFragment()).setTitleInToolbar("Mobile Recharge");
                        } else if (getCurrentFragment() instanceof GenericReceiptFragment) {
                            setCustomBackButtonImplmentor(() -> {
                                getActivity().finish();
                                return true;
                            });
                            infoIcon.setVisibility(View.VISIBLE);
                        }
                    }
            );
        }

        // Run last so that the presenter, validator and watchers exist when a deep-linked number
        // is written.
        fetchBundleFromDeepLink();
    }

    /**
     * Decorates the denomination list with 15 padding. It wires contact suggestions so that a tap
     * writes the number into the field, which fires the number watcher and its validation.
     */
    private void setupRv() {
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));

        suggestedContactAdapter = new SuggestedContactAdapter();
        recyclerViewContacts.setAdapter(suggestedContactAdapter);

        // The adapter gets the list as it stands; onPostExecute hands it the list the background
        // load built.
        suggestedContactAdapter.setData(allContactList);

        suggestedContactAdapter.setListener((s) -> {
            mobileEdTxt.setText(s.getValue());
        });
    }

    private void registerTextChangeListeners() {
        inputMobileNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Moves the cursor to the end while the prefix is present, so typed digits land
                // after "977-".
                if (inputMobileNumber.getEditText().getText().toString().startsWith("977-")) {
                    inputMobileNumber.getEditText().setSelection(inputMobileNumber.getEditText().getText().toString().length());
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restores the prefix if it was edited away, then reports to the validator whether
                // exactly ten characters remain.
                inputMobileNumber.addPrefixOnEditText("977-", inputMobileNumber.getEditText(), inputMobileNumber.getEditText().getText().toString());
                validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "977-1234567890" strips to "1234567890" and goes to the presenter
                // with the current network state. "977-12" fails the length check, which also
                // hides the details.
                String mobileNumberRaw = s.toString().trim().replace("977-", "");
                if (validateMobileNumberLength(mobileNumberRaw)) {
                    presenter.validateMobileNumber(mobileNumberRaw.toString(), Utils.isNetworkAvailable(getContext()));
                }
            }
        });
        // Done clears focus after 150 ms. Returning false still lets the default IME handling run.
        mobileEdTxt.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearEditTextFocus(inputMobileNumber);
                        }
                    }, 150);

                    break;
                default:
                    break;
            }
            return false;
        });
    }

    private void searchItem(CharSequence query) {
        if (suggestedContactAdapter != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    suggestedContactAdapter.getFilter().filter(query);
                }
            }, 80);
        }
    }

    final void clearEditTextFocus(final CustomOuterInput customOuterInput) {
        customOuterInput.getEditText().clearFocus();
    }

    /**
     * Looks up whatever sits in the shared container, or returns null when no fragment manager is
     * available.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }

    /**
     * A picked contact fills the number field, which starts validation, and moves focus on to the
     * amount.
     */
    private void setListener() {
        contactFragment.setListener(model -> {
            mobileEdTxt.setText(model.getValue());
            mobileEdTxt.clearFocus();
            amountEditText.requestFocus();
        });

    }

    /**
     * Hands the picker the current allContactList as "allItem" and adds it over the form instead
     * of replacing it, so back returns to the filled form. Committing with state loss avoids an
     * exception if state was already saved. The listener is attached after the instance is
     * assigned.
     */
    private void openContactFragment() {
        Utils.hideSoftKeyboard(getActivity());
        Bundle args = new Bundle();
        args.putParcelableArrayList("allItem", (ArrayList) allContactList);
        args.putString("ModuleName", Constants.HistoryModule.MOBILE_TOPUP.name());
        contactFragment = new GenericSearchListFragment();
        contactFragment.setArguments(args);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.addToBackStack(contactFragment.getTag());
        ft.add(R.id.transactionActivityFragmentContainer, contactFragment);
        ft.commitAllowingStateLoss();

        setListener();

    }

    /**
     * Compares upper-cased full names, so the sorted list puts names with the same initial next to
     * each other regardless of case.
     */
    private Comparator<ContactEntity> contactNameComparator = new Comparator<ContactEntity>() {
        @Override
        public int compare(ContactEntity contactEntity, ContactEntity t1) {
            String name = contactEntity.getNameData().getFullName().toUpperCase();
            String name1 = t1.getNameData().getFullName().toUpperCase();
            return name.compareTo(name1);
        }
    };

    /**
     * Runs on the AsyncTask's background thread. It fills a new list and only then puts it in
     * allContactList, so the picker and adapter never read a list that is still being filled. It
     * returns with allContactList unchanged when READ_CONTACTS is not granted.
     */
    private void fetchPhoneNumberFromDatabase() {
        if (!checkPermission()) {
            return;
        }
        // Reads only contacts that have a phone, then re-sorts them with contactNameComparator so
        // grouping by initial sees a case-insensitive order.
        List<ContactEntity> contactListRaw = new ContactsGetterBuilder(getActivity()).onlyWithPhones().allFields().setSortOrder(Sorting.BY_DISPLAY_NAME_ASC).buildList(ContactEntity.class);
        Collections.sort(contactListRaw, contactNameComparator);

        // Holds the last group's initial; an entry starts a new group when its initial differs
        // from this value.
        String currentInitial = "";
        List<GenericSearchModel> contacts = new ArrayList<>();

        for (ContactEntity contactEntity : contactListRaw) {
            // Only the first phone number is checked. A contact whose first number fails
            // Utils.isValidNumber is skipped with all its numbers.
            final String number = contactEntity.getPhoneList().size() > 0 ? contactEntity.getPhoneList().get(0).getMainData() : "";
            if (contactEntity == null || !Utils.isValidNumber(number)) {
                continue;
            }
            // An empty name yields "#", but such contacts are never added below. Only the
            // initial's character is upper-cased.
            String initial = ((contactEntity.getNameData().getFullName().isEmpty() ? '#' : contactEntity.getNameData().getFullName().trim().charAt(0))) + "";
            initial = initial.toUpperCase();

            // Names not starting with a latin letter are grouped under "#"
            if (!contactEntity.getNameData().getFullName().isEmpty() && !Pattern.compile("^[a-zA-Z]+$").matcher(initial).matches()) {
                initial = "#";

            }

            // Adds one entry per phone number. For example, "Anna" with two numbers followed by
            // "Bob" gives A (group start), A (not a start), B (group start).
            for (PhoneNumber phone : contactEntity.getPhoneList()) {

                String phoneNumber = Utils.getFormattedPhoneNumber(phone.getMainData());

                GenericSearchModel mObject = new GenericSearchModel(contactEntity.getNameData().getFullName(), phoneNumber, Constants.HistoryModule.MOBILE_TOPUP.name());
                mObject.setGroupStart(!currentInitial.equalsIgnoreCase(initial));

                if (!contactEntity.getNameData().getFullName().isEmpty())
                    contacts.add(mObject);
                currentInitial = initial;
            }


        }
        allContactList = contacts;
    }


    /**
     * Registers this fragment for repeat taps, so a tapped history row calls onRepeatClick.
     */
    private void loadRecentData(RecentConfiguration DataLoader) {
        DataLoader.setRepeatClickListner(this);
        recentView.setConfiguration(DataLoader);
        // The recent list, hidden while the form was cleared in init, shows once it is loaded.
        recentContainer.setVisibility(View.VISIBLE);
    }

    public boolean isFavouriteSelected() {
        return recentView.isFavouriteSelected();
    }

    /**
     * Called from the number watcher and from onfabClicked. Its side effects differ by outcome: a
     * wrong length clears selectedMobileNumber and hides details, while exactly ten characters
     * stores the number and hides the keyboard.
     */
    private boolean validateMobileNumberLength(String mobileNumber) {
        if (mobileNumber == null || mobileNumber.length() != 10) {
            selectedMobileNumber = null;
            setToggleDetailContainer(false);
            setContactName(false);
            return false;
        }
        selectedMobileNumber = mobileNumber;
        hideKeyboard();
        return true;
    }

    /**
     * Counts characters only after removing the prefix and trimming, so any ten-character
     * remainder passes this check.
     */
    private boolean validateMobileNumber() {
        String s = inputMobileNumber.getEditText().getText().toString();
        s = s.replace("977-", "");
        s = s.trim();


        if (s.length() > 0) {
            if (s.length() == 10) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }


    /**
     * A non-null result from validateAndFormatCurrency means the amount is within limits, and that
     * formatted value becomes selectedAmount. On failure the error text depends on whether the
     * number is below the vendor minimum. Empty text clears the error and returns false with
     * selectedAmount reset to "".
     */
    private boolean validateAmountForNcell() {
        String strAmount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (strAmount.length() > 0) {
            String message = validator.validateAndFormatCurrency(strAmount);
            if (message != null) {
                selectedAmount = message + "";
                inputAmount.setError("");
                return true;
            } else {
                if (!strAmount.equalsIgnoreCase("Rs. ") && !strAmount.equalsIgnoreCase("") && Double.valueOf(Double.parseDouble(strAmount)) < vendorAssociatedData.getMinValue()) {
                    inputAmount.setError("Minimum amount must be Rs. " + "10" + ".00");
                } else {
                    inputAmount.setError("Amount must not exceed Rs. " + "5000" + ".00");
                }
                selectedAmount = "";
                return false;
            }

        } else {
            inputAmount.setError(null);
        }
        selectedAmount = "";
        return false;

    }

    /**
     * Builds a pick intent on phone numbers and passes it to the host activity with the listener.
     * The host must implement the operations interface, or the cast throws ClassCastException.
     */
    public void getMobileFromContact(final Bundle extraBundles, final BaseTransactionWithLaterPinRequestFragment.ResultListener resultListener) {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations) getActivity()).broadcastIntentForResult(resultListener, contactPickerIntent, extraBundles);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Routes the proceed button's clicks to this fragment's onClick.
        rechargeButton.setOnClickListener(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        rechargeButton.setOnClickListener(this);
    }

    @Override
    public void onMobileRechargeTransactionComplete(String message, String transactionId, String cashbackEarned) {
        // The receipt is built from vendor data and the values stored during the flow. The
        // customer id is the field text without the prefix, and history is saved before the screen
        // opens.
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(vendorAssociatedData.getTelecomLogoResourceId(), R.drawable.about_us_header,
                selectedAmount, "Done", "Paid from IME Pay wallet", "See Receipt", Constants.Module.MOBILE_TOPUP.name(), vendorAssociatedData.getTelecomDescription(), null);
        model.setCashback(cashbackEarned);
        model.setRewardPoint(rewardPointValue);
        model.setCustomerName(receipentName);
        model.setTranID(transactionId);
        model.setToolbarTitle("Topup Success");
        model.setTotalPaying(String.valueOf(totalPaying));
        model.setCustomerID(mobileEdTxt.getText().toString().replace("977-", ""));
        saveToHistory();
        showGenericTransactionCompleteScreen(model, null);
    }

    @Override
    public void promptMobileRechargeTransactionOffline(String message) {
        // The message here is the "IME " payload built in onPinReceivedSuccessfully, offered with
        // the offline proceed label.
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string_offline));
    }


    @Override
    public void onMobileRechargeValidationSuccess(MobileRechargeV3ViewModel vendorAssociatedData) {
        mobileEdTxt.clearFocus();
        amountEditText.requestFocus();
        inputMobileNumber.setError(null);
        inputMobileNumber.setDrawableRight(R.drawable.contact_ico);
        // The watcher is removed before the amount is cleared, so emptying the field runs no
        // amount validation.
        amountEditText.removeTextChangedListener(ncellAmountTextWatcher);
        MobileRechargeFragmentNewV3.this.vendorAssociatedData = vendorAssociatedData;
        this.selectedAmount = "";
        telecomListView.showSelectedTelecomProvider(vendorAssociatedData.getTelecomLogoResourceId(), this.vendorAssociatedData.getTelecomDescription());
        amountEditText.setText("");
        denoListAdapter.setData(vendorAssociatedData.getDenoList());
        selectedAmount = "";

        // For a SmarCell vendor, the amount cannot be typed: the first denomination is preselected
        // and the amount marked valid. Any other vendor gets a fresh validator, an editable field
        // and the amount watcher.
        if (MobileRechargeFragmentNewV3.this.vendorAssociatedData.istelecomVendorSmarCell()) {
            minAmount = vendorAssociatedData.getMinValue();
            amountEditText.setEnabled(false);
            denoListAdapter.setSelectionAT(0);
            clearEditTextFocus(inputAmount);
            validator.updateWidgetState(R.id.input_amount, true);
        } else {

            validator = new WidgetValidator(this, Mocker.NCELL_TOPUP_AMOUNT_UPPER_LIMIT, Mocker.NCELL_TOPUP_AMOUNT_LOWER_LIMIT);
            minAmount = vendorAssociatedData.getMinValue();
            validator.registerWidgetForValidation(R.id.input_mobile_number);
            validator.registerWidgetForValidation(R.id.input_amount);

            amountEditText.setEnabled(true);
            amountEditText.addTextChangedListener(ncellAmountTextWatcher);
        }

        // The number is marked valid last; together with the amount state, this decides whether
        // the fab is enabled.
        setToggleDetailContainer(true);
        setContactName(true);
        validator.updateWidgetState(R.id.input_mobile_number, true);
    }

    @Override
    public void onMobileRechargeValidationFailed(String message) {
        // Marks the number invalid, shows the error and hides the details, which also resets the
        // provider shown.
        validator.updateWidgetState(R.id.input_mobile_number, false);
        inputMobileNumber.setError(context.getString(R.string.mobile_error_message));
        selectedAmount = null;
        setToggleDetailContainer(false);
        setContactName(false);
    }


    @Override
    public void onGettingCashBackInfo(String cashbackInfo, String receiverName, String receiverIMENumber, int feeType, String feeCode) {
        // totalPaying is the parsed amount minus any cashback. For example, selectedAmount "100"
        // with cashbackInfo "Rs 5" gives 100 - 5 = 95.0, stored as "95.0".
        Bundle args = new Bundle();
        receipentName = receiverName;
        totalPaying = Double.parseDouble(selectedAmount);

        List<TransactionReviewInfoItemViewModel> transactionReviewNcellList = new ArrayList<>();
        transactionReviewNcellList.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + selectedAmount, false, false));

        args.putString(Constants.ReviewField.PROVIDER_NAME.toString(), vendorAssociatedData.getTelecomDescription());
        args.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), vendorAssociatedData.getTelecomLogoResourceId());
        args.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        args.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.MOBILE_TOPUP.toString());
        args.putString(Constants.ReviewField.NUMBER.toString(), mobileEdTxt.getText().toString().replace("977-", ""));
        args.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), context.getString(R.string.actual_paying));


        if (cashbackInfo != null && !cashbackInfo.equalsIgnoreCase("")) {
            TransactionReviewInfoItemViewModel viewModel = new TransactionReviewInfoItemViewModel("Cashback", (cashbackInfo), true, true);
            viewModel.setHighlightColorResValue(R.color.cashback_color);
            transactionReviewNcellList.add(viewModel);
            totalPaying = totalPaying - Double.parseDouble(cashbackInfo.replace("Rs", "").trim());
        }
        args.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
        // An Ncell vendor with an amount, or another vendor whose amount passes
        // validateAmountForNcell, gets a review list that includes the transaction charge.
        // Otherwise a plain review with "PAY" is shown. The validateAmountForNcell call can
        // rewrite selectedAmount.
        if (vendorAssociatedData.isTelecomVendorNcell() && selectedAmount != null && selectedAmount.length() > 0) {
            TransactionReviewFragmentV2InfoViewModel model = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), Utils.checkForTransactionCharge(getContext(), transactionReviewNcellList, receiverIMENumber, feeType, feeCode));
            showTransactionReviewOnlyV3(model, args, this);
        } else if (!vendorAssociatedData.isTelecomVendorNcell() && validateAmountForNcell()) {
            TransactionReviewFragmentV2InfoViewModel model = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), Utils.checkForTransactionCharge(getContext(), transactionReviewNcellList, receiverIMENumber, feeType, feeCode));
            showTransactionReviewOnlyV3(model, args, this);
        } else {
            TransactionReviewFragmentV2InfoViewModel model = new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", transactionReviewNcellList);
            showTransactionReviewOnlyV3(model, args, this);
        }
    }

    /**
     * Returns early when asked to hide or when contacts permission is missing. Otherwise it looks
     * up the number on an io thread and observes on the main thread, and the subscription disposes
     * itself on completion or error.
     */
    private void setContactName(boolean visibility) {
        if (!visibility) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Utils.getContactNameObservable(getContext(), mobileEdTxt.getText().toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable == null) return;
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable == null) return;
                        disposable.dispose();
                    }
                });

    }

    /**
     * Hiding also resets the provider selection, so a later valid number starts from no provider.
     */
    private void setToggleDetailContainer(boolean show) {
        if (show) {
            mobileRechargeDetailContainer.setVisibility(View.VISIBLE);
            telecomListView.setVisibility(View.VISIBLE);
        } else {
            mobileRechargeDetailContainer.setVisibility(View.GONE);
            telecomListView.setVisibility(View.GONE);
            telecomListView.resetSelectedTelecomProvider();
        }
    }


    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);

    }

    @Override
    public void showToastMessage(String message) {

        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMessage) {
        // Shows the error with a try-again action label.
        showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_selfNumber:
                // Fills the stored user number, or "" when none is stored. The number watcher then
                // validates it like typed input.
                inputMobileNumber.getEditText().setText(IMEPAYApplication.getStorage().getString("user_mobile_number", ""));
                break;
        }
    }

    /**
     * Online, this asks for cashback info, and that reply opens the review screen. Offline, the
     * message body is encrypted and sent as "IME " plus its hex form. If encryption fails an
     * error is shown instead of the prompt.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        // requireNonNull throws if the fragment is no longer attached when the PIN arrives.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            presenter.getCashBackInfo(vendorAssociatedData.getRechargeNumber(), getPin(), selectedAmount, vendorAssociatedData.getTelecomProvider());
        } else {
            // No network: offer the transaction as an encrypted SMS payload instead
            try {
                promptMobileRechargeTransactionOffline("IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(vendorAssociatedData.getTelecomProvider().getMessageBody(selectedAmount, vendorAssociatedData.getRechargeNumber(), getPin()))));
            } catch (Exception e) {
                e.printStackTrace();
                showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
            }
        }

    }


    @Override
    public void onAllWidgetValidationSuccess() {
        // Both methods keep the fab's look and enabled state in step with the validator's overall
        // result.
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    @OnClick(R.id.fab)
    void onfabClicked() {

        // Re-checks the number length, which also refreshes selectedMobileNumber. Only product
        // code "NCELL" revalidates the amount here. Other providers rely on selectedAmount already
        // being set by a denomination pick or the SmarCell preselection, and an empty amount
        // returns silently before the PIN request.
        if (validateMobileNumberLength(inputMobileNumber.getEditText().getText().toString().replaceAll("977-", ""))) {
            if (vendorAssociatedData.getTelecomProvider().getProductCode().equalsIgnoreCase("NCELL")) {

                if (!validateAmountForNcell()) {
                    return;
                }
            } else if (vendorAssociatedData.getTelecomProvider().getProductCode().equalsIgnoreCase("prepaid")) {


            } else if (vendorAssociatedData.getTelecomProvider().getProductCode().equalsIgnoreCase("postpaid")) {

            }
            if (selectedAmount.length() < 1) {
                return;
            }
            if (vendorAssociatedData.getTelecomProvider().getProductCode().equalsIgnoreCase("NCELL")) {

            }

            requestForPinV2(null);

        } else {
            inputMobileNumber.setError("Enter 10 digit valid mobile number");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The amount comes from the vendor's denomination list at this position. The offer
        // description is written into the row only when it is non-empty.
        selectedAmount = vendorAssociatedData.getDenoList().get(position).getValue();

        if (vendorAssociatedData.getOfferDescription() != null && vendorAssociatedData.getOfferDescription().length() > 0) {
            TextView txt = view.findViewById(R.id.denoDescTxtView);
            txt.setText(vendorAssociatedData.getOfferDescription());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume to the presenter so it can follow the fragment's lifecycle.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        selectedAmount = null;
    }

    @Override
    public void onTransactionReviewSuccess(Bundle extras) {
        Log.d("TransactionReview", "On Transaction Review Success");
        // The recharge uses the number and provider held in vendorAssociatedData together with the
        // current selectedAmount.
        presenter.performMobileRecharge(vendorAssociatedData.getRechargeNumber(), selectedAmount, vendorAssociatedData.getTelecomProvider());
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyModel) {
        // Writing both fields fires their watchers, so the repeated number is validated again like
        // typed input.
        selectedAmount = null;
        TopupEntity topupEntity = (TopupEntity) historyModel;
        mobileEdTxt.setText(topupEntity.getMobileNumber());
        inputAmount.getEditText().setText(topupEntity.getAmount());


    }

    @Override
    public void onItemPicked(GenericRecyclerViewModel selectedItem) {
        mobileEdTxt.clearFocus();
        amountPopulatedFromRv = true;
        // The value is written into the field too. While the amount watcher is attached, this
        // revalidates it and can replace selectedAmount with the formatted value.
        selectedAmount = selectedItem.getValue();
        inputAmount.getEditText().setText(selectedAmount);
        hideKeyboard();
    }

    /**
     * Resets the form: hides the recent and suggestion lists, clears both fields and drops focus
     * from the number field.
     */
    private void handleVisibilityOnBackPress() {
        recentContainer.setVisibility(View.GONE);
        inputAmount.getEditText().setText("");
        inputMobileNumber.getEditText().setText("");
        inputMobileNumber.getEditText().clearFocus();
        mobileEdTxt.clearFocus();
        recyclerViewContacts.setVisibility(View.GONE);
    }

    @Override
    public boolean performCustomBackButtonImplmentation() {

        if (recyclerViewContacts.getVisibility() == View.VISIBLE) {
            handleVisibilityOnBackPress();
        } else {
            getActivity().finish();
        }
        return true;
    }

    public interface TransactionReviewListener {
        void onTransactionReviewSuccess(Bundle extras);
    }

    private boolean checkPermission() {
        // Uses the application context, so the check does not depend on the fragment being
        // attached. It is also called from the background contact load.
        return (ContextCompat.checkSelfPermission(IMEPAYApplication.getContext(),
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);

    }

    private void requestPermission() {
        // Requested through the fragment, so the reply arrives in this fragment's
        // onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, RequestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case RequestPermissionCode:
                // Only the first result is checked, since only one permission is requested. An
                // empty result array does nothing, and a grant reloads contacts and then opens the
                // picker.
                if (grantResults.length > 0) {
                    boolean ReadContactsPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (ReadContactsPermission) {
                        loadContactOnBackground(true);
                    } else {
                        Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }


    /**
     * The contacts are read and the recent-list configuration is built off the main thread.
     * onPostExecute runs on the main thread, passes the contacts on only while permission is held,
     * configures the recent view and opens the picker if asked and the form is still added.
     */
    private void loadContactOnBackground(boolean openContactFragment) {
        new AsyncTask<Void, Void, RecentConfiguration>() {


            @Override
            protected RecentConfiguration doInBackground(Void... voids) {
                fetchPhoneNumberFromDatabase();
                // The recent configuration is built here as well, with the favourite layout turned
                // off and the recent-recharge message set.
                return RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.MOBILE_TOPUP)
                        .showFavLayout(false, R.string.save_favourite)
                        .setRecentMessage(R.string.recent_recharge);
            }

            @Override
            protected void onPostExecute(RecentConfiguration recentConfiguration) {
                if (checkPermission()) {
                    suggestedContactAdapter.setData(allContactList);
                }
                loadRecentData(recentConfiguration);

                if (openContactFragment && isAdded()) {
                    openContactFragment();
                }
                super.onPostExecute(recentConfiguration);
            }
        }.execute();


    }

    private void saveToHistory() {
        // Stored as not postpaid, using the number kept by the last successful length check and
        // the current selectedAmount.
        TopupEntity model = new TopupEntity();
        model.setAmount(selectedAmount);
        model.setMobileNumber(selectedMobileNumber);
        model.setPospaid(false);
        historyHandler.saveTopupData(Constants.HistoryModule.MOBILE_TOPUP, model);
    }

    /**
     * Attached only for vendors where istelecomVendorSmarCell is false. Each change restores the
     * "Rs. " prefix and revalidates the amount, and the validator then updates the fab.
     */
    private class NcellAmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
            validator.updateWidgetState(R.id.input_amount, validateAmountForNcell());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any text change, typed or written by onItemPicked, resets the flag to false.
            amountPopulatedFromRv = false;
        }
    }

    public List<GenericRecyclerViewModel> getCDMADenoList() {
        return cdmaDenoList;
    }


}
