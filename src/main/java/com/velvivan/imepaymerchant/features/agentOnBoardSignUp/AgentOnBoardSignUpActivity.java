/*
 * Hosts the four-page agent sign-up form in a ViewPager with tabs and supplies the pages with
 * lookup lists from the server. On creation it asks the presenter for sign-up info, and the reply
 * comes back through onGettingAgentSignupInfo. The JSON arrays in that reply are stored in fields
 * and handed to the pages as JSON strings, with districts filtered by state and municipalities by
 * district. performAgentSignup checks the pages' validation and either jumps to the first page
 * that fails or passes the entity to the presenter. A success code in the reply opens the review
 * screen and closes this one, and Back on the first page asks before leaving.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardSignUpEntity;
import com.velvivan.imepaymerchant.data.model.agentsignup.Confirm;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.AgentOnBoardSignUpContract;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.AgentOnBoardSignUpPresenter;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardFour;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardOne;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardThree;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardTwo;
import com.velvivan.imepaymerchant.features.onboarding.SignUpActivity;
import com.velvivan.imepaymerchant.features.onboarding.UserStatusReviewActivity;
import com.velvivan.imepaymerchant.views.adapter.SignUpViewPagerAdapter;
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

public class AgentOnBoardSignUpActivity extends BaseActivity implements AgentOnBoardSignUpContract {


    @BindView(R.id.signUpViewPager)
    ViewPager viewPager;

    @BindView(R.id.signUpTabLayout)
    TabLayout tabLayout;


    AppCompatActivity mActivity;
    SignUpViewPagerAdapter adapter;
    FragmentManager fragmentManager;
    private List<Fragment> fragmentList;

    /**
     * Kept as fields so the validation code can cast them to their page classes; the order in
     * which they are added to fragmentList fixes their page indices 0 to 3.
     */
    private Fragment fragmentOne, fragmentTwo, fragmentThree, fragmentFour;

    private AgentOnBoardSignUpPresenter presenter;

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    int count = 0;

    /**
     * Lookup arrays from the sign-up info response; each stays null until initSignUpData finds a
     * non-empty array for it.
     */
    private JSONArray districtListArray = null;
    private JSONArray registrationTypeArray = null;
    private JSONArray businessTypeArray = null;
    private JSONArray bankListArray = null;
    private JSONArray statesListArray = null;
    private JSONArray municipalitiesArray = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_on_board_signup);
        fragmentManager = getSupportFragmentManager();
        mActivity = this;
        // Binding must come before initFragments, which uses viewPager and tabLayout.
        ButterKnife.bind(this);
        presenter = new AgentOnBoardSignUpPresenter(this, null);
        // Requests the lookup data; the reply arrives in onGettingAgentSignupInfo.
        presenter.getAgentSignuInfo();

        initFragments();
        performDefaultAction(savedInstanceState);
        sharedPreferences = getSharedPreferences("imePaySharedPref", MODE_PRIVATE);
    }

    /**
     * Adds the fragment on top of the container and records the transaction on the back stack
     * under tag, so Back removes it again. When container is R.id.container, getCurrentFragment
     * returns this fragment ahead of the pager page.
     */
    public void addFragmentToStack(int container, Fragment fragment, String tag) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(container, fragment);
        transaction.addToBackStack(tag);
        transaction.commit();
    }


    private void initFragments() {

        // List order is page order, matching the four tab views set in setHeader and the indices
        // used by goToNextScreen and errorScreenPosition.
        fragmentList = new ArrayList<>();
        fragmentOne = new FragmentAgentOnBoardOne();
        fragmentTwo = new FragmentAgentOnBoardTwo();
        fragmentThree = new FragmentAgentOnBoardThree();
        fragmentFour = new FragmentAgentOnBoardFour();
        fragmentList.add(fragmentOne);
        fragmentList.add(fragmentTwo);
        fragmentList.add(fragmentThree);
        fragmentList.add(fragmentFour);
        // setHeader must follow setViewPager, because the tabs exist only after setupWithViewPager
        // builds them from the adapter.
        setViewPager();
        setHeader();

    }


    private void performDefaultAction(Bundle savedInstanceState) {
        // Only a fresh start forces the first page; after recreation the pager keeps the page it
        // restored.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0);
        }
    }


    public void setViewPager() {
        // With four pages, this limit keeps every page's fragment alive while another page is
        // shown, so validation can reach all of them.
        viewPager.setOffscreenPageLimit(4);
        adapter = new SignUpViewPagerAdapter(fragmentManager);
        adapter.addFragments(fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setHeader(){
        // requireNonNull turns a missing tab into an immediate NullPointerException, for example
        // when fewer than four pages were added.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(R.layout.tab_business_details);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(R.layout.tab_contact_details);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(R.layout.tab_bank_details);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(R.layout.tab_business_document);

    }
    /**
     * Returns the index of the first page, in the order checked, whose validate() reports false,
     * or -1 when every checked page passes; performAgentSignup reads -1 as ready to submit.
     * Example: if page 0 is valid and page 1 is invalid, the result is 1 and page 3 is never
     * checked.
     */
    private  int errorScreenPosition() {
        if (fragmentOne != null && !((FragmentAgentOnBoardOne) fragmentOne).validate()) {
            return 0;
        }
        if (fragmentTwo != null && !((FragmentAgentOnBoardTwo) fragmentTwo).validate()) {
            return 1;

        }

        if (fragmentFour != null && !((FragmentAgentOnBoardFour)fragmentFour).validate()) {
            return 3;
        }
        return -1;
    }

    /**
     * Always moves the pager to position. Only when isMainButtonClicked is that page's validate()
     * called again, and its result is not used here. A position outside 0 to 3 matches no case, so
     * only the page change happens.
     */
    public void goToNextScreen(int position, boolean isMainButtonClicked) {
        viewPager.setCurrentItem(position);
        if (isMainButtonClicked) {
            switch (position) {
                case 0:
                    ((FragmentAgentOnBoardOne) fragmentOne).validate();
                    break;
                case 1:
                    ((FragmentAgentOnBoardTwo) fragmentTwo).validate();
                    break;
                case 2:
                    ((FragmentAgentOnBoardThree) fragmentThree).validate();
                    break;
                case 3:
                    ((FragmentAgentOnBoardFour)fragmentFour).validate();
                    break;
            }
        }

    }

    @Override
    public void onGettingAgentSignupInfo(ResponseBody response, String serviceType) {
        try {
            // string() reads the whole body as text; a read failure shows an error and closes the
            // activity.
            initSignUpData(response.string());
        } catch (IOException e) {

            e.printStackTrace();
            Utils.showErrorToast(mActivity, getString(R.string.failed));
            finish();
        }

    }

    @Override
    public void onAgentSignUpSuccess(ResponseBody response, String serviceType) {
        if (response != null) {
            try {
                String res = response.string().trim();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // The code and description keys come from string resources. Only a code equal
                    // to Constants.SUCCESS_CODE leads on, and any other code leaves the form open
                    // with nothing shown. A missing key or a non-JSON body raises JSONException
                    // and shows the failure toast.
                    if (jsonObject.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                        String description = jsonObject.getString(getString(R.string.response_description));
                        openUnAuthorizedWelcomeScreen(description);
                    }

                } catch (JSONException e1) {

                    e1.printStackTrace();
                    Utils.showErrorToast(mActivity, getString(R.string.failed));
                }
            } catch (IOException e) {

                // A failure reading the body is only logged.
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens the review screen with the server description as its message and "signUp" as its
     * source. Finishing here removes the form from the task, so Back from the review screen does
     * not return to it.
     */
    private void openUnAuthorizedWelcomeScreen(String message) {
        Intent intent = new Intent(mActivity, UserStatusReviewActivity.class);
        intent.putExtra("from", "signUp");
        intent.putExtra("message", message);
        startActivity(intent);
        finish();
    }

    private void saveAviliableBankList(JSONArray jsonArray) {
        try {
            JSONArray availableBankCodes = new JSONArray();
            JSONArray bankCodes = new JSONArray();

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String bankName = jsonObject.getString("BankName");
                    String bankId = jsonObject.getString("BankId");
                    String status = jsonObject.getString("Status");

                    JSONObject jObject = new JSONObject();
                    jObject.put("BankName", bankName);
                    jObject.put("BankCode", bankId);
                    jObject.put("Status", status);
                    if (status.equalsIgnoreCase("1")) {
                        availableBankCodes.put(jObject);
                    }
                    bankCodes.put(jObject);

                }
            }

            editor.putString("bankCodesList", availableBankCodes.toString());
            editor.putString("BankDepositBankListInstant", bankCodes.toString());
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    /**
     * Each list is replaced only when the response holds it as a non-empty array. A missing or
     * empty key keeps the earlier value, which starts as null. A parse failure leaves every field
     * unchanged and closes the form with an error.
     */
    private void initSignUpData(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optJSONArray("Districts") != null && jsonObject.optJSONArray("Districts").length() > 0 ){
                districtListArray = jsonObject.optJSONArray("Districts");
            }
            if (jsonObject.optJSONArray("RegistrationTypes") != null && jsonObject.optJSONArray("RegistrationTypes").length() > 0 ){
                registrationTypeArray = jsonObject.optJSONArray("RegistrationTypes");
            }

            if (jsonObject.optJSONArray("BusinessTypes") != null && jsonObject.optJSONArray("BusinessTypes").length() > 0 ){
                businessTypeArray = jsonObject.optJSONArray("BusinessTypes");
            }

            if (jsonObject.optJSONArray("BankNames") != null && jsonObject.optJSONArray("BankNames").length() > 0 ){
                bankListArray = jsonObject.optJSONArray("BankNames");

            }

            if (jsonObject.optJSONArray("States") != null && jsonObject.optJSONArray("States").length() > 0 ){
                statesListArray = jsonObject.optJSONArray("States");
            }

            if (jsonObject.optJSONArray("Municipalities") != null && jsonObject.optJSONArray("Municipalities").length() > 0 ){
                municipalitiesArray = jsonObject.optJSONArray("Municipalities");
            }

        } catch (JSONException error) {
            error.printStackTrace();
            Utils.showErrorToast(mActivity, getString(R.string.failed));
            finish();
        }
    }

    /**
     * Precondition: sign-up info must already have supplied a non-empty States array.
     */
    public String getStateJson(){

        return statesListArray.toString();
    }

    /**
     * A null or empty stateId returns all districts. Otherwise only entries whose "StateId" string
     * equals stateId are copied into a new array; for stateId "2" and districts with StateId "1",
     * "2", "2", the result holds the last two. A JSONException from an entry stops the scan, is
     * logged, and gives null.
     */
    public String getDistrictJson(String stateId) {

        try {
            JSONArray districtArray = new JSONArray();
            if (stateId != null && !stateId.isEmpty()) {

                for (int i=0; i < districtListArray.length(); i++) {
                    if (districtListArray.getJSONObject(i).getString("StateId").equals(stateId)) {
                        districtArray.put(districtListArray.getJSONObject(i));
                    }
                }
                return districtArray.toString();
            }
            return districtListArray.toString();
        } catch (JSONException error) {
            error.printStackTrace();
        }
        return null;

    }

    /**
     * Like getStateJson, these return the stored arrays as JSON strings and need the matching
     * array to have been loaded.
     */
    public String getRegistrationTypeJson(){
        return  registrationTypeArray.toString();
    }

    public String getBusinessTypeJson(){
        return  businessTypeArray.toString();
    }

    public String getBankListJson(){
        return bankListArray.toString();
    }

    /**
     * Copies the municipalities whose "DistrictId" equals districtId into a new array. There is no
     * empty check, so a null districtId matches nothing and gives "[]". A JSONException is logged
     * and gives null.
     */
    public String getMuncipalityJson(String districtId){

        try {
            JSONArray municipalitiesArray1 = new JSONArray();

            for (int i=0; i < municipalitiesArray.length(); i++) {
                if (municipalitiesArray.getJSONObject(i).getString("DistrictId").equals(districtId)) {
                    municipalitiesArray1.put(municipalitiesArray.getJSONObject(i));
                }
            }
            return municipalitiesArray1.toString();
        } catch (JSONException error) {
            error.printStackTrace();
        }
        return null;

    }

    /**
     * Submits only when no checked page fails validation; otherwise the pager jumps to the first
     * failing page and validates it again.
     */
    public void performAgentSignup(AgentOnBoardSignUpEntity agentSignupEntity) {
        int position = errorScreenPosition();
        if (position == -1) {
            presenter.performAgentSignup(agentSignupEntity);
        } else {
            goToNextScreen(position, true);
        }
    }

    @Override
    public void setProgressIndicator(boolean isShow, String message) {
        showProgressBar(isShow, message);
    }

    /**
     * Shows a material dialog titled with the failed or success string rather than a toast.
     */
    @Override
    public void showToastMessage(Boolean failed, String message) {

        if (failed) {
            Utils.showCustomMaterialDialog(mActivity, getString(R.string.failed), message);


        } else {
            Utils.showCustomMaterialDialog(mActivity, getString(R.string.success), message);

        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    private Fragment getCurrentFragment() {
        // Looks first in R.id.container, where addFragmentToStack places fragments, then at the
        // page shown in the ViewPager.
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);
        return fragment != null ? fragment : fragmentList.get(viewPager.getCurrentItem());
    }

    private void startPage() {
        Intent intent = new Intent(this, SignUpActivity.class);
        startActivity(intent);
    }

    /**
     * OK starts SignUpActivity without finishing this activity; Cancel only closes the dialog.
     */
    private void exitDailog(){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("You will lose all the date entered before, Are you sure to exit ??").setPositiveButton("OK",
                (dialog, which) -> startPage()).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        // The exit prompt appears only when the current fragment is the first page; any other state
        // uses the default back handling.
        if(currentFragment instanceof FragmentAgentOnBoardOne){
            exitDailog();
        }
        else {
            super.onBackPressed();
        }

    }

    @Override
    public void setPresenter(AgentOnBoardSignUpContract.AgentSignupPresenterInterface presenter) {

    }

    @Override
    public void showConfirmDialog(ArrayList<Confirm> list, String headerTitle) {

    }
}
