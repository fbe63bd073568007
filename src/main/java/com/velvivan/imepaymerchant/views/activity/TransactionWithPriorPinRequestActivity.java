/*
 * Runs a PIN-first transaction flow in one fragment container. A fresh start shows a wallet PIN
 * screen. When the PIN arrives, the fragment id from the launching intent is mapped to a fragment,
 * which gets the PIN in its arguments and replaces the PIN screen. The hosted fragment calls back
 * through the operations interface to read the launch extras once, set the toolbar title, show an
 * error result, or open a TransactionWithLaterPinRequestActivity for a result. That result returns
 * through onActivityResult to one stored listener, which is cleared after use. Retry and
 * another-transaction callbacks both go back to PIN entry.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.appInterfaces.ResultDisplayCompletion;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithPriorPinRequestFragment;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragmentNew;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;

public class TransactionWithPriorPinRequestActivity extends BaseActivity implements PinRecieverListener, BaseTransactionWithPriorPinRequestFragment.BaseTransactionWithPriorPinRequestOperations, ResultDisplayCompletion {

    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleTxtView;

    /**
     * The fragment built after the PIN is received. It is null until then, so intents delivered
     * through onNewIntent before that are not forwarded.
     */
    private BaseTransactionWithPriorPinRequestFragment requestedFragment;

    /**
     * -1 means no fragment was requested. In that case onPinRecievedFromFragment does nothing once
     * the PIN is entered.
     */
    private int requestedFragmentId = -1;
    private String requestedFragmentTitle = "";

    /**
     * Holds the bundle from the latest requestPinOnHostedActivity call. Every call made inside
     * this class passes null.
     */
    private Bundle pinRequesterData = null;

    /**
     * All extras of the launching intent, including fragmentId and fragmentTitle. They are handed
     * out once by getDataAssociatedWithRequestedFragment.
     */
    private Bundle dataPassedByRequestor = null;
    private CustomBackButtonOperator customBackButtonOperator = null;

    /**
     * Only one pending listener is kept. A second cloneActivityForNewFragmentAndListenForResult
     * call before a result arrives replaces the first, so the first never receives a result.
     */
    private BaseTransactionWithPriorPinRequestFragment.ResultListener resultListener = null;

    /**
     * Returned unchanged to the listener, together with the result intent.
     */
    private Bundle resultListenerAssociatedData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_with_pin);
        ButterKnife.bind(this);
        init();
        // Every start reads the intent; only a fresh one adds the PIN screen, as a recreated one
        // gets its screens back from the fragment manager.
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        if(toolbar != null){
            toolbar.setTitleTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            // The up arrow is handled by onSupportNavigateUp, which routes to onBackPressed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing fragmentId gives -1. A missing title gives null, which the TextView shows as
        // empty text.
        requestedFragmentId = intent.getIntExtra("fragmentId", -1);
        requestedFragmentTitle = intent.getStringExtra("fragmentTitle");
        dataPassedByRequestor = intent.getExtras();
        setTitleInToolbar(requestedFragmentTitle);
        if(savedInstanceState == null){
            requestPinOnHostedActivity(null);
        }
    }

    @Override
    public void requestPinOnHostedActivity(Bundle data) {
        pinRequesterData = data;

        addFragment(R.id.transactionActivityWithPinFragmentContainer, new WalletPinFragmentNew(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Lets the requested fragment read a re-delivered intent. Before the PIN step there is no
        // fragment to forward to.
        super.onNewIntent(intent);
        if(requestedFragment != null){
            requestedFragment.deliverNewIntentRecieved(intent);
        }
    }

    @Override
    public Bundle getDataAssociatedWithRequestedFragment() {
        Bundle tempBundle = dataPassedByRequestor;
        dataPassedByRequestor = null;
        return tempBundle;
    }

    @Override
    public void setTitleInToolbar(String title) {
        toolbarTitleTxtView.setText(title);
    }

    @Override
    public void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator customBackButtonOperator) {
        setCustomBackButtonOperator(customBackButtonOperator);
    }

    @Override
    public void cloneActivityForNewFragmentAndListenForResult(int fragmentId, String title, Bundle associatedExtras, Bundle data, BaseTransactionWithPriorPinRequestFragment.ResultListener resultListener) {
        this.resultListener = resultListener;
        this.resultListenerAssociatedData = data;
        Intent toTransactionActivity = new Intent(this, TransactionWithLaterPinRequestActivity.class);
        if(associatedExtras != null){
            toTransactionActivity.putExtras(associatedExtras);
        }
        toTransactionActivity.putExtra("fragmentId", fragmentId);
        toTransactionActivity.putExtra("fragmentTitle", title);
        // This code must match a case in onActivityResult, or the listener is never called.
        startActivityForResult(toTransactionActivity, TransactionWithLaterPinRequestActivity.onActivityResultRequestCodeForBroadcastIntent);
    }

    @Override
    public void onPinRecievedFromFragment(String password) {
        if(requestedFragmentId != -1){
            try {
                requestedFragment = (BaseTransactionWithPriorPinRequestFragment) FragmentMapper.getFragmentFromLayoutId(requestedFragmentId);
            }catch (Exception e){
                throw new IllegalStateException("The fragment you are trying to inflate in TransactionWithPriorPinRequestActivity must extend from BaseTransactionWithPriorPinRequestFragment");
            }
            Bundle dataBundle = new Bundle();
            dataBundle.putString("walletPin", password);
            if(requestedFragment != null){
                requestedFragment.setArguments(dataBundle);
                replaceFragment(R.id.transactionActivityWithPinFragmentContainer, requestedFragment, true);
            }else{
                throw new IllegalStateException("The fragment you are trying to inflate is not registered in FragmentMapper");
            }

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showNegativeResultOnHostedActivity(String msg, String btnText) {
        BaseFragment errorFragment = new ResultFragmentOld();
        Bundle args = new Bundle();
        args.putString("msgString", msg);
        args.putString("btnString", btnText);
        args.putBoolean("isResultSuccess", false);
        errorFragment.setArguments(args);
        replaceFragment(R.id.transactionActivityWithPinFragmentContainer, errorFragment, false);
    }

    @Override
    public void onTryAgain(){
        requestPinOnHostedActivity(null);
    }

    @Override
    public void onMakeAnotherTransaction(){
        requestPinOnHostedActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the listener stays stored. It can still fire
        // on a later OK result with one of these codes.
        if(resultCode == RESULT_OK){
            // request codes whose results are handed to the waiting result listener
            switch (requestCode){
                case TransactionWithLaterPinRequestActivity.onActivityResultRequestCodeForBroadcastIntent:
                case TransactionWithLaterPinRequestActivity.onActivityResultRequestCodeForStartingNewActivity:
                // OK results from a scan started with the ZXing IntentIntegrator also reach the
                // listener.
                case IntentIntegrator.REQUEST_CODE: {
                    if (resultListener != null) {
                        resultListener.onGettingResultFromRequestedFragmentInNewActivity(data, resultListenerAssociatedData);
                        resultListener = null;
                        resultListenerAssociatedData = null;
                    }
                    break;
                }
            }

        }
    }
}
