/*
 * Runs a four-page agent registration form in a ViewPager, gives the pages lookup lists parsed
 * from the presenter's sign-up info response, and submits the finished entity together with a
 * wallet PIN. performAgentSignup validates the pages; if any fails it jumps to the first failing
 * page, otherwise it stores the entity and shows WalletPinFragment. When onPinRecievedFromFragment
 * gets the PIN, it removes the PIN screen and the presenter sends the stored entity, the agent
 * MSISDN from the intent and the PIN. onAgentSignUpSuccess then shows a welcome dialog for a
 * success code, or the server's description otherwise. initSignUpData fills the lookup fields once
 * and the getters read them; districts and municipalities are filtered by parent id when asked
 * for.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNSignUpEntity;
import com.velvivan.imepaymerchant.data.model.agentsignup.Confirm;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.AgentREGNContract;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.AgentREGNPresenter;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.FragmentAgentREGNFour;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.FragmentAgentREGNOne;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.FragmentAgentREGNThree;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.FragmentAgentREGNTwo;
import com.velvivan.imepaymerchant.features.onboarding.SignUpActivity;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragment;
import com.velvivan.imepaymerchant.views.adapter.SignUpViewPagerAdapter;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.TransactionCompleteViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentREGNByDistributorAgentActivity extends BaseActivity implements AgentREGNContract,
        PinRecieverListener, BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations {
    /**
     * The same four page instances are kept in this list for the adapter and in the fields below,
     * so the casts in errorScreenPosition and goToNextScreen reach the pages the pager actually
     * shows.
     */
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    private Fragment fragmentOne, fragmentTwo, fragmentThree, fragmentFour;
    private AgentREGNPresenter presenter;
    private int count = 0;
    /**
     * Districts and municipalities stay as JSONArray so the getters can filter them by id; the
     * other lookups are kept only as JSON text. Each stays null until initSignUpData finds a
     * non-empty array for it.
     */
    private JSONArray districtArray = null;
    private String registrationTypeString = null;
    private String businessTypeString = null;
    private String bankListString = null;
    private String statesString = null;
    private JSONArray municipalitiesArray = null;
    /**
     * Set only by performAgentSignup after every checked page validates, and read by
     * onPinRecievedFromFragment, so a PIN must not arrive before a successful performAgentSignup.
     */
    private AgentREGNSignUpEntity agentREGNSignUpEntity;

    private static final String TAG = "AgentREGNByDistributorAgentActivity";

    @BindView(R.id.signUpViewPager)
    ViewPager viewPager;
    @BindView(R.id.signUpTabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleTxtView;
    AppCompatActivity mActivity;
    private String agentMSISDN = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_registration);
        fragmentManager = getSupportFragmentManager();
        mActivity = this;
        ButterKnife.bind(this);
        presenter = new AgentREGNPresenter(this, null);
        // Starts loading the lookup data; until initSignUpData has stored it, the lookup getters
        // return null.
        presenter.getAgentSignuInfo();
        // MSISDN of the agent being registered, passed by the caller under the "valueData" extra
        // and sent with the sign-up request.
        agentMSISDN = Utils.checkBundleValueIsValid(getIntent().getStringExtra("valueData"));
        init();
        // Must run after ButterKnife.bind, because setViewPager and setHeader use the bound
        // viewPager and tabLayout.
        initFragments();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        // The toolbar binding is optional and can be null when the layout has no such view; the
        // title text view is bound as required.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbarTitleTxtView.setText(getString(R.string.agent_registration));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Adds rather than replaces, so the fragment is stacked over what is already in viewId, and
     * the named back-stack entry lets Back undo it.
     */
    public void addFragmentToStack(int viewId, Fragment fragment, String stackName) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(viewId, fragment);
        transaction.addToBackStack(stackName);
        transaction.commit();
    }

    private void initFragments() {
        fragmentList = new ArrayList<>();
        fragmentOne = new FragmentAgentREGNOne();
        fragmentTwo = new FragmentAgentREGNTwo();
        fragmentThree = new FragmentAgentREGNThree();
        fragmentFour = new FragmentAgentREGNFour();
        fragmentList.add(fragmentOne);
        fragmentList.add(fragmentTwo);
        fragmentList.add(fragmentThree);
        fragmentList.add(fragmentFour);
        setViewPager();
        setHeader();
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // On a restore the ViewPager brings back its own page, so the first page is forced only on
        // a fresh start.
        if (savedInstanceState == null)
            viewPager.setCurrentItem(0);
    }

    public void setViewPager() {
        // A limit of 4 with four pages keeps every page alive while swiping, so entered values and
        // the views that validate() reads are not destroyed.
        viewPager.setOffscreenPageLimit(4);
        SignUpViewPagerAdapter adapter = new SignUpViewPagerAdapter(fragmentManager);
        adapter.addFragments(fragmentList);
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page; setHeader depends on this having produced exactly four
        // tabs.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setHeader() {
        // requireNonNull throws if the adapter produced fewer than four tabs, which stops the
        // screen at once instead of showing it without headers.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(R.layout.tab_business_details);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(R.layout.tab_contact_details);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(R.layout.tab_bank_details);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(R.layout.tab_business_document);
    }

    // Returns the index of the first page that fails validation, or -1 if all pass
    private int errorScreenPosition() {
        // Pages are checked in order one, two, four, and the first failure wins; for example, if
        // pages two and four both fail, the result is 1.
        if (fragmentOne != null)
            if (!((FragmentAgentREGNOne) fragmentOne).validate())
                return 0;
        if (fragmentTwo != null)
            if (!((FragmentAgentREGNTwo) fragmentTwo).validate())
                return 1;
        if (fragmentFour != null)
            if (!((FragmentAgentREGNFour) fragmentFour).validate())
                return 3;
        return -1;
    }

    /**
     * Places a fresh FragmentAgentREGNOne into R.id.container without adding to the back stack,
     * separate from the instance held in the pager.
     */
    public void goToNextScreen() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, new FragmentAgentREGNOne());
        transaction.commit();
    }

    /**
     * Moves the pager to the page, then (when fromNext) calls that page's validate() again on the
     * page now shown; the boolean result is ignored here.
     */
    public void goToNextScreen(int position, boolean fromNext) {
        viewPager.setCurrentItem(position);
        if (fromNext) {
            switch (position) {
                case 0:
                    ((FragmentAgentREGNOne) fragmentOne).validate();
                    break;
                case 1:
                    ((FragmentAgentREGNTwo) fragmentTwo).validate();
                    break;
                case 2:
                    ((FragmentAgentREGNThree) fragmentThree).validate();
                    break;
                case 3:
                    ((FragmentAgentREGNFour) fragmentFour).validate();
                    break;
            }
        }
    }

    @Override
    public void onGettingAgentSignupInfo(ResponseBody responseBody, String requestTag) {
        try {
            // ResponseBody.string() reads and closes the body, so it can be read only once; a read
            // failure ends the screen because the form has no lookup data without it.
            String data = responseBody.string();
            initSignUpData(data);
        } catch (IOException e) {
            e.printStackTrace();
            Utils.showErrorToast(mActivity, getString(R.string.failed));
            finish();
        }
    }

    @Override
    public void onAgentSignUpSuccess(ResponseBody responseBody, String requestTag) {
        if (responseBody != null) {
            try {
                // A null body is ignored without any message; an IOException while reading is only
                // logged.
                String data = responseBody.string().trim();
                try {
                    JSONObject mainObject = new JSONObject(data);
                    // The JSON key names for the code and description come from string resources,
                    // so the key names are set there, not here.
                    int responseCode = mainObject.getInt(getString(R.string.response_code));
                    if (responseCode == Constants.SUCCESS_CODE) {
                        showWelcomeDialog();
                    } else {
                        String msg = mainObject.getString(getString(R.string.response_description));
                        Utils.showErrorToast(mActivity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showErrorToast(mActivity, getString(R.string.failed));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    protected void showWelcomeDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_kyc_verify_success, null);

        TextView tvstarted = (TextView) dialogView.findViewById(R.id.tv_started);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        // Not cancelable, so Back or an outside tap cannot close the dialog; the dialog is closed
        // only through tv_started or a dismiss call.
        dialog.setCancelable(false);
        // Any dismissal finishes the activity through Utils.finishActivity, so the registration
        // screen never stays open after the welcome dialog.
        dialog.setOnDismissListener(dialog1 -> {
            dialog1.dismiss();
            Utils.finishActivity(mActivity);
        });

        tvstarted.setOnClickListener(v -> {
            dialog.dismiss();
            Utils.finishActivity(mActivity);
        });
    }


    private void initSignUpData(String data) {
        try {

            JSONObject object = new JSONObject(data);
            // Each key is taken only when it is present and non-empty; a missing or empty array
            // leaves the matching field null, and the getters then return null.
            if (object.optJSONArray("Districts") != null && object.optJSONArray("Districts").length() > 0) {
                districtArray = object.optJSONArray("Districts");
            }
            if (object.optJSONArray("RegistrationTypes") != null && object.optJSONArray("RegistrationTypes").length() > 0) {
                registrationTypeString = object.optJSONArray("RegistrationTypes").toString();
            }
            if (object.optJSONArray("BusinessTypes") != null && object.optJSONArray("BusinessTypes").length() > 0) {
                businessTypeString = object.optJSONArray("BusinessTypes").toString();
            }
            if (object.optJSONArray("BankNames") != null && object.optJSONArray("BankNames").length() > 0) {
                bankListString = object.optJSONArray("BankNames").toString();
            }
            if (object.optJSONArray("States") != null && object.optJSONArray("States").length() > 0) {
                statesString = object.optJSONArray("States").toString();
            }
            if (object.optJSONArray("Municipalities") != null && object.optJSONArray("Municipalities").length() > 0) {
                municipalitiesArray = object.optJSONArray("Municipalities");
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Utils.showErrorToast(mActivity, getString(R.string.failed));
            finish();
        }
    }

    public String getStateJson() {
        return statesString;
    }

    /**
     * Needs a non-empty Districts array from the loaded data; while districtArray is null,
     * toString() throws a NullPointerException.
     */
    public String getDistictOnly() {
        return districtArray.toString();
    }

    /**
     * Returns the districts whose StateId string equals stateId; for example, with StateIds
     * "1","2","1" and stateId "1", the result holds the first and third entries. No match gives
     * "[]". A district without StateId throws inside the loop and the method returns null.
     */
    public String getDistrictJson(String stateId) {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < districtArray.length(); i++) {
                if (districtArray.getJSONObject(i).getString("StateId").equals(stateId)) {
                    array.put(districtArray.getJSONObject(i));
                }
            }
            return array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getRegistrationTypeJson() {
        return registrationTypeString;
    }

    public String getBusinessTypeJson() {
        return businessTypeString;
    }

    public String getBankListJson() {
        return bankListString;
    }

    /**
     * Same filter as getDistrictJson, keyed on each municipality's DistrictId; it returns "[]"
     * when nothing matches, null on a JSON error, and needs municipalitiesArray to be loaded.
     */
    public String getMuncipalityJson(String districtId) {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < municipalitiesArray.length(); i++) {
                if (municipalitiesArray.getJSONObject(i).getString("DistrictId").equals(districtId)) {
                    array.put(municipalitiesArray.getJSONObject(i));
                }
            }
            return array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void performAgentSignup(AgentREGNSignUpEntity agentREGNSignUpEntity) {
        int requestedPosition = errorScreenPosition();

        // -1 means every checked page passed; only then is the entity stored and the PIN
        // requested, so a failed submit never replaces the entity from an earlier valid one.
        if (requestedPosition == -1) {
            this.agentREGNSignUpEntity = agentREGNSignUpEntity;
            // The PIN screen goes into a container separate from the pager under the back-stack
            // name "PinFrag"; getPINFragment looks it up there.
            addFragmentToStack(R.id.verificationActivityFragmentContainer, new WalletPinFragment(), "PinFrag", true);
        } else {
            // Sends the user to the failing page and runs its validate() again.
            goToNextScreen(requestedPosition, true);
        }

    }

    @Override
    public void setProgressIndicator(boolean active, String message) {
        if (active) {
            Utils.showProgressView(mActivity, message);
        } else {
            Utils.hideProgressView();
        }
    }

    @Override
    public void setPresenter(AgentSignupPresenterInterface presenter) {

    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void setTitleInToolbar(String title) {

    }

    @Override
    public void setActionTitleInToolbarOption(String title) {

    }

    @Override
    public void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator customBackButtonOperator) {

    }

    @Override
    public void startRequestedActivityAndListenForResult(Class<?> requestedActivityClass, Bundle dataBundle, BaseTransactionWithLaterPinRequestFragment.ResultListener listener) {

    }

    @Override
    public void cloneActivityForNewFragmentAndListenForResult(int titleStringId, String tag, Bundle extras, Bundle dataBundle, BaseTransactionWithLaterPinRequestFragment.ResultListener listener) {

    }

    @Override
    public void broadcastIntentForResult(BaseTransactionWithLaterPinRequestFragment.ResultListener listener, Intent intent, Bundle dataBundle) {

    }

    @Override
    public Bundle getDataAssociatedWithRequestedFragment() {
        return null;
    }

    @Override
    public void cloneActivityForNewFragment(int titleStringId, String tag, Bundle extras) {

    }

    @Override
    public void startPriorPinActivityWithFragment(int requestCode, String tag, Bundle bundle) {

    }


    @Override
    public void startQRActivityAndListenForResult(Bundle dataBundle, BaseTransactionWithLaterPinRequestFragment.ResultListener listener) {

    }

    @Override
    public void showTransactionReviewAndRequestForPinV2(TransactionReviewFragmentV2InfoViewModel infoModel, Bundle bundle) {

    }

    @Override
    public void showTransactionReviewOnlyForV2(TransactionReviewFragmentV2InfoViewModel infoModel, Bundle bundle, TransactionReviewFragmentV2.TransactionReviewListener listener) {

    }

    @Override
    public void onTransactionReviewCompleted(Bundle bundle) {

    }

    @Override
    public void onNewTransactionReviewCompleted(Bundle bundle) {

    }

    @Override
    public void requestPinOnHostedActivityV2(Bundle dataBundle) {

    }

    @Override
    public void requestPinOnHostedActivity(Bundle dataBundle) {

    }

    @Override
    public void showPositiveResultWithButtonClick(String title, String message, int buttonTextId, Intent newActivityIntent, Bundle dataBundle, GenericTransactionCompleteModel transactionCompleteModel) {

    }

    @Override
    public void showPositiveResultOnTransactionCompleteScreenWithReviewDataV2(TransactionCompleteViewModel transactionCompleteViewModel, List<TransactionReviewInfoItemViewModel> infoItemViewModelList) {

    }

    @Override
    public void showPositiveResultOnTransactionCompleteScreenV2(TransactionCompleteViewModel transactionCompleteViewModel) {

    }

    @Override
    public void showPositiveResultOnHostedActivity(String title, String description, GenericTransactionCompleteModel completeModel) {

    }

    @Override
    public void sendDataToCallerActivityAndFinish(Bundle resultDataBundle) {

    }

    @Override
    public void showPositiveResultOnHostedActivityWhilePreservingState(String title, String description) {

    }

    @Override
    public void showPositiveResultOnHostedActivityFinish(String title, String description, int buttonTextId, boolean finishHostedActivity) {

    }

    @Override
    public void showNegativeResultOnHostedActivity(String title, String description) {

    }

    @Override
    public void showGPSIconInToolbar(boolean displayIcon, int imageId) {

    }

    @Override
    public void showResultAsPopUpOnHostedActivityV2(String description, int requestCode) {

    }

    @Override
    public void promptOfflineTransactionOnHostedActivity(String description, String title) {

    }

    @Override
    public void promptOfflineTransactionOnHostedActivityV2(String description) {

    }

    /**
     * isError is unboxed, so a null value throws a NullPointerException; both branches use the
     * same dialog and differ only in the title.
     */
    @Override
    public void showToastMessage(Boolean isError, String message) {
        if (isError) {
            Utils.showCustomMaterialDialog(mActivity, getString(R.string.failed), message);
        } else {
            Utils.showCustomMaterialDialog(mActivity, getString(R.string.success), message);

        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setToolbarClickListenerInActivity(BaseTransactionWithLaterPinRequestFragment.ToolbarOptionClickListener toolbarOptionClickListener) {

    }

    @Override
    public void showConfirmDialog(ArrayList<Confirm> data, String title) {

    }


    /**
     * Looks in the verification container, where performAgentSignup puts the PIN screen, through
     * the base class's current fragment manager.
     */
    private Fragment getPINFragment() {
        return getCurrentFragmentManager().findFragmentById(R.id.verificationActivityFragmentContainer);
    }

    /**
     * Reads R.id.container through this activity's fragmentManager, which is where
     * goToNextScreen() puts its page; onBackPressed bases its choices on this.
     */
    private Fragment getCurrentFragment() {
        return fragmentManager.findFragmentById(R.id.container);
    }


    private void startPage() {
        // Opens SignUpActivity on top; this activity is not finished here.
        startActivity(new Intent(this, SignUpActivity.class));
    }

    private void exitDailog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // OK leaves for the sign-up screen and Cancel only closes the dialog, so the entered form
        // data is kept unless the user confirms.
        alertDialogBuilder.setMessage("You will lose all the date entered before, Are you sure to exit ??")
                .setPositiveButton("OK", (dialog, which) -> {
                    startPage();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    @Override
    public void onBackPressed() {
        // A PIN screen found in the main container is popped from the verification container
        // first; the check below then looks at the main container again.
        if (getCurrentFragment() instanceof WalletPinFragment) {
            removePopFragmentFromStack(getPINFragment());
        }
        // On the first page Back asks for confirmation instead of closing; everywhere else the
        // normal back handling pops the back stack or finishes.
        if (getCurrentFragment() instanceof FragmentAgentREGNOne) {
            exitDailog();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onPinRecievedFromFragment(String pin) {
        // The network check comes before the PIN screen is removed, so when offline the PIN screen
        // stays open for a retry and nothing is sent.
        if (Utils.isNetworkAvailable(this)) {
            // The PIN screen is removed before the request, so progress and the result appear over
            // the form rather than the PIN entry.
            removePopFragmentFromStack(getPINFragment());
            presenter.performAgentSignup(agentREGNSignUpEntity, agentMSISDN, pin);

        } else {
            Utils.showErrorToast(this, getString(R.string.no_internet_connection));

        }
    }
}
