/*
 * Shows the outcome of a transaction: arguments chosen by the caller pick an icon, a status label,
 * a message and a button label. The button then hands control back to the host activity through
 * ResultDisplayCompletion, finishes the activity, starts a stored intent, or opens the messaging
 * app with an SMS payload for offline mode. The host is captured in onAttach, the views are bound
 * and filled in onViewCreated, and click listeners are set in onStart. isViewReady and
 * uiStateHandler are package-visible so that ResultFragmentOldSmsListener can defer its UI work
 * until onResume runs the queued tasks.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.appInterfaces.ResultDisplayCompletion;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.UIStateHandler;

public class ResultFragmentOld extends BaseFragment implements View.OnClickListener, CustomBackButtonOperator {

    @BindView(R.id.resultFragmentImgView)
    ImageView resultStatusImg;
    @BindView(R.id.resultFragmentStatusTxtView)
    TextView resultStatusTxtView;
    @BindView(R.id.resultFragmentMessageTxtView)
    TextView resultMsgTxtView;
    @BindView(R.id.resultFragmentCancelTxtView)
    TextView cancelTxt;
    @BindView(R.id.resultFragmentBtn)
    Button resultBtn;

    /**
     * Values read from the arguments bundle in performDefaultAction; they decide what setUpView
     * shows and which branch onClick takes.
     */
    private String msgString;
    private String btnString;
    private boolean isResultSuccess;
    private boolean isResultSuccessFinish;
    private boolean shouldPreserveState = false;
    private boolean shouldChangeImage;
    private boolean shouldProceed;
    private String transactionString;
    private boolean shouldPerformOfflineTransaction;
    /**
     * Set only through setIntent and started by the button when shouldProceed is true; a null
     * value makes that click do nothing.
     */
    private Intent intent;

    /**
     * The host activity, captured in onAttach; it receives the try-again and
     * make-another-transaction requests.
     */
    private ResultDisplayCompletion caller;
    /**
     * Holds UI tasks queued while the view is not resumed; created in performDefaultAction, run in
     * onResume and cleared in onDestroy.
     */
    UIStateHandler uiStateHandler;
    /**
     * True only between onResume and onPause; ResultFragmentOldSmsListener reads it to decide
     * whether to update the UI now or enqueue the work.
     */
    boolean isViewReady;

    public ResultFragmentOld() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_result_old, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before performDefaultAction, since setUpView writes to them.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {


        super.onAttach(context);
        try {
            // A host that does not implement ResultDisplayCompletion makes this cast throw
            // ClassCastException, which is turned into an IllegalStateException so attaching fails
            // at once.
            caller = (ResultDisplayCompletion) context;
        } catch (Exception e) {

            throw new IllegalStateException("The corresponding pin request activity must implement ResultDisplayCompletion interface.");
        }


    }


    /**
     * Older overload taking an Activity, with the same check, so caller is set on whichever path
     * the framework calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            caller = (ResultDisplayCompletion) activity;
        } catch (Exception e) {
            throw new IllegalStateException("The corresponding pin request activity must implement ResultDisplayCompletion interface.");
        }
    }

    private void init() {
    }

    private void performDefaultAction(Bundle savedInstanceState) {

        // Created before the saved-state check, so onResume and onDestroy find a handler on
        // recreation too.
        uiStateHandler = new UIStateHandler();
        isViewReady = false;
        // Arguments are read only on first creation, and getArguments() must be non-null here;
        // missing keys fall back to false, "Try Again", "Something went wrong" and an empty
        // payload.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            isResultSuccess = bundle.getBoolean("isResultSuccess", false);
            isResultSuccessFinish = bundle.getBoolean("isResultSuccessFinish", false);
            shouldPreserveState = bundle.getBoolean("shouldPreserveState", false);
            System.out.println("shouldPreserveState=" + shouldPreserveState);
            shouldPerformOfflineTransaction = bundle.getBoolean("shouldPerformOfflineTransaction", false);
            shouldChangeImage = bundle.getBoolean("shouldChangeSuccessImage", false);
            btnString = bundle.getString("btnString", "Try Again");
            msgString = bundle.getString("msgString", "Something went wrong");
            transactionString = bundle.getString("smsPayload", "");
            // Without a default, an absent key reads as false.
            shouldProceed = bundle.getBoolean("shouldProceed");
            setUpView();
            // An empty button label hides the button, so a caller can show a result with no
            // action.
            if (btnString == null || btnString.isEmpty()) {
                resultBtn.setVisibility(View.GONE);
            } else {
                resultBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setUpView() {
        resultBtn.setText(btnString);
        // Success path, which also registers this fragment as the back-button operator. When
        // shouldChangeImage is set, a success result is shown with the failed icon and text and
        // the cancel link hidden; otherwise it gets the success icon and a visible cancel link.
        if (isResultSuccess || isResultSuccessFinish) {

            if (shouldChangeImage) {
                resultStatusImg.setImageResource(R.drawable.ico_failed);
                resultStatusTxtView.setText("Failed");
                cancelTxt.setVisibility(View.INVISIBLE);
            } else {
                resultStatusImg.setImageResource(R.drawable.ico_success);
                resultStatusTxtView.setText("Success");
                cancelTxt.setVisibility(View.VISIBLE);

            }
            resultMsgTxtView.setText(msgString);
            ((BaseActivity) getActivity()).setCustomBackButtonOperator(this);

        } else {
            // Failure in offline mode: the fixed offline prompt replaces msgString, and SEND_SMS
            // is requested with request code 1 if not already granted.
            if (shouldPerformOfflineTransaction) {
                resultMsgTxtView.setText(getString(R.string.prompt_offline_transaction));
                resultStatusTxtView.setText("No Network");
                resultStatusImg.setImageResource(R.drawable.ico_pending);

                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.SEND_SMS}, 1);
                }
            } else {


                resultStatusTxtView.setText("Failed");
                resultMsgTxtView.setText(msgString);
                resultStatusImg.setImageResource(R.drawable.ico_failed);
            }
        }
    }

    private void performOfflineTransaction() {
        // An empty payload makes the click do nothing; otherwise the activity is finished right
        // after the messaging app is asked to open, whether or not an app was found.
        if (transactionString.length() > 0) {
            smsSendMessage(transactionString);
            getActivity().finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        //Set the listener for the button click
        resultBtn.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //removing the event handler to avoid any future references
        resultBtn.setOnClickListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so the SMS listener enqueues its work instead of touching the view.
        isViewReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isViewReady = true;
        // Runs tasks that ResultFragmentOldSmsListener queued while the fragment was not resumed.
        uiStateHandler.performPendingUITask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops tasks still queued so none runs after the fragment is destroyed.
        uiStateHandler.clearPendingTask();
    }

    @Override
    public void onClick(View view) {
        // Button checks run in priority order: shouldPreserveState, then isResultSuccessFinish,
        // then success without shouldProceed, then shouldProceed, then the non-offline retry, and
        // offline sending last. For example isResultSuccess=true with shouldProceed and the first
        // two flags false calls onMakeAnotherTransaction; isResultSuccess=false,
        // shouldProceed=false and shouldPerformOfflineTransaction=true reaches
        // performOfflineTransaction.
        switch (view.getId()) {
            case R.id.resultFragmentBtn:
                if (shouldPreserveState)
                    caller.onTryAgain();
                else if (isResultSuccessFinish)
                    getActivity().finish();
                else if (!shouldProceed && isResultSuccess)
                    caller.onMakeAnotherTransaction();
                else if (shouldProceed) {
                    // With no intent set, this branch does nothing and the fragment stays open.
                    if (getIntent()!=null){
                        startActivity(getIntent());
                        getActivity().finish();
                    }
                    break;
                } else if (!shouldPerformOfflineTransaction)
                    caller.onTryAgain();
                else performOfflineTransaction();
                break;
            case R.id.resultFragmentCancelTxtView:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean performCustomBackButtonImplmentation() {
        // Only a plain success finishes the activity. A result flagged only isResultSuccessFinish
        // returns true without finishing, and false is returned only when a success result has no
        // activity to finish.
        if (isResultSuccess) {
            if (getActivity() == null)
                return false;
            getActivity().finish();

        }
        return true;
    }


    public void smsSendMessage(String message) {


        // Builds the smsto URI for the server number from Constants; ACTION_SENDTO opens a
        // messaging app with the "sms_body" extra prefilled rather than sending directly.
        String uriString = String.format("smsto: %s", Constants.SMS_SERVER_NUMBER);


        Intent sendIntent = new Intent(Intent.ACTION_SENDTO); //The action SENDTO does not require an address in the extra information.
        sendIntent.setData(Uri.parse(uriString));
        sendIntent.putExtra("sms_body", message);
        // resolveActivity checks that some app handles the intent, since startActivity would
        // otherwise throw ActivityNotFoundException; if none does, only a debug log is written.
        if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(sendIntent);
        } else {
            Log.d("SendMessage", "Can't resolve app for ACTION_SENDTO Intent");
        }


    }
    /**
     * Must be called before the button is pressed for the shouldProceed path to launch anything.
     */
    public void setIntent(Intent intent){
        this.intent=intent;
    }
    public Intent getIntent(){
    return intent;
    }
}
