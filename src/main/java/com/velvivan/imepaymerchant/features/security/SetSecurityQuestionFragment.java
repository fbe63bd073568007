/*
 * Lets a user set answers to five security questions supplied by the server. When the view is
 * created, init builds a Basic auth header from the stored mobile number and shows the
 * isSecurityQuestionSet container if a stored flag says answers already exist. It then fetches the
 * questions into the question list and the five question views. Tapping save checks the five
 * answers locally and then asks for the wallet PIN; checkPin verifies that PIN with the server,
 * and only on success does setSecurityQuestionAnswer post the answers. A successful save stores
 * the flag in shared preferences and leaves the screen, while an offline start, a network failure
 * or a parse error during the fetch shows a dialog that also leaves it.
 */
package com.velvivan.imepaymerchant.features.security;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.ApiInterface;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.model.SecurityQuestion;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The unqualified calls used below (requestForPin, getPin, showProgressBar, showPopUpMessage,
 * showNegativeResult) are inherited from the base fragment, and the save button's clicks are
 * handled here through onClick.
 */
public class SetSecurityQuestionFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, View.OnClickListener {


    /**
     * The view fields are injected by ButterKnife.bind in onViewCreated, so they are null before
     * that call and again after the binding is unbound.
     */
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
     * This container is shown only when the stored securityQuestionSet flag is true; init sets its
     * visibility each time the view is created.
     */
    @BindView(R.id.isSecurityQuestionSet)
    LinearLayout isSecurityQuestionSet;

    /**
     * Assigned in init from IMEPAYApplication.getStorage(); it supplies the user's mobile number
     * for every request and holds the securityQuestionSet flag.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Built once in init and sent, trimmed, as the auth header with the fetch, the PIN check and
     * the save.
     */
    private String authToken;
    /**
     * Holds the questions in the order the server listed them, so indexes 0 to 4 pair with
     * question1 to question5 and answer1 to answer5. The fetch callback fills it, and the save
     * sends every entry back with its answer.
     */
    private List<SecurityQuestion> question = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_security_question, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before init, which sets the visibility of isSecurityQuestionSet and
        // starts a fetch whose callback writes into the question views.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    /**
     * Reads the stored mobile number, defaulting to an empty string, and joins it with the
     * password from EncryptionManager. For a mobile number m and password p, the header is "Basic
     * " followed by Utils.getConvertedStringBase64 applied to "m:p".
     */
    private void init() {
        mSharedPreferences = IMEPAYApplication.getStorage();
        String mobileNo = mSharedPreferences.getString("user_mobile_number", "");
        String credential = mobileNo + ":" + EncryptionManager.getInstance().getPassword();
        authToken =
                "Basic " + Utils.getConvertedStringBase64(credential);

        // The flag defaults to false, so the container stays hidden until
        // setSecurityQuestionAnswer has written true after a successful save.
        boolean isQuestionSet = mSharedPreferences.getBoolean("securityQuestionSet", false);
        if (isQuestionSet) {
            isSecurityQuestionSet.setVisibility(View.VISIBLE);
        } else {
            isSecurityQuestionSet.setVisibility(View.GONE);
        }

        // The fetch is asynchronous, so the question views stay empty until its callback runs.
        getSecurityQuestionStatic();


    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached only while the fragment is started and is removed in onStop, so
        // a tap cannot start a PIN request while the fragment is stopped.
        saveQuestionAndAnswerButton.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        saveQuestionAndAnswerButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveQuestionAndAnswerButton:
                if (validation()) {
                    // Nothing is sent at this point; the save resumes only once the PIN is
                    // available, when onPinReceivedSuccessfully calls checkPin.
                    requestForPin(null);
                }
                break;
        }
    }

    /**
     * These listener callbacks are empty because the answers are checked by validation() instead.
     */
    @Override
    public void onAllWidgetValidationSuccess() {

    }

    @Override
    public void onAllWidgetValidationFailed() {

    }

    /**
     * Checks answer1 to answer5 in order and stops at the first failure, setting an error on that
     * field and focusing it. Each answer must be non-empty, contain no space and have at least
     * three characters. For example, "a b" fails the space check before its length is looked at,
     * "ab" fails the length check, and "abc" passes. Returns true only when all five answers pass.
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
     * Posts the stored mobile number, under the key taken from R.string.msisdn, to the question
     * endpoint. When no network is available, no request is made and the failure dialog is shown
     * straight away.
     */
    private void getSecurityQuestionStatic() {

        if (Utils.isNetworkAvailable(getActivity())) {
            showProgressBar(true, "Fetching security question information...");

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(getString(R.string.msisdn), mSharedPreferences.getString("user_mobile_number", ""));

            Call<ResponseBody> call = APIClient.getInstance().getSecurityQuestion(authToken.trim(), "JsonRx/GetSecurityQuestions", jsonObject);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    // The progress bar is hidden for any HTTP response. A non-2xx response, or a
                    // body whose code (read under the key from R.string.response_code) is not
                    // Constants.SUCCESS_CODE, does nothing beyond that.
                    showProgressBar(false, "");
                    if (response.isSuccessful()) {
                        try {
                            // The body is read in full as one string. Every key read below must be
                            // present, otherwise getInt, getJSONArray or getString throws into the
                            // catch.
                            String responseBody = response.body().string();
                            JSONObject jsonObject1 = new JSONObject(responseBody);
                            int code = jsonObject1.getInt(getString(R.string.response_code));
                            if (code == Constants.SUCCESS_CODE) {
                                JSONArray jsonArray = jsonObject1.getJSONArray("SecurityQuestionList");
                                // Every entry is added to the question list, but only indexes 0 to
                                // 4 have a view. An entry at index 5 or later is kept in the list
                                // and sent back on save, yet never shown.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    String questionId = jsonObject2.getString("QuestionId");
                                    String question = jsonObject2.getString("Question");
                                    String answer = jsonObject2.getString("Answer");

                                    SecurityQuestion securityQuestion = new SecurityQuestion(questionId, question, answer);
                                    SetSecurityQuestionFragment.this.question.add(securityQuestion);

                                    switch (i) {
                                        case 0:
                                            question1.setText(jsonObject2.getString("Question"));

                                            break;

                                        case 1:
                                            question2.setText(jsonObject2.getString("Question"));
                                            break;
                                        case 2:
                                            question3.setText(jsonObject2.getString("Question"));
                                            break;
                                        case 3:
                                            question4.setText(jsonObject2.getString("Question"));
                                            break;
                                        case 4:
                                            question5.setText(jsonObject2.getString("Question"));
                                            break;
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // A parse error or a missing key stops the loop. Entries added before
                            // it are dropped and the user is told the questions were not fetched.
                            e.printStackTrace();
                            question.clear();
                            showQuestionsNotFetched();

                        }
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure hides the progress bar through Utils.hideProgressView
                    // rather than showProgressBar, then shows the same dialog as the offline case.
                    Utils.hideProgressView();
                    showQuestionsNotFetched();
                }
            });

        } else {
            showQuestionsNotFetched();
        }
    }

    /**
     * This dialog is shared by fetch failures and by a save attempted with fewer than five
     * questions. It cannot be cancelled by tapping outside, and its OK button closes it and calls
     * onBackPressed, so the user always leaves this screen.
     */
    private void showQuestionsNotFetched() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Please check your internet connection and try again.");
        alertDialog.setTitle("Questions failed to fetched");
        alertDialog.setNeutralButton("OK", (dialog, which) -> {
            dialog.dismiss();
            getActivity().onBackPressed();
        });
        alertDialog.show();
    }

    /**
     * Runs after checkPin succeeds, while checkPin's progress bar is still showing, so every
     * outcome here hides it. It needs at least five fetched questions; with fewer, it hides the
     * progress bar and shows the failure dialog without sending anything.
     */
    private void setSecurityQuestionAnswer() throws JSONException {
        ApiInterface apiInterface = APIClient.getInstance();
        if (question.size() < 5) {
            showProgressBar(false, "");
            showQuestionsNotFetched();
            return;
        }

        // Indexes 0 to 4 map to answer1 to answer5; fewer than five fetched entries are handled
        // above. Validation already rejects spaces, so trim only removes other whitespace such
        // as tabs or newlines.
        question.get(0).setAnswer(answer1.getText().toString().trim());
        question.get(1).setAnswer(answer2.getText().toString().trim());
        question.get(2).setAnswer(answer3.getText().toString().trim());
        question.get(3).setAnswer(answer4.getText().toString().trim());
        question.get(4).setAnswer(answer5.getText().toString().trim());

        // The payload mirrors the fetch format: the msisdn plus SecurityQuestionList, where each
        // entry in list order carries QuestionId, Question and Answer.
        JsonObject objRoot = new JsonObject();
        JsonArray array = new JsonArray();
        for (int j = 0; j < question.size(); j++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("QuestionId", question.get(j).getQuestionId());
            jsonObject.addProperty("Question", question.get(j).getQuestion());
            jsonObject.addProperty("Answer", question.get(j).getAnswer());
            array.add(jsonObject);
        }

        objRoot.addProperty(getString(R.string.msisdn), mSharedPreferences.getString("user_mobile_number", ""));
        objRoot.add("SecurityQuestionList", array);

        Call<TransactionResponse> call = apiInterface.postSecurityAnswer(authToken.trim(), objRoot);
        call.enqueue(new Callback<TransactionResponse>() {

            @Override
            public void onResponse(Call<TransactionResponse> call, retrofit2.Response<TransactionResponse> response) {

                if (response.isSuccessful()) {
                    TransactionResponse result = response.body();
                    // A 2xx response with a null body makes requireNonNull throw
                    // NullPointerException inside the callback.
                    if (Objects.requireNonNull(result).getResponseCode() == Constants.SUCCESS_CODE) {
                        // The flag is stored before leaving the screen, so init shows
                        // isSecurityQuestionSet the next time this screen opens.
                        mSharedPreferences.edit().putBoolean("securityQuestionSet", true).apply();
                        showProgressBar(false, "");
                        showPopUpMessage("You have successfully set your security answers.");
                        getActivity().onBackPressed();


                    } else {
                        showProgressBar(false, "");
                        showPopUpMessage(result.getResponseDescription());
                    }
                } else {
                    // A 401 opens the app-level auth confirmation dialog, a 500 shows the
                    // server-error text, and any other non-2xx code shows the network-error text.
                    if (response.code() == 401) {
                        showProgressBar(false, "");
                        Utils.showAppAuthFailedConfirmationDialog(getActivity());
                    } else if (response.code() == 500) {
                        showProgressBar(false, "");
                        showPopUpMessage(getString(R.string.internal_server_error));
                    } else {
                        showProgressBar(false, "");
                        showPopUpMessage(getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                showProgressBar(false, "");
                showPopUpMessage(getString(R.string.network_error));
            }
        });

    }

    /**
     * By this point the entered PIN is available through getPin(), and checking it is what gates
     * the save.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        checkPin(getPin());
    }

    /**
     * Posts the entered PIN as OldPin together with the mobile number. On SUCCESS_CODE it goes
     * straight to setSecurityQuestionAnswer without hiding the progress bar, so one spinner covers
     * both requests. Any other code hides the spinner and shows the incorrect-PIN message with a
     * "Try Again" action.
     */
    private void checkPin(String oldPin) {
        ApiInterface apiInterface = APIClient.getInstance();
        showProgressBar(true, "Processing request...");

        JsonObject objRoot = new JsonObject();
        objRoot.addProperty(getString(R.string.msisdn), mSharedPreferences.getString("user_mobile_number", ""));
        objRoot.addProperty("OldPin", oldPin);

        Call<TransactionResponse> responseCall = apiInterface.pinCheck(authToken.trim(), objRoot);
        responseCall.enqueue(new Callback<TransactionResponse>() {

            @Override
            public void onResponse(Call<TransactionResponse> call, retrofit2.Response<TransactionResponse> response) {
                if (response.isSuccessful()) {
                    TransactionResponse result = response.body();
                    // As in the save callback, a 2xx response with a null body throws
                    // NullPointerException here.
                    if (Objects.requireNonNull(result).getResponseCode() == Constants.SUCCESS_CODE) {
                        try {
                            setSecurityQuestionAnswer();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showProgressBar(false, "");
                        showNegativeResult(getString(R.string.err_incorrent_wallet_pin), "Try Again");
                    }
                } else {
                    // Unlike the save request, a 401 here opens Utils.showAuthFailedDialog rather
                    // than the app-level confirmation dialog.
                    if (response.code() == 401) {
                        showProgressBar(false, "");
                        Utils.showAuthFailedDialog(getActivity());
                    } else if (response.code() == 500) {
                        showProgressBar(false, "");
                        showPopUpMessage(getString(R.string.internal_server_error));
                    } else {
                        showProgressBar(false, "");
                        showPopUpMessage(getString(R.string.network_error));
                    }

                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                showProgressBar(false, "");
                showPopUpMessage(getString(R.string.network_error));
            }
        });

    }

    /**
     * The body is empty, so the saved state handed over from onViewCreated has no effect.
     */
    private void performDefaultAction(Bundle savedInstanceState) {

    }


}
