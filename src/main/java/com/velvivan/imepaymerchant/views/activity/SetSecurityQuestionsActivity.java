/*
 * Lets the user answer five security questions fetched from the server and save the answers after
 * a wallet PIN check. onCreate builds a Basic auth token from the stored mobile number and
 * password and starts the question fetch, which fills the question list and labels. A save click
 * runs validation and opens the PIN bottom sheet. A PIN arriving through onPinRecievedFromFragment
 * goes to checkPin, and a passing check calls setSecurityQuestionAnswer, which writes the answers
 * into the shared question list and posts it. The "securityQuestionSet" preference written on
 * success controls the info layout and whether the back key is held back.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.ApiInterface;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.model.SecurityQuestion;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments.WalletPinRequestBottomSheetDialogFragment;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click handler for the save button and as the PinRecieverListener that receives the
 * PIN entered in the bottom sheet.
 */
public class SetSecurityQuestionsActivity extends BaseActivity implements View.OnClickListener, PinRecieverListener {
    @BindView(R.id.mainGenericToolbar)
    Toolbar mToolbar;
    @BindView(R.id.saveQuestionAndAnswerButton)
    Button saveQuestionAndAnswerButton;
    @BindView(R.id.question1)
    NunitoSemiBoldTextView question1;
    @BindView(R.id.question2)
    NunitoSemiBoldTextView question2;
    @BindView(R.id.question3)
    NunitoSemiBoldTextView question3;
    @BindView(R.id.question4)
    NunitoSemiBoldTextView question4;
    @BindView(R.id.question5)
    NunitoSemiBoldTextView question5;
    @BindView(R.id.answer1)
    ImePayEditText answer1;
    @BindView(R.id.answer2)
    ImePayEditText answer2;
    @BindView(R.id.answer3)
    ImePayEditText answer3;
    @BindView(R.id.answer4)
    ImePayEditText answer4;
    @BindView(R.id.answer5)
    ImePayEditText answer5;
    /**
     * Layout shown only when the "securityQuestionSet" preference is true when onCreate runs.
     */
    @BindView(R.id.isSecurityQuestionSet)
    LinearLayout isSecurityQuestionSet;
    /**
     * Holds this activity so the anonymous Retrofit callbacks and dialogs can use it as their
     * context.
     */
    Activity mActivity;
    String username;
    String password;
    /**
     * "Basic " followed by the Base64 of "mobile:password", built once in onCreate and used for
     * the PIN check and the answer post.
     */
    String token;
    /**
     * Filled in server order by the fetch; index 0 to 4 match question1 to question5 and answer1
     * to answer5, and setSecurityQuestionAnswer overwrites the answers of those five entries
     * before posting.
     */
    List<SecurityQuestion> question = new ArrayList<>();
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_security_question);
        ButterKnife.bind(this);
        mActivity = this;
        sharedPreferences = IMEPAYApplication.getStorage();
        username = sharedPreferences.getString("user_mobile_number", "");
        password = EncryptionManager.getInstance().getPassword();
        // The username and password are joined with a colon, as HTTP Basic authentication expects,
        // before Base64 encoding.
        String plainCredentials = username + ":" + password;
        token = "Basic " + Utils.getConvertedStringBase64(plainCredentials);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Security Question");

        // The fetch runs asynchronously, so the labels may still be empty when the visibility and
        // click listener below are set up.
        getSecurityQuestionStatic();
        if (sharedPreferences.getBoolean("securityQuestionSet", false)) {
            isSecurityQuestionSet.setVisibility(View.VISIBLE);
        } else {
            isSecurityQuestionSet.setVisibility(View.GONE);
        }
        saveQuestionAndAnswerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check matters only if this listener is attached to other views; only the save
        // button registers it here.
        if (v.getId() == R.id.saveQuestionAndAnswerButton) {
            // The PIN sheet opens only after all five answers pass validation, so no request is
            // made for invalid input.
            if (validation()) {
                WalletPinRequestBottomSheetDialogFragment walletPinRequestBottomSheetDialogFragment = new WalletPinRequestBottomSheetDialogFragment();
                showMPINDialog(walletPinRequestBottomSheetDialogFragment);
            }
        }
    }

    /**
     * Checks the answers in order 1 to 5, and for each one it tests emptiness, then a space
     * character, then a minimum of 3 characters. The first failing check sets the error on that
     * field, focuses it and returns false, so later fields are not checked. For example, "a b"
     * fails on the space check, while "ab" passes the first two checks and fails on length.
     */
    protected boolean validation() {
        if (answer1.getText().toString().isEmpty()) {
            answer1.setError("Please answer question 1");
            answer1.requestFocus();
            return false;
        }
        if (answer1.getText().toString().contains(" ")) {
            answer1.setError(getString(R.string.no_space));
            answer1.requestFocus();
            return false;
        }
        if (answer1.getText().toString().length() < 3) {
            answer1.setError(getString(R.string.min_character));
            answer1.requestFocus();
            return false;
        }
        if (answer2.getText().toString().isEmpty()) {
            answer2.setError("Please answer question 2");
            answer2.requestFocus();
            return false;
        }
        if (answer2.getText().toString().contains(" ")) {
            answer2.setError(getString(R.string.no_space));
            answer2.requestFocus();
            return false;
        }
        if (answer2.getText().toString().length() < 3) {
            answer2.setError(getString(R.string.min_character));
            answer2.requestFocus();
            return false;
        }
        if (answer3.getText().toString().isEmpty()) {
            answer3.setError("Please answer question 3");
            answer3.requestFocus();
            return false;
        }
        if (answer3.getText().toString().contains(" ")) {
            answer3.setError(getString(R.string.no_space));
            answer3.requestFocus();
            return false;
        }
        if (answer3.getText().toString().length() < 3) {
            answer3.setError(getString(R.string.min_character));
            answer3.requestFocus();
            return false;
        }
        if (answer4.getText().toString().isEmpty()) {
            answer4.setError("Please answer question 4");
            answer4.requestFocus();
            return false;
        }
        if (answer4.getText().toString().contains(" ")) {
            answer4.setError(getString(R.string.no_space));
            answer4.requestFocus();
            return false;
        }
        if (answer4.getText().toString().length() < 3) {
            answer4.setError(getString(R.string.min_character));
            answer4.requestFocus();
            return false;
        }
        if (answer5.getText().toString().isEmpty()) {
            answer5.setError("Please answer question 5");
            answer5.requestFocus();
            return false;
        }
        if (answer5.getText().toString().contains(" ")) {
            answer5.setError(getString(R.string.no_space));
            answer5.requestFocus();
            return false;
        }
        if (answer5.getText().toString().length() < 3) {
            answer5.setError(getString(R.string.min_character));
            answer5.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Does the same check as onCreate but rebuilds the auth token locally from preferences. With
     * no network it shows the not-fetched dialog without opening the progress view.
     */
    private void getSecurityQuestionStatic() {
        if (Utils.isNetworkAvailable(SetSecurityQuestionsActivity.this)) {
            Utils.showProgressView(SetSecurityQuestionsActivity.this, "Fetching security question information...");
            String plainCredentials = sharedPreferences.getString("user_mobile_number", "") + ":" + EncryptionManager.getInstance().getPassword();
            String authToken = "Basic " + Utils.getConvertedStringBase64(plainCredentials);
            JsonObject requestBody = new JsonObject();
            // The mobile number is sent under the key held in the msisdn string resource, which is
            // the same key the PIN check and the answer post use.
            requestBody.addProperty(getString(R.string.msisdn), sharedPreferences.getString("user_mobile_number", ""));
            APIClient.getInstance().getSecurityQuestion(authToken.trim(), "JsonRx/GetSecurityQuestions", requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Utils.hideProgressView();
                    // A non-2xx HTTP response only hides the progress view, and a success response
                    // whose ResponseCode is not the success code leaves the list empty. In both
                    // cases no dialog appears, and the save step later finds fewer than five
                    // questions.
                    if (response.isSuccessful()) {
                        try {
                            JSONObject object = new JSONObject(response.body().string());
                            // Only a success ResponseCode fills the list.
                            if (object.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                                JSONArray array = object.getJSONArray("SecurityQuestionList");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    // Each entry keeps the "Answer" value that came with it, so
                                    // entries past the fifth are posted back later with that value
                                    // unchanged.
                                    SecurityQuestion securityQuestion = new SecurityQuestion(jsonObject.getString("QuestionId"), jsonObject.getString("Question"),
                                            jsonObject.getString("Answer"));
                                    question.add(securityQuestion);
                                    // Entries from index 5 onward are added to the list but get no
                                    // label, because only cases 0 to 4 exist.
                                    switch (i) {
                                        case 0:
                                            question1.setText(jsonObject.getString("Question"));
                                            break;
                                        case 1:
                                            question2.setText(jsonObject.getString("Question"));
                                            break;
                                        case 2:
                                            question3.setText(jsonObject.getString("Question"));
                                            break;
                                        case 3:
                                            question4.setText(jsonObject.getString("Question"));
                                            break;
                                        case 4:
                                            question5.setText(jsonObject.getString("Question"));
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showQuestionsNotFetched();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Utils.hideProgressView();
                    showQuestionsNotFetched();
                }
            });
        } else {
            showQuestionsNotFetched();
        }
    }

    /**
     * Shows a non-cancelable dialog, so the user can leave it only through OK. OK dismisses it and
     * goes through onBackPressed, which finishes the activity.
     */
    private void showQuestionsNotFetched() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        builder.setMessage("Please check your internet connection and try again.");
        builder.setTitle("Questions not fetched");
        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        builder.show();
    }

    /**
     * With fewer than five entries in the question list it hides the progress view and shows the
     * questions-not-fetched dialog. The request holds every entry in the list, including
     * any beyond the fifth, which keep the answer they were fetched with.
     */
    private void setSecurityQuestionAnswer() throws JSONException {
        ApiInterface apiInterface = APIClient.getInstance();
        if (question.size() < 5) {
            Utils.hideProgressView();
            showQuestionsNotFetched();
            return;
        }
        // The answers are trimmed before sending. validation already rejects any text containing a
        // space, so the trim only affects other whitespace.
        question.get(0).setAnswer(answer1.getText().toString().trim());
        question.get(1).setAnswer(answer2.getText().toString().trim());
        question.get(2).setAnswer(answer3.getText().toString().trim());
        question.get(3).setAnswer(answer4.getText().toString().trim());
        question.get(4).setAnswer(answer5.getText().toString().trim());

        JsonObject requestObj = new JsonObject();
        JsonArray jsonElementArray = new JsonArray();
        for (int i = 0; i < question.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("QuestionId", question.get(i).getQuestionId());
            jsonObject.addProperty("Question", question.get(i).getQuestion());
            jsonObject.addProperty("Answer", question.get(i).getAnswer());
            jsonElementArray.add(jsonObject);
        }
        requestObj.addProperty(getString(R.string.msisdn), sharedPreferences.getString("user_mobile_number", ""));
        requestObj.add("SecurityQuestionList", jsonElementArray);
        // The progress view opened in checkPin is still showing at this point. Both callbacks
        // below hide it.
        apiInterface.postSecurityAnswer(token.trim(), requestObj).enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                Utils.hideProgressView();
                if (response.isSuccessful()) {
                    TransactionResponse transactionResponse = response.body();
                    // On success the preference is set. From then on, dispatchKeyEvent lets the
                    // back key through, and the next onCreate shows the isSecurityQuestionSet
                    // layout.
                    if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                        sharedPreferences.edit().putBoolean("securityQuestionSet", true).apply();
                        Toast.makeText(getApplicationContext(), "You have successfully set your security answers.", Toast.LENGTH_LONG).show();
                        mActivity.finish();
                    } else {
                        Utils.showErrorToast(mActivity, transactionResponse.getResponseDescription());
                    }
                } else if (response.code() == 401) {
                    Utils.showAppAuthFailedConfirmationDialog(mActivity);
                } else if (response.code() == 500) {
                    Utils.showErrorToast(mActivity, getString(R.string.internal_server_error));
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                Utils.hideProgressView();
                Utils.showErrorToast(mActivity, getString(R.string.network_error));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item has an action, and it goes through onBackPressed. The method
        // returns true for every item, so no menu selection reaches the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The finish after the superclass call also ends the activity when the superclass handling
        // does not.
        super.onBackPressed();
        mActivity.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the answers are not yet saved, releasing the back key shows a toast and returns
        // false without passing the event on. The key-down event and all other keys still go to
        // the superclass.
        if (!sharedPreferences.getBoolean("securityQuestionSet", false)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    Utils.showErrorToast(mActivity, "Please set all Security Question");
                    return false;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends the entered PIN under "OldPin" to the pin-check endpoint. The progress view opened
     * here stays up through a passing check, so the user sees one continuous "Processing" state
     * until setSecurityQuestionAnswer's callbacks hide it.
     */
    private void checkPin(String mPin) {
        ApiInterface apiInterface = APIClient.getInstance();
        Utils.showProgressView(SetSecurityQuestionsActivity.this, "Processing request...");
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty(getString(R.string.msisdn), sharedPreferences.getString("user_mobile_number", ""));
        requestObject.addProperty("OldPin", mPin);
        apiInterface.pinCheck(this.token.trim(), requestObject).enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                if (response.isSuccessful()) {
                    // Only a success ResponseCode goes on to post the answers. Any other code
                    // hides the progress view and reports an incorrect wallet PIN.
                    if (response.body().getResponseCode() == Constants.SUCCESS_CODE) {
                        try {
                            setSecurityQuestionAnswer();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.hideProgressView();
                        Utils.showErrorToast(mActivity, getString(R.string.err_incorrent_wallet_pin));
                    }
                } else if (response.code() == 401) {
                    Utils.hideProgressView();
                    Utils.showAuthFailedDialog(mActivity);
                } else {
                    Utils.hideProgressView();
                    Utils.showErrorToast(mActivity, getString(R.string.internal_server_error));
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                Utils.hideProgressView();
                Utils.showErrorToast(mActivity, getString(R.string.network_error));
            }
        });
    }

    @Override
    public void onPinRecievedFromFragment(String mPin) {
        // An empty PIN shows a toast and sends no request, so the check runs only with some input.
        if (mPin.isEmpty()) {
            Utils.showErrorToast(mActivity, getString(R.string.enter_wallet_pin));
        } else {
            hideKeyboard();
            checkPin(mPin);
        }
    }

    /**
     * Shows the sheet as non-cancelable so it cannot be dismissed by tapping outside it or
     * pressing back. It is shown with an empty tag.
     */
    public void showMPINDialog(BottomSheetDialogFragment bottomSheetDialogFragment) {
        FragmentManager fm = getSupportFragmentManager();
        bottomSheetDialogFragment.setCancelable(false);
        bottomSheetDialogFragment.show(fm, "");
    }
}
