/*
 * Hosts a transaction flow in one fragment container. The launching intent's "fragmentId" picks
 * the main fragment through FragmentMapper, and that fragment calls back through the operations
 * interface to ask for a PIN, show a review screen, show success, failure or offline result
 * screens, or start other activities. PIN, review and result screens are added on top of the main
 * fragment in the same container. A PIN from WalletPinFragmentNew or PinRequestDialogV2 goes back
 * to the main fragment together with the Bundle stored when it was asked for. Activity results go
 * to one stored ResultListener, which is cleared after its first OK result. isViewReady follows
 * resume and pause, so SMS callbacks that arrive while paused are queued in a UIStateHandler and
 * run on resume.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.appInterfaces.ResultDisplayCompletion;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragment;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragmentNew;
import com.velvivan.imepaymerchant.features.withdrawMoney.WithdrawMoney;
import com.velvivan.imepaymerchant.views.components.dialog.PinRequestDialogV2;
import com.velvivan.imepaymerchant.views.components.dialog.PopUpResultDialogV2;
import com.velvivan.imepaymerchant.views.components.imeSMSManager.IMESMSManager;
import com.velvivan.imepaymerchant.views.components.qRVision.BarcodeCaptureActivity;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.GenericTransactionCompleteFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.TransactionCompleteFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.TransactionCompleteViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragmentOld;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.CustomMaterial.CustomMaterialDialog;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.UIStateHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;

/**
 * Its fields hold the state shared by the fragment callbacks: the main fragment, the Bundle
 * waiting to go back with a PIN, one pending result listener with its data, and the toolbar option
 * title and listener.
 */
public class TransactionWithLaterPinRequestActivity extends BaseActivity implements
        PinRecieverListener,
        ResultDisplayCompletion,
        BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations {

    /**
     * Views bound by ButterKnife in onCreate. They are null until bind runs, so no method that
     * touches them may be called before onCreate has bound the layout.
     */
    @BindView(R.id.toolbarGPSIcon)
    public ImageView gpsIcon;
    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitleTxtView;
    @BindView(R.id.toolbarOptionTitle)
    TextView toolbarOptionTitleTxtView;
    @BindView(R.id.generic_toolbar_divider)
    View genericToolbarDivider;
    /**
     * The last dialog shown by promptOfflineTransactionOnHostedActivityV2, kept so
     * closePopupDialogForcefully can close it from outside that method. It is null until the first
     * offline prompt.
     */
    PopUpResultDialogV2 popUpResultDialogV2;
    /**
     * Stored as the V3 listener type. showTransactionReviewOnlyForV2 adapts a V2 listener to this
     * type by method reference. Both review-completed callbacks read it.
     */
    private TransactionReviewFragmentV3.TransactionReviewListener transactionReviewListener;
    /**
     * Set when a PIN is requested and handed back, as it was received, with the PIN to
     * requestedFragment through setPinWithData.
     */
    protected Bundle pinRequesterData = null;
    /**
     * Written by saveReceiverDetailFragmentState and read by getSavedMainFragmentState. This class
     * stores the reference and nothing else.
     */
    protected Bundle mainFragmentArgs = null;
    /**
     * Id of the main fragment. It stays -1 when the intent has no "fragmentId" extra, and
     * showRequestedFragment adds the mapper's result only if it is not null.
     */
    private int requesterFragmentId = -1;
    private String requesterFragmentTitle = "";
    /**
     * Main fragment built by showRequestedFragment. PINs from both the fragment path and the
     * dialog path are delivered to it.
     */
    private BaseTransactionWithLaterPinRequestFragment requestedFragment = null;
    private CustomBackButtonOperator customBackButtonOperator = null;
    private Bundle requestedFragmentAssociatedData = null;
    private String toolbarOptionTitle = "";
    /**
     * Fragment listener for taps on the toolbar option. The tap handler set in onStart calls it
     * with toolbarOptionTitle as read at the moment of the tap.
     */
    private BaseTransactionWithLaterPinRequestFragment.ToolbarOptionClickListener toolbarClickListener = null;
    /**
     * Follows the last showGPSIconInToolbar call: true while the icon is hidden, false while it is
     * shown.
     */
    private boolean shouldStopGPSAnimation = true;
    /**
     * There is room for one pending listener only. A new request made before the earlier result
     * arrives overwrites the earlier listener, so the later listener receives whichever result
     * comes first.
     */
    private BaseTransactionWithLaterPinRequestFragment.ResultListener resultListener = null;
    private Bundle resultListenerAssociatedData = null;
    /**
     * Queue for UI work that arrives while the activity is not resumed. It is created in
     * performDefaultAction, so onResume depends on onCreate having run first.
     */
    private UIStateHandler uiStateHandler;
    /**
     * True only between onResume and onPause. The SMS callbacks check it to decide between
     * touching the UI at once and queuing the work.
     */
    private boolean isViewReady;

    /**
     * Request codes. 386 covers activities started through
     * startRequestedActivityAndListenForResult and the QR scanner. 387 covers cloned activities
     * and broadcast intents. onActivityResult treats both codes, plus the ZXing IntentIntegrator
     * code, the same way.
     */
    public static final int onActivityResultRequestCodeForStartingNewActivity = 386;
    public static final int onActivityResultRequestCodeForBroadcastIntent = 387;

    /**
     * The order of steps matters. The layout must be set before ButterKnife binds the views, init
     * needs the bound toolbar, performDefaultAction writes the toolbar title and adds the main
     * fragment, and the back-stack listener is attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);
        init();
        performDefaultAction(savedInstanceState);
        backStackChange();

    }

    /**
     * On each back-stack change this looks at the fragment now in the container. WithdrawMoney
     * gets to reset its title. A PIN, result or review V2 screen gets a blank toolbar option text.
     * Any other fragment leaves the toolbar as it is.
     */
    private void backStackChange() {

        getCurrentFragmentManager().addOnBackStackChangedListener(() -> {
            if (getCurrentFragment() instanceof WithdrawMoney) {
                ((WithdrawMoney) getCurrentFragment()).setTitle();
            } else if (getCurrentFragment() instanceof WalletPinFragment || getCurrentFragment() instanceof ResultFragment ||
                    getCurrentFragment() instanceof TransactionReviewFragmentV2) {
                toolbarOptionTitleTxtView.setText("");
            }
        });
    }

    private void init() {
        if (toolbar != null) setSupportActionBar(toolbar);
    }

    /**
     * Only records the id. Nothing is shown until showRequestedFragment runs, for example through
     * onMakeAnotherTransaction. A later performDefaultAction would overwrite the value from the
     * intent.
     */
    public void gotoFragment(int fragmentId) {
        this.requesterFragmentId = fragmentId;
    }

    /**
     * Both branches read the same extras from the launching intent and rebuild the main fragment,
     * even when the activity is recreated with saved state. The only difference is the starting
     * value of isViewReady, which onResume sets to true in either case.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            requesterFragmentId = intent.getIntExtra("fragmentId",
                    -1);
            requesterFragmentTitle = intent.getStringExtra("fragmentTitle");
            // This is the whole extras Bundle, so it also holds the "fragmentId" and
            // "fragmentTitle" keys alongside the caller's own arguments.
            requestedFragmentAssociatedData = intent.getExtras();
            setTitleInToolbar(FragmentTitleMapper.getMainMenuFragmentTitle(requesterFragmentTitle));
            showRequestedFragment();
            uiStateHandler = new UIStateHandler();
            isViewReady = false;

        } else {
            Intent intent = getIntent();
            requesterFragmentId = intent.getIntExtra("fragmentId",
                    -1);
            requesterFragmentTitle = intent.getStringExtra("fragmentTitle");
            requestedFragmentAssociatedData = intent.getExtras();
            setTitleInToolbar(FragmentTitleMapper.getMainMenuFragmentTitle(requesterFragmentTitle));
            showRequestedFragment();
            uiStateHandler = new UIStateHandler();
            isViewReady = true;
        }

    }

    public void hideToolbarDivider(boolean isFlagVisible) {
        if (isFlagVisible)
            genericToolbarDivider.setVisibility(View.GONE);
    }

    public void showToolbarDivider(boolean isFlagVisible) {
        if (isFlagVisible)
            genericToolbarDivider.setVisibility(View.VISIBLE);
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {


        return super.onCreateView(name, context, attrs);
    }

    /**
     * Clears the back stack and installs a new main fragment. Popping the first entry inclusively
     * removes every stacked screen. For example, with a review and a result screen stacked (count
     * 2), entry 0 is popped inclusively and both go, then a fresh instance of the mapped fragment
     * replaces the container contents.
     */
    private void showRequestedFragment() {
        FragmentManager fm = getSupportFragmentManager();
        System.out.println("Count =" + fm.getBackStackEntryCount());

        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The cast throws ClassCastException if the mapper returns a fragment that is not a
        // BaseTransactionWithLaterPinRequestFragment.
        BaseTransactionWithLaterPinRequestFragment fragment =
                (BaseTransactionWithLaterPinRequestFragment) FragmentMapper
                        .getFragmentFromLayoutId(requesterFragmentId);
        // Assigned before the null check, so a null mapping also clears requestedFragment.
        // onPinRecievedFromFragment then delivers no PIN.
        this.requestedFragment = fragment;
        if (fragment != null) {
            replaceFragment(R.id.transactionActivityFragmentContainer, fragment, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached in onStart and removed in onStop, so taps on the toolbar option
        // reach the fragment listener only while the activity is started. A null
        // toolbarClickListener makes a tap do nothing.
        toolbarOptionTitleTxtView.setOnClickListener(v -> {
            if (toolbarClickListener != null)
                toolbarClickListener.onToolbarOptionClicked(toolbarOptionTitle);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        toolbarOptionTitleTxtView.setOnClickListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the queued tasks run, so a task that checks isViewReady sees
        // true.
        isViewReady = true;
        uiStateHandler.performPendingUITask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isViewReady = false;
    }

    /**
     * Starts another instance of this activity for a different main fragment, in a new task. The
     * args extras are copied first, so the "fragmentId" and "fragmentTitle" values put afterwards
     * win over the same keys in args.
     */
    @Override
    public void cloneActivityForNewFragment(int fragmentId, String fragmentTitle, Bundle args) {
        Intent intent = new Intent(this, TransactionWithLaterPinRequestActivity.class);
        if (args != null) intent.putExtras(args);
        intent.putExtra("fragmentId", fragmentId);
        intent.putExtra("fragmentTitle", fragmentTitle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Uses the same extras contract as cloneActivityForNewFragment. It starts
     * TransactionWithPriorPinRequestActivity, without the new-task flag and without waiting for a
     * result.
     */
    @Override
    public void startPriorPinActivityWithFragment(int fragmentId, String fragmentTitle, Bundle args) {
        Intent intent = new Intent(this, TransactionWithPriorPinRequestActivity.class);
        if (args != null) intent.putExtras(args);
        intent.putExtra("fragmentId", fragmentId);
        intent.putExtra("fragmentTitle", fragmentTitle);
        startActivity(intent);
    }

    /**
     * The new instance answers through sendDataToCallerActivityAndFinish. onActivityResult then
     * passes the whole result Intent, with the Bundle under "result", to the listener together
     * with resultListenerAssociatedData.
     */
    @Override
    public void cloneActivityForNewFragmentAndListenForResult(int fragmentId, String fragmentTitle,
                                                              Bundle argsReceivingFragment,
                                                              Bundle resultListenerAssociatedData,
                                                              BaseTransactionWithLaterPinRequestFragment.ResultListener resultListener) {
        this.resultListener = resultListener;
        this.resultListenerAssociatedData = resultListenerAssociatedData;
        Intent intent = new Intent(this, TransactionWithLaterPinRequestActivity.class);
        if (argsReceivingFragment != null)
            intent.putExtras(argsReceivingFragment);
        intent.putExtra("fragmentId", fragmentId);
        intent.putExtra("fragmentTitle", fragmentTitle);

        startActivityForResult(intent, onActivityResultRequestCodeForBroadcastIntent);
    }

    /**
     * Wraps args under the "result" key, so the caller reads it with getBundleExtra("result") from
     * the Intent its listener receives.
     */
    @Override
    public void sendDataToCallerActivityAndFinish(Bundle args) {
        Intent intent = new Intent();
        intent.putExtra("result", args);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * While WalletPinFragment is on top, the passed title is ignored and the enter-pin string is
     * shown and stored instead. Otherwise a non-empty title is shown and stored for the tap
     * handler. A null or empty title hides the option and clears the stored title.
     */
    @Override
    public void setActionTitleInToolbarOption(String title) {
        if (this.getCurrentFragment() instanceof WalletPinFragment) {
            this.toolbarOptionTitle = getResources().getString(R.string.enter_pin_text);
            toolbarOptionTitleTxtView.setText(getResources().getString(R.string.enter_pin_text));
            toolbarOptionTitleTxtView.setVisibility(View.VISIBLE);
        } else if (title != null && title.length() > 0) {
            this.toolbarOptionTitle = title;
            toolbarOptionTitleTxtView.setText(title);
            toolbarOptionTitleTxtView.setVisibility(View.VISIBLE);
        } else {
            toolbarOptionTitleTxtView.setText("");
            toolbarOptionTitleTxtView.setVisibility(View.GONE);
            this.toolbarOptionTitle = "";
        }
    }

    /**
     * A null listener also clears the stored title but leaves the TextView as it is. Hiding the
     * option takes a separate setActionTitleInToolbarOption call with an empty title.
     */
    @Override
    public void setToolbarClickListenerInActivity(BaseTransactionWithLaterPinRequestFragment.ToolbarOptionClickListener clickListener) {
        if (clickListener == null) {
            toolbarOptionTitle = "";
        }
        this.toolbarClickListener = clickListener;
    }

    /**
     * With show true and intResIcon -1, the current image is kept and only the visibility changes.
     * With show false, the icon argument is not looked at.
     */
    @Override
    public void showGPSIconInToolbar(boolean show, int intResIcon) {
        shouldStopGPSAnimation = !show;
        if (show) {
            gpsIcon.setVisibility(View.VISIBLE);
            if (intResIcon != -1) {
                gpsIcon.setImageResource(intResIcon);
            }
        } else {
            gpsIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The caller's intent is started as given, under code 387. The result comes back through
     * onActivityResult together with resultListenerAssociatedData.
     */
    @Override
    public void broadcastIntentForResult(BaseTransactionWithLaterPinRequestFragment.ResultListener resultListener, Intent intent, Bundle resultListenerAssociatedData) {
        this.resultListener = resultListener;
        this.resultListenerAssociatedData = resultListenerAssociatedData;
        startActivityForResult(intent, onActivityResultRequestCodeForBroadcastIntent);
    }

    /**
     * data travels under the "requestingAcitivtyData" key, spelled as written.
     * resultListenerAssociatedData is not set here: it keeps its current value, which is null once
     * an earlier result has been delivered.
     */
    @Override
    public void startRequestedActivityAndListenForResult(Class<?> aClass, Bundle data, BaseTransactionWithLaterPinRequestFragment.ResultListener resultListener) {
        this.resultListener = resultListener;
        Intent intent = new Intent(this, aClass);
        intent.putExtra("requestingAcitivtyData", data);
        startActivityForResult(intent, onActivityResultRequestCodeForStartingNewActivity);
    }

    @Override
    public void startQRActivityAndListenForResult(Bundle data, BaseTransactionWithLaterPinRequestFragment.ResultListener resultListener) {
        // Without camera permission, only the permission request (REC_CAMERA_REQ_CODE) is made. The listener
        // is not stored and no scanner starts, so this call delivers nothing.
        if (PermissionManager.checkPermission(this, Manifest.permission.CAMERA)) {
            this.resultListener = resultListener;
            Intent intent = new Intent(this, BarcodeCaptureActivity.class);
            startActivityForResult(intent, onActivityResultRequestCodeForStartingNewActivity);
        } else {
            PermissionManager.requestPermission(this, Manifest.permission.CAMERA, Constants.REC_CAMERA_REQ_CODE);
        }
    }

    @Override
    public void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator customBackButtonOperator) {
        setCustomBackButtonOperator(customBackButtonOperator);
    }

    /**
     * Only RESULT_OK with one of the three codes reaches the listener. A cancelled or failed
     * result leaves the listener and its data stored, so they wait for the next OK result. A
     * cancelled QR scan, for example, keeps the scanner's listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK &&
                (requestCode == onActivityResultRequestCodeForBroadcastIntent ||
                        requestCode == onActivityResultRequestCodeForStartingNewActivity ||
                        requestCode == IntentIntegrator.REQUEST_CODE)) {
            if (resultListener != null) {
                // The listener gets the raw result Intent, which may be null, plus the data stored
                // with the request. Both fields are cleared after this so a second result is not
                // delivered.
                resultListener.onGettingResultFromRequestedFragmentInNewActivity(data, resultListenerAssociatedData);
                resultListener = null;
                resultListenerAssociatedData = null;
            }
        }
    }

    @Override
    public void onPinRecievedFromFragment(String pin) {
        popFragmentFromStack();
        // hand the pin to the requesting fragment once the pin fragment has been popped
        Handler handler = new Handler();
        // The wait is a fixed 350 ms, not a callback on the pop itself. requestedFragment is read
        // when the task runs, so if the main fragment is rebuilt in between, the new instance
        // receives the PIN.
        handler.postDelayed(() -> {
            if (requestedFragment != null)
                requestedFragment.setPinWithData(pin, pinRequesterData);

        }, 350);

    }

    /**
     * Public entry that forwards straight to showPositiveResultOnTransactionComplete, which also
     * writes the review list into data.
     */
    public void showGenericTransactionCompleteScreen (GenericTransactionCompleteModel data, List<TransactionReviewInfoItemViewModel> reviewData){
        showPositiveResultOnTransactionComplete(data,reviewData);
    }

    /**
     * Stores data for the PIN hand-back, then adds WalletPinFragmentNew over the main fragment,
     * passing the same Bundle to addFragmentToStack. The PIN comes back through
     * onPinRecievedFromFragment.
     */
    @Override
    public void requestPinOnHostedActivity(Bundle data) {
        this.pinRequesterData = data;
        WalletPinFragmentNew pinFragment = new WalletPinFragmentNew();
        addFragmentToStack(R.id.transactionActivityFragmentContainer, pinFragment, "PinFrag", true, pinRequesterData);
    }


    /**
     * The review screen gets its inputs as arguments under "pinRequesterData" and
     * "transactionReviewData". Neither the pinRequesterData field nor transactionReviewListener is
     * set here, so completion goes to any stored listener or, without one, to the PIN dialog.
     */
    @Override
    public void showTransactionReviewAndRequestForPinV2(TransactionReviewFragmentV2InfoViewModel transactionReviewData, Bundle pinRequesterData) {
        TransactionReviewFragmentV2 fragment = new TransactionReviewFragmentV2();
        Bundle args = new Bundle();
        args.putBundle("pinRequesterData", pinRequesterData);
        args.putParcelable("transactionReviewData", transactionReviewData);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer, fragment, "PinFrag", true);
    }

    @Override
    public void showTransactionReviewOnlyForV2(TransactionReviewFragmentV2InfoViewModel transactionReviewData,
                                               Bundle pinRequesterData,
                                               TransactionReviewFragmentV2.TransactionReviewListener transactionReviewListener) {
        // A null V2 listener is stored as null, so later review completions fall back to the PIN
        // dialog. A non-null one is wrapped so that onTransactionReviewSuccess is called on it.
        this.transactionReviewListener = transactionReviewListener == null ? null : transactionReviewListener::onTransactionReviewSuccess;
        TransactionReviewFragmentV2 fragment = new TransactionReviewFragmentV2();
        Bundle args = new Bundle();
        args.putBundle("pinRequesterData", pinRequesterData);
        args.putParcelable("transactionReviewData", transactionReviewData);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer, fragment, "PinFrag", true);
    }

    /**
     * Same as the V2 review-only path, except it shows TransactionReviewFragmentV3 and stores the
     * listener as passed, null included.
     */
    @Override
    public void showTransactionReviewOnlyForV3(TransactionReviewFragmentV2InfoViewModel transactionReviewData,
                                               Bundle pinRequesterData, TransactionReviewFragmentV3.TransactionReviewListener transactionReviewListener) {
        this.transactionReviewListener = transactionReviewListener;
        TransactionReviewFragmentV3 fragment = new TransactionReviewFragmentV3();
        Bundle args = new Bundle();
        args.putBundle("pinRequesterData", pinRequesterData);
        args.putParcelable("transactionReviewData", transactionReviewData);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer, fragment, "PinFrag", true);
    }


    /**
     * The dialog path hands the PIN straight to the main fragment, with no pop and no delay.
     * Cancelling the dialog does nothing, so pinRequesterData keeps the data of this request.
     */
    @Override
    public void requestPinOnHostedActivityV2(Bundle data) {
        this.pinRequesterData = data;
        PinRequestDialogV2 pinRequestDialogV2 = new PinRequestDialogV2();
        pinRequestDialogV2.setOnActionListener(new PinRequestDialogV2.PinPromptDialogV2Listener() {
            @Override
            public void onPinRecievedFromDialog(String pin) {
                requestedFragment.setPinWithData(pin, pinRequesterData);
            }

            @Override
            public void onPinRecievedDialogCancelled() {

            }
        });
        pinRequestDialogV2.show(getSupportFragmentManager(), "POPDIALOG");

    }


    /**
     * A review listener takes priority. Without one, the PIN is asked through the dialog.
     * transactionReviewListener is assigned by the review-only screens (V2 and V3), so after one of
     * them it also handles later reviews.
     */
    @Override
    public void onTransactionReviewCompleted(Bundle data) {
        if (this.transactionReviewListener != null) {
            this.transactionReviewListener.onTransactionReviewSuccess(data);
        } else {
            requestPinOnHostedActivityV2(data);
        }
    }

    /**
     * Routes the same way as onTransactionReviewCompleted: a stored review listener first,
     * otherwise the PIN dialog.
     */
    @Override
    public void onNewTransactionReviewCompleted(Bundle data) {
        if (this.transactionReviewListener != null) {
            this.transactionReviewListener.onTransactionReviewSuccess(data);
        } else {
            requestPinOnHostedActivityV2(data);
        }
    }

    /**
     * Returns the extras Bundle of the launching intent as stored, including the "fragmentId" and
     * "fragmentTitle" keys.
     */
    @Override
    public Bundle getDataAssociatedWithRequestedFragment() {
        return requestedFragmentAssociatedData;
    }

    @Override
    public void setTitleInToolbar(String title) {
        toolbarTitleTxtView.setText(title);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }


    /**
     * Reads the title as shown on screen, trimmed, not the stored requesterFragmentTitle.
     */
    @Override
    public String getToolbarTitle() {
        return toolbarTitleTxtView.getText().toString().trim();
    }

    /**
     * Back handling runs first. showTitleInToolbar then gets the raw "fragmentTitle" extra, which
     * is not mapped through FragmentTitleMapper the way performDefaultAction maps it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        showTitleInToolbar(requesterFragmentTitle);
        return true;
    }


    /**
     * Replaces the container contents instead of adding to the stack. The state-preserve, proceed
     * and offline flags are all false, and the complete data is passed as a parcelable.
     */
    @Override
    public void showPositiveResultOnHostedActivity(String msgString, String btnString, GenericTransactionCompleteModel transactionCompleteData) {
        BaseFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString("msgString", msgString);
        args.putString("btnString", btnString);
        args.putBoolean("isResultSuccess", true);
        args.putBoolean("isResultSuccess", true);
        args.putBoolean("shouldPreserveState", false);
        args.putBoolean("shouldProceed", false);
        args.putBoolean("shouldPerformOfflineTransaction", false);
        args.putParcelable("transactionCompleteData", transactionCompleteData);
        fragment.setArguments(args);
        replaceFragment(R.id.transactionActivityFragmentContainer, fragment, false);
    }

    /**
     * Same flags as showPositiveResultOnHostedActivity, but it uses ResultFragmentOld and adds
     * "from" set to "old_result".
     */
    @Override
    public void showPositiveResultOnHostedActivityOldData(String msgString, String btnString, GenericTransactionCompleteModel transactionCompleteData) {
        BaseFragment fragment = new ResultFragmentOld();
        Bundle args = new Bundle();
        args.putString("msgString", msgString);
        args.putString("from","old_result");
        args.putString("btnString", btnString);
        args.putBoolean("isResultSuccess", true);
        args.putBoolean("isResultSuccess", true);
        args.putBoolean("shouldPreserveState", false);
        args.putBoolean("shouldProceed", false);
        args.putBoolean("shouldPerformOfflineTransaction", false);
        args.putParcelable("transactionCompleteData", transactionCompleteData);
        fragment.setArguments(args);
        replaceFragment(R.id.transactionActivityFragmentContainer, fragment, false);
    }

    /**
     * With a null intent nothing is shown. Otherwise a ResultFragment gets the intent and
     * shouldProceed true, and replaces the container contents.
     */
    @Override
    public void showPositiveResultWithButtonClick(String msgString, String btnString, int resId, Intent intent, Bundle args, GenericTransactionCompleteModel transactionCompleteData) {
        if (intent != null) {
            ResultFragment resultFragment = new ResultFragment();
            resultFragment.setIntent(intent);
            Bundle arguments = new Bundle();
            arguments.putString("msgString", msgString);
            arguments.putString("btnString", btnString);
            arguments.putBoolean("isResultSuccess", true);
            arguments.putBoolean("shouldPerformOfflineTransaction", false);
            arguments.putBoolean("shouldProceed", true);
            arguments.putParcelable("transactionCompleteData", transactionCompleteData);
            resultFragment.setArguments(arguments);
            replaceFragment(R.id.transactionActivityFragmentContainer, resultFragment, false);
        }

    }

    /**
     * Sets isResultSuccess false and isResultSuccessFinish true, and passes the id under
     * "fragmentID", spelled with a capital ID, plus the image switch flag.
     */
    @Override
    public void showPositiveResultOnHostedActivityFinish(String msgString, String btnString, int fragmentId, boolean shouldChangeSuccessImage) {
        BaseFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString("msgString", msgString);
        args.putString("btnString", btnString);
        args.putInt("fragmentID", fragmentId);
        args.putBoolean("isResultSuccess", false);
        args.putBoolean("isResultSuccessFinish", true);
        args.putBoolean("shouldPerformOfflineTransaction", false);
        args.putBoolean("shouldChangeSuccessImage", shouldChangeSuccessImage);


        fragment.setArguments(args);
        replaceFragment(R.id.transactionActivityFragmentContainer, fragment, false);
    }

    /**
     * Uses ResultFragmentOld and adds it to the stack with the tag "ResultFragment" instead of
     * replacing the container, so the screens below stay in place.
     */
    @Override
    public void showNegativeResultOnHostedActivity(String msgString, String btnString) {
        BaseFragment fragment = new ResultFragmentOld();
        Bundle args = new Bundle();
        args.putString("msgString", msgString);
        args.putString("btnString", btnString);
        args.putBoolean("isResultSuccess", false);
        args.putBoolean("shouldPerformOfflineTransaction", false);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer,
                fragment, "ResultFragment", false);
    }

    /**
     * Its body matches showNegativeResultOnHostedActivity exactly: ResultFragmentOld, the same
     * arguments and the same tag.
     */
    @Override
    public void showNegativeResultOnHostedActivityOld(String msgString, String btnString) {
        BaseFragment fragment = new ResultFragmentOld();
        Bundle args = new Bundle();
        args.putString("msgString", msgString);
        args.putString("btnString", btnString);
        args.putBoolean("isResultSuccess", false);
        args.putBoolean("shouldPerformOfflineTransaction", false);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer,
                fragment, "ResultFragment", false);
    }

    /**
     * Unlike the replace-based success screens, this one is added to the stack and sets
     * shouldPreserveState true, so the screens below stay in place.
     */
    @Override
    public void showPositiveResultOnHostedActivityWhilePreservingState(String msgString, String btnString) {
        BaseFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString("msgString", msgString);
        args.putString("btnString", btnString);
        args.putBoolean("isResultSuccess", true);
        args.putBoolean("shouldPerformOfflineTransaction", false);
        args.putBoolean("shouldPreserveState", true);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer,
                fragment, "ResultFragment", false);
    }

    /**
     * statusMsg goes in as the button text and the SMS body as "smsPayload". No "msgString" is set
     * for this screen.
     */
    @Override
    public void promptOfflineTransactionOnHostedActivity(String transactionString, String statusMsg) {
        BaseFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString("btnString", statusMsg);
        args.putBoolean("isResultSuccess", false);
        args.putBoolean("shouldPerformOfflineTransaction", true);
        args.putString("smsPayload", transactionString);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer,
                fragment, "ResultFragment", false);
    }

    /**
     * The dialog title is R.string.failed whatever status is passed. Only msg varies.
     */
    @Override
    public void showResultAsPopUpOnHostedActivityV2(String msg, int status) {
        CustomMaterialDialog customMaterialDialog = new CustomMaterialDialog(this);
        customMaterialDialog.setCustomMaterialDialogListener(new CustomMaterialDialog.MaterialButtonClickListener() {
            @Override
            public void onPositiveButtonCLick() {
                // Tapping OK detaches the listener from the dialog.
                customMaterialDialog.setCustomMaterialDialogListener(null);
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
        customMaterialDialog.setButtonProperty(false, Constants.PostiveButtonType.OK, Constants.NegativeButtonType.CANCEL);
        customMaterialDialog.showDialog(getString(R.string.failed), msg);

    }

    /**
     * Closes the most recent offline prompt. It does nothing before the first prompt has been
     * shown.
     */
    public void closePopupDialogForcefully() {
        if (popUpResultDialogV2 != null) {
            popUpResultDialogV2.closeDialog();
        }
    }

    @Override
    public void promptOfflineTransactionOnHostedActivityV2(String transactionString) {
        // This local variable shadows the field of the same name; the field is set to the same
        // dialog so closePopupDialogForcefully can reach it.
        final PopUpResultDialogV2 popUpResultDialogV2 = new PopUpResultDialogV2();
        this.popUpResultDialogV2 = popUpResultDialogV2;
        popUpResultDialogV2.setMessage(getString(R.string.prompt_offline_transaction));
        popUpResultDialogV2.setIconType(PopUpResultDialogV2.IconType.FAILED);
        popUpResultDialogV2.setOnActionListener(new PopUpResultDialogV2.PopUpResultDialogV2Listener() {
            @Override
            public void onPositiveButtonPressedPopUpDialogV2() {
                // With an empty payload the positive button does nothing and the dialog stays
                // open.
                if (transactionString.length() > 0) {

                    showProgressBar(true, "Performing transaction through SMS...");
                    FragmentManager fragmentManager;
                    // If getting the fragment manager throws, an error toast is shown and no SMS
                    // is sent.
                    try {
                        fragmentManager = getSupportFragmentManager();
                    } catch (Exception e) {
                        showPopUpMessage("Request could not be sent. Please try again.");
                        return;
                    }
                    // Sends the payload to the fixed Constants.SMS_SERVER_NUMBER. The callbacks
                    // below report the outcome.
                    new IMESMSManager(TransactionWithLaterPinRequestActivity.this, fragmentManager)
                            .sendSms(
                                    Constants.SMS_SERVER_NUMBER,
                                    transactionString,
                                    new IMESMSManager.IMESMSListener() {
                                        @Override
                                        public void onSuccess(int requestType) {
                                            // Each SMS callback either updates the UI at once or,
                                            // while paused, queues the same steps in
                                            // uiStateHandler. onResume then runs them in
                                            // performPendingUITask.
                                            if (isViewReady) {
                                                showProgressBar(false, "");
                                                popUpResultDialogV2.closeDialog();
                                                showPopUpMessage("Request sent successfully.");

                                            } else {
                                                uiStateHandler.enqueueUITask(() -> {
                                                    showProgressBar(false, "");
                                                    popUpResultDialogV2.closeDialog();
                                                    showPopUpMessage("Request sent successfully.");

                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailed(int errorCode, String msg) {
                                            if (isViewReady) {
                                                showProgressBar(false, "");
                                                popUpResultDialogV2.closeDialog();
                                                // For the offline-not-supported code, the manager's own message is shown as
                                                // given. Every other code gets the generic retry
                                                // text.
                                                if (errorCode == Constants.SMS_OFFLINE_TRANSACTION_NOT_SUPPORTED_ERR_CODE) {
                                                    showPopUpMessage(msg);
                                                } else {
                                                    showPopUpMessage("Request could not be sent. Please try again.");
                                                }
                                            } else {
                                                uiStateHandler.enqueueUITask(() -> {
                                                    showProgressBar(false, "");
                                                    popUpResultDialogV2.closeDialog();
                                                    if (errorCode == Constants.SMS_OFFLINE_TRANSACTION_NOT_SUPPORTED_ERR_CODE) {
                                                        showPopUpMessage(msg);
                                                    } else {
                                                        showPopUpMessage("Request could not be sent. Please try again.");
                                                    }

                                                });
                                            }
                                        }

                                        @Override
                                        public void onCancelled() {
                                            if (isViewReady) {
                                                showProgressBar(false, "");
                                                popUpResultDialogV2.closeDialog();
                                            } else {
                                                uiStateHandler.enqueueUITask(() -> {
                                                    showProgressBar(false, "");
                                                    popUpResultDialogV2.closeDialog();
                                                });
                                            }
                                        }

                                        @Override
                                        public void onRequiredPermission() {
                                            if (isViewReady) {
                                                showProgressBar(false, "");
                                                showPopUpMessage("Please grant SMS permission inorder to perform offline transaction.");
                                                // 1500 ms after the toast, SEND_SMS is requested
                                                // with request code 1, but only if it is still not
                                                // granted by then.
                                                Handler handler = new Handler();
                                                handler.postDelayed(() -> {
                                                    if (ActivityCompat.checkSelfPermission(TransactionWithLaterPinRequestActivity.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                                                        ActivityCompat.requestPermissions(TransactionWithLaterPinRequestActivity.this, new String[]{Manifest.permission.SEND_SMS}, 1);
                                                    }
                                                }, 1500);
                                            } else
                                                uiStateHandler.enqueueUITask(() -> {
                                                    showProgressBar(false, "");
                                                    showPopUpMessage("Please grant SMS permission inorder to perform offline transaction.");
                                                    Handler handler = new Handler();
                                                    handler.postDelayed(() -> {
                                                        if (ActivityCompat.checkSelfPermission(TransactionWithLaterPinRequestActivity.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                                                            ActivityCompat.requestPermissions(TransactionWithLaterPinRequestActivity.this, new String[]{Manifest.permission.SEND_SMS}, 1);
                                                        }
                                                    }, 1500);

                                                });
                                        }
                                    });


                }
            }

            // Declining only closes the dialog. The offline payload is dropped.
            @Override
            public void onNegativeButtonPressedPopUpDialogV2() {
                popUpResultDialogV2.closeDialog();
            }
        });
        popUpResultDialogV2.show(getSupportFragmentManager(), "POPDIALOG");
    }

    @Override
    public void showPositiveResultOnTransactionCompleteScreenV2(TransactionCompleteViewModel transactionCompleteViewModel) {
        BaseFragment fragment = new TransactionCompleteFragmentV2();
        Bundle args = new Bundle();
        transactionCompleteViewModel.setTransactionReviewData(null);
        args.putParcelable("transactionCompleteData", transactionCompleteViewModel);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer,
                fragment, "TransactionComplete", false);

    }

    @Override
    public void showPositiveResultOnTransactionCompleteScreenWithReviewDataV2(TransactionCompleteViewModel transactionCompleteViewModel, List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModelList) {
        BaseFragment fragment = new TransactionCompleteFragmentV2();
        transactionCompleteViewModel.setTransactionReviewData(transactionReviewInfoItemViewModelList);
        Bundle args = new Bundle();
        args.putParcelable("transactionCompleteData", transactionCompleteViewModel);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer,
                fragment, "TransactionComplete", false);
    }

    @Override
    public void showPositiveResultOnTransactionComplete(GenericTransactionCompleteModel transactionCompleteViewModel, List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModelList) {
        GenericTransactionCompleteFragment fragment = new GenericTransactionCompleteFragment();
        transactionCompleteViewModel.setTransactionReviewData(transactionReviewInfoItemViewModelList);
        Bundle args = new Bundle();
        args.putParcelable("transactionCompleteData", transactionCompleteViewModel);
        fragment.setArguments(args);
        addFragmentToStack(R.id.transactionActivityFragmentContainer,
                fragment, "TransactionComplete", false);
    }

    /**
     * Every message here goes through the error toast, the success texts included.
     */
    private void showPopUpMessage(String msg) {
        Utils.showErrorToast(this,
                msg);
    }

    /**
     * Pops the top screen, for example the stacked negative result, to show the screen underneath
     * again.
     */
    @Override
    public void onTryAgain() {
        popFragmentFromStack();
    }

    /**
     * Rebuilds the main fragment from requesterFragmentId after clearing the back stack, so the
     * flow restarts with a new instance. The id may have been changed by gotoFragment.
     */
    @Override
    public void onMakeAnotherTransaction() {
        Log.d("IMEEXCEPTION", "OnMakeANotherTransactionCalled");
        showRequestedFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns whatever fragment is in the container now, which can be a stacked PIN, review or
     * result screen rather than requestedFragment.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getCurrentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.transactionActivityFragmentContainer);
        return fragment;
    }

    public ImageView getGpsIcon() {
        return gpsIcon;
    }

    public Toolbar getActivityToolbar() {
        return toolbar;
    }

    public View getGenericToolbarDivider() {
        return genericToolbarDivider;
    }

    /**
     * The Bundle is stored by reference and getSavedMainFragmentState returns that same object.
     */
    public void saveReceiverDetailFragmentState(Bundle args) {
        this.mainFragmentArgs = args;
    }

    public Bundle getSavedMainFragmentState() {
        return mainFragmentArgs;
    }


}
