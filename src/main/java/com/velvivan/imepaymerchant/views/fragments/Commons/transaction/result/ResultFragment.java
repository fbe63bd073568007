/*
 * Shows the outcome screen for a transaction: a success, failed or no-network status, a message,
 * an optional action button and, when a transaction record was passed in the arguments, its
 * description, image, comma-formatted amount and a receipt link. onViewCreated binds the views,
 * fills in the transaction details, then reads the status flags and sets up the view. Button
 * clicks are routed to the host activity through ResultDisplayCompletion, which the host must
 * implement or attaching fails. In the offline case the button hands an SMS payload to a messaging
 * app. isViewReady and the UIStateHandler let SMS callbacks that arrive while the fragment is
 * paused run their UI work at the next resume.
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
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.GenericReceiptFragment;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.UIStateHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResultFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, CustomBackButtonOperator {
    /**
     * Activity to launch when shouldProceed is set and the button is pressed. It is supplied by
     * setIntent, and while it is null that branch does nothing.
     */
    private Intent intent;
    private ResultDisplayCompletion caller;
    @BindView(R.id.resultFragmentBtn)
    Button resultBtn;
    private String from = null;
    @BindView(R.id.resultFragmentCancelTxtView)
    TextView cancelTxt;
    @BindView(R.id.resultFragmentMessageTxtView)
    TextView resultMsgTxtView;
    @BindView(R.id.resultFragmentStatusTxtView)
    TextView resultStatusTxtView;
    @BindView(R.id.resultFragmentImgView)
    ImageView resultStatusImg;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.iv_image)
    CircleImageView ivImage;
    @BindView(R.id.tv_see_receipt)
    TextView tvSeeResult;
    @BindView(R.id.decimal_amount)
    TextView tvDecimalAmount;

    private boolean isResultSuccess;
    private boolean isResultSuccessFinish;
    /**
     * True only between onResume and onPause. It is package-visible so ResultFragmentSmsListener
     * can decide whether to update the UI now or queue the work.
     */
    boolean isViewReady;
    private boolean shouldChangeImage;
    private String btnString;
    private String msgString;
    private String transactionString;
    private boolean shouldProceed;
    private boolean shouldPreserveState = false;
    private boolean shouldPerformOfflineTransaction;
    /**
     * Created in performDefaultAction, so onResume and onDestroy depend on onViewCreated having
     * run first.
     */
    UIStateHandler uiStateHandler;
    private GenericTransactionCompleteModel transactionResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // A host that does not implement ResultDisplayCompletion fails here, at attach time,
            // rather than later on a click.
            caller=(ResultDisplayCompletion) context;
        }catch (Exception ex){
            throw new IllegalStateException("The corresponding pin request activity must implement ResultDisplayCompletion interface.");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            caller=(ResultDisplayCompletion) activity;
        }catch (Exception ex){
            throw new IllegalStateException("The corresponding pin request activity must implement ResultDisplayCompletion interface.");
        }
    }

    /**
     * Expects arguments to be set. When "from" is "old_result" (in any case), the transaction
     * fields are skipped and transactionResult stays null.
     */
    private void init() {
        Bundle args = getArguments();
        from = args.getString("from");
        if (from != null && from.equalsIgnoreCase("old_result")) {

        } else {
            transactionResult = args.getParcelable("transactionCompleteData");
            if (transactionResult != null) {
                if (transactionResult != null && transactionResult.getDesc() != null) {
                    desc.setText(transactionResult.getDesc());
                }
                ivImage.setImageResource(transactionResult.getImageRecource());
                // Splits the comma-formatted total at the decimal point. For example, if the
                // formatted text is "1,234.50", amts[0] is "1,234" and amts[1] is "50".
                String[] amts = Utils.getDecimalFormattedWithComma(transactionResult.getTotalPaying()).split("\\.");
                amount.setText(amts[0]);
                // A formatted value with no decimal point gives a single element, so reading
                // amts[1] throws and the decimal part is hidden.
                try {
                    tvDecimalAmount.setText("." + amts[1]);
                    tvDecimalAmount.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    tvDecimalAmount.setVisibility(View.GONE);
                }
            }
        }
        // A result that carries no transaction (a failure, or a flow that passes none) has no
        // receipt to open.
        tvSeeResult.setVisibility(transactionResult != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Arguments are read and the view is built only on a fresh creation. When savedInstanceState
     * is non-null, the flags keep their field defaults and the status views are not set up.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        uiStateHandler = new UIStateHandler();
        isViewReady = false;
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            isResultSuccess = arguments.getBoolean("isResultSuccess", false);
            isResultSuccessFinish = arguments.getBoolean("isResultSuccessFinish", false);
            shouldPreserveState = arguments.getBoolean("shouldPreserveState", false);
            System.out.println("shouldPreserveState=" + shouldPreserveState);
            shouldPerformOfflineTransaction = arguments.getBoolean("shouldPerformOfflineTransaction", false);
            shouldChangeImage = arguments.getBoolean("shouldChangeSuccessImage", false);
            // "Try Again" applies only when the key is absent. An explicitly empty string hides
            // the button further down.
            btnString = arguments.getString("btnString", "Try Again");
            msgString = arguments.getString("msgString", "Something went wrong");
            transactionString = arguments.getString("smsPayload", "");
            // Without a default this reads false when the key is missing.
            shouldProceed = arguments.getBoolean("shouldProceed");

            setUpView();
            if (btnString != null && !btnString.isEmpty()) {
                resultBtn.setVisibility(View.VISIBLE);
            } else {
                resultBtn.setVisibility(View.GONE);
            }
        }
    }

    private void setUpView() {
        resultBtn.setText(btnString);

        // Both success flags show Success, unless shouldChangeImage is set; in that case the
        // screen shows Failed with the same message and hides the cancel text. Only this branch
        // registers the fragment as the back-button handler, which requires the host to be a
        // BaseActivity.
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
            // The no-network branch asks for SEND_SMS up front if it has not been granted, so the
            // offline send from the button can go ahead.
            if (shouldPerformOfflineTransaction) {
                resultMsgTxtView.setText(getString(R.string.prompt_offline_transaction));
                resultStatusTxtView.setText("No Network");
                resultStatusImg.setImageResource(R.drawable.ico_pending);

                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.SEND_SMS)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.SEND_SMS}, 1);
                }
            } else {
                resultStatusTxtView.setText("Failed");
                resultMsgTxtView.setText(msgString);
                resultStatusImg.setImageResource(R.drawable.ico_failed);
            }
        }
    }

    /**
     * Does nothing when no smsPayload was passed, since the default is empty. Otherwise it opens
     * the SMS app and finishes the activity straight away, even if no messaging app was found.
     */
    private void performOfflineTransaction() {
        if (transactionString.length() > 0) {
            smsSendMessage(transactionString);
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached on start, after onViewCreated has bound the views.
        resultBtn.setOnClickListener(this);
        tvSeeResult.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the receipt and action-button listeners while the fragment is stopped.
        tvSeeResult.setOnClickListener(null);
        resultBtn.setOnClickListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        isViewReady = false;
    }

    /**
     * Marks the view as usable and runs any UI task the SMS listener queued while the fragment was
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        isViewReady = true;
        uiStateHandler.performPendingUITask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiStateHandler.clearPendingTask();
    }

    /**
     * The action button checks flags in priority order: shouldPreserveState retries first, then
     * isResultSuccessFinish closes the activity, then success without shouldProceed starts another
     * transaction. Next, shouldProceed launches the stored intent. Anything else is a failure,
     * which either retries or sends the offline SMS. For example, isResultSuccess with
     * shouldProceed set skips the third case and launches the intent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resultFragmentBtn:
                if (shouldPreserveState) {
                    caller.onTryAgain();
                    return;
                }
                if (isResultSuccessFinish) {
                    getActivity().finish();
                } else if (!shouldProceed && isResultSuccess) {
                    caller.onMakeAnotherTransaction();
                } else if (shouldProceed) {
                    if (getIntent() != null) {
                        startActivity(getIntent());
                        getActivity().finish();
                    }
                } else {
                    if (!shouldPerformOfflineTransaction) {
                        caller.onTryAgain();
                    } else {
                        performOfflineTransaction();
                    }
                }
                break;
            case R.id.resultFragmentCancelTxtView:
                getActivity().finish();
                break;
            // Passes the same transactionResult under "data". The link is visible only when that
            // record is non-null.
            case R.id.tv_see_receipt:
                Bundle b = new Bundle();
                b.putParcelable("data", transactionResult);
                GenericReceiptFragment fragment = new GenericReceiptFragment();
                fragment.setArguments(b);
                addFragmentToHostActivity(fragment, "Receipt");
                break;
        }
    }

    /**
     * Registered only from the success branch of setUpView. It finishes the activity when
     * isResultSuccess is set and returns true in every case except a detached fragment, so with
     * only isResultSuccessFinish set it returns true without finishing.
     */
    @Override
    public boolean performCustomBackButtonImplmentation() {
        if (isResultSuccess) {
            if (getActivity() == null) {
                return false;
            } else {
                getActivity().finish();
            }
        }
        return true;
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * Builds an smsto: URI for the fixed server number and puts the message in the sms_body extra,
     * then hands both to whichever app handles ACTION_SENDTO. If no app resolves, it only logs.
     */
    public void smsSendMessage(String message) {
        String phoneNumber = Constants.SMS_SERVER_NUMBER;
        String uri = String.format("smsto: %s", phoneNumber);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse(uri));
        smsIntent.putExtra("sms_body", message);

        if (smsIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(smsIntent);
        } else {
            Log.d("SendMessage", "Can't resolve app for ACTION_SENDTO Intent");
        }
    }

    /**
     * Must be called before the button is pressed for the shouldProceed path to launch anything.
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
