/*
 * Screen for resetting the PIN by answering a security question: on first creation it asks the
 * presenter to fetch the question, shows it in a text field, and sends the typed answer when the
 * proceed button is pressed. The fragment holds the views and passes lifecycle events and user
 * input to a ResetPinFragmentPresenter created in onViewCreated. The presenter calls back through
 * ResetPinFragmentContract to show loading, the question, failures or completion. Views must be
 * bound before init runs and before onStart attaches listeners.
 */
package com.velvivan.imepaymerchant.features.security.resetPIN;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.SecurityQuestion;

public class ResetPinFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, ResetPinFragmentContract {

    @BindView(R.id.questionEdTxt)
    EditText questionEdTxt;
    @BindView(R.id.answerWrapper)
    TextInputLayout answerWrapper;
    @BindView(R.id.answerEdTxt)
    EditText answerEdTxt;
    @BindView(R.id.proceedBtn)
    Button proceedBtn;
    /**
     * Created anew in each onViewCreated through init, so it is set before onResume, onPause and
     * the click handler use it.
     */
    private ResetPinFragmentPresenterInterface presenter;
    /**
     * Kept so onStop can remove the same watcher instance that onStart added; without it each stop
     * and start cycle would stack another watcher on the answer field.
     */
    private TextWatcher answerWatcher;

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_pin, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields; onStart dereferences proceedBtn and answerEdTxt, so binding
        // has to happen here first.
        ButterKnife.bind(this, view);
        init();
        // On a fresh creation (not when state is being restored) the keyboard is hidden and the
        // security question is fetched.
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        presenter = new ResetPinFragmentPresenter(this);
    }

    private void performDefaultAction(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            hideKeyboard();
            presenter.getPinResetQuestion();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        proceedBtn.setOnClickListener(this);
        // Re-validates on every edit, so the error under the answer field clears as soon as the
        // text reaches three characters.
        answerEdTxt.addTextChangedListener(answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateAnswer();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
        answerEdTxt.removeTextChangedListener(answerWatcher);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.proceedBtn:
                if (validateAnswer()) {
                    // Validation runs again here because the watcher only fires on edits, so a
                    // field that was never touched is still checked; spaces become underscores
                    // before sending, e.g. "my dog" is passed on as "my_dog".
                    presenter.performResetPin(answerEdTxt.getText().toString().replaceAll(" ", "_"));
                }
                break;
        }
    }

    ////////////////////////////////////////////////////////////
    /// Private function to validate input fields
    ////////////////////////////////////////////////////////////

    private boolean validateAnswer() {
        // Counts every character including spaces: "ab" fails and shows the error, while "a b" has
        // three characters, passes and clears it.
        if (answerEdTxt.getText().length() < 3) {
            answerWrapper.setError("Answer cannot be less than of three letters");
            return false;
        } else {
            answerWrapper.setError(null);
            return true;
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
    public void showError(String message) {
        showToastMessage(message);
    }

    @Override
    public void onResetPinFailed(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onResetPinComplete(String message) {
        showPopUpMessage(message);
        // Closes the whole hosting activity, not just this fragment, right after the popup is
        // shown.
        getActivity().finish();
    }

    @Override
    public void onGettingSecurityQuestion(SecurityQuestion question) {
        questionEdTxt.setText(question.getQuestion());
    }

    @Override
    public void onGettingSecurityQuestionFailed(String message) {
        // The message from the presenter is not shown; the same fixed connection-check dialog
        // appears for every failure.
        showQuestionsNotFetched();
    }


    private void showQuestionsNotFetched() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the OK button is the only way out; it dismisses the dialog and goes
        // back, leaving a screen that has no question to answer.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_check_your_connection_and_try_again));
        dialog.setTitle(getString(R.string.question_failed_to_fetched));
        dialog.setNeutralButton(getString(R.string.ok), (currentDialog, which) -> {
            currentDialog.dismiss();
            getActivity().onBackPressed();
        });

        dialog.show();
    }
}
