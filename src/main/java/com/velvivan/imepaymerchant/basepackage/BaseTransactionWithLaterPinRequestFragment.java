/*
 * Serves as the base for transaction fragments whose PIN is asked for after the form is filled in.
 * Toolbar, navigation, review, result and pop-up requests go to the host activity, which onAttach
 * casts to BaseTransactionWithLaterPinRequestOperations. The PIN flow runs in three steps:
 * requestForPin passes a bundle to the host, setPinWithData stores the PIN and its bundle and
 * fires onPinReceivedSuccessfully, and the subclass then reads both values once through getPin and
 * getDataAssociatedWithPin. Fragment stacking and view-model emits go straight through the
 * activity instead of the operator.
 */
package com.velvivan.imepaymerchant.basepackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.views.activity.AdvancedWebActivity;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionComplete.TransactionCompleteViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.UrlModuleHandler;

import java.util.List;
import java.util.Objects;

public abstract class BaseTransactionWithLaterPinRequestFragment extends BaseFragment{

    /**
     * Callback for the toolbar's option action. It is registered only through
     * setListenerInToolbarOption, and the option string is whatever the host passes in.
     */
    public interface ToolbarOptionClickListener {
        void onToolbarOptionClicked(String option);
    }

    /**
     * Holds the PIN from setPinWithData until getPin reads it. It starts empty and getPin resets
     * it to empty, so each PIN is used once.
     */
    private String pin = "";
    /**
     * Bundle that travels with the PIN. getDataAssociatedWithPin returns it once and then resets
     * it to null.
     */
    private Bundle pinAssociatedData = null;
    /**
     * Host activity cast in onAttach. Every delegating method below dereferences it, so calling
     * one before attach throws a NullPointerException.
     */
    private BaseTransactionWithLaterPinRequestOperations operator;


    public BaseTransactionWithLaterPinRequestFragment(){


    }

    /**
     * Both values are stored before onPinReceivedSuccessfully fires, so the subclass can read them
     * inside that callback. A second call overwrites any PIN and bundle that have not been read
     * yet.
     */
    public void setPinWithData(String pin,Bundle bundle){
        this.pin = pin;
        this.pinAssociatedData = bundle;
        onPinReceivedSuccessfully();

    }
    /**
     * Runs right after setPinWithData has stored the PIN and its bundle. Subclasses read them here
     * through getPin and getDataAssociatedWithPin.
     */
    public abstract void onPinReceivedSuccessfully();

    /**
     * Read-once: returns the stored PIN and clears it. A second call returns "" until
     * setPinWithData runs again.
     */
    public String getPin(){
        String pinAssociated = pin;
        pin="";
        return pinAssociated;
    }

    /* Returns the pin without clearing it */
    public String getOTP() {
        return pin;
    }

    /**
     * Read-once like getPin: returns the stored bundle and resets it to null, so a second call
     * returns null.
     */
    public Bundle getDataAssociatedWithPin(){
        Bundle associatedData = pinAssociatedData;
        pinAssociatedData = null;
        return associatedData;
    }

    public Bundle getDataAssociatedWithRequestedFragment(){
        return operator.getDataAssociatedWithRequestedFragment();
    }

    public Toolbar getToolbar(){
        return operator.getToolbar();
    }

    public void setTitleInToolbar(String title){
        operator.setTitleInToolbar(title);
    }

    public String getTitleInToolbar(){
        return operator.getToolbarTitle();
    }

    public void setTitleInToolbarOption(String title){
        operator.setActionTitleInToolbarOption(title);
    }
    /**
     * The listener is handed to the host, which owns the toolbar and decides when
     * onToolbarOptionClicked fires.
     */
    public void setListenerInToolbarOption(ToolbarOptionClickListener listener){
        operator.setToolbarClickListenerInActivity(listener);
    }

    /**
     * Both attach overloads cast the same host into operator, so it is set whichever one the
     * framework calls. A host that does not implement BaseTransactionWithLaterPinRequestOperations
     * makes the cast fail, and that failure surfaces as an IllegalStateException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            operator = (BaseTransactionWithLaterPinRequestOperations) context;
        } catch (Exception e) {
            throw new IllegalStateException("This fragment can only inflated from parent activity that implements PinRequesterListener interface");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            operator = (BaseTransactionWithLaterPinRequestOperations) activity;
        }catch(Exception e){
            System.out.println("error>>"+e.toString());
            throw new IllegalStateException("This fragment can only inflated from parent activity that implements PinRequesterListener interface");
        }
    }

    /**
     * Overrides the BaseFragment request so it goes to the host's cloneActivityForNewFragment.
     */
    @Override
    public void requestFragmentInNewActivity(int fragmentID, String fragmentTag, Bundle dataForRequestedActivity){
        this.operator.cloneActivityForNewFragment(fragmentID,fragmentTag,dataForRequestedActivity);
    }

    /**
     * The host receives the listener and dataForOwnActivity together with the request. When and
     * how the listener fires is up to the host.
     */
    public void requestFragmentInNewActivityAndListenForResult(int fragmentID,String fragmentTag,Bundle dataForRequestedFragment,Bundle dataForOwnActivity,ResultListener listener){
        this.operator.cloneActivityForNewFragmentAndListenForResult(fragmentID,fragmentTag,dataForRequestedFragment,dataForOwnActivity,listener);
    }

    public void requestNewActivityAndListenForResult(Class<?> activityName,Bundle data,ResultListener listener){
        this.operator.startRequestedActivityAndListenForResult(activityName,data,listener);
    }

    public void requestQRActivityAndListenForResult(Bundle data, ResultListener listener){
        this.operator.startQRActivityAndListenForResult(data,listener);
    }

    public void requestPinAndShowFragmentInNewActivity(int fragmentID, String fragmentTag, Bundle bundle )
    {
        this.operator.startPriorPinActivityWithFragment(fragmentID,fragmentTag,bundle);
    }
    public void finishAndSendDataToRequestingActivity(Bundle resultDataForRequestingFragment){
        this.operator.sendDataToCallerActivityAndFinish(resultDataForRequestingFragment);

    }
    /**
     * Starts the later-PIN flow by asking the host for a PIN with this bundle. The fragment
     * receives a PIN only through setPinWithData.
     */
    public void requestForPin(Bundle dataForPinOperation){
        this.operator.requestPinOnHostedActivity(dataForPinOperation);
    }

    /**
     * Shows the contact icon at the end of field; a touch released on it (measured from the field's
     * right edge) runs pick. The icon is set as the end drawable so
     * that a text field layout's prefix, set through the start drawable, keeps it.
     */
    public void showContactIcon(EditText field, Runnable pick){
        field.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.contact_ico, 0);
        field.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables is the right-side drawable, and the event's x is
            // measured from the field's left edge. With a 300px field and a 48px icon, a release
            // at x >= 252 counts as a tap on the icon.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() >= field.getWidth() - field.getCompoundDrawables()[2].getBounds().width()) {
                pick.run();
                // Consuming the release keeps the EditText from also handling it as a normal
                // touch.
                return true;
            }
            // Every other touch, including presses and moves on the icon, is left to normal
            // editing and focus handling.
            return false;
        });
    }

    public void showTransactionReviewAndPromptPinV2(TransactionReviewFragmentV2InfoViewModel transactionReviewInfo,Bundle otherData){
        this.operator.showTransactionReviewAndRequestForPinV2(transactionReviewInfo,otherData);
    }

    public void showTransactionReviewOnlyV2(TransactionReviewFragmentV2InfoViewModel transactionReviewInfo,Bundle otherData,TransactionReviewFragmentV2.TransactionReviewListener reviewListener){
        this.operator.showTransactionReviewOnlyForV2(transactionReviewInfo,otherData,reviewListener);
    }

    public void showTransactionReviewOnlyV3(TransactionReviewFragmentV2InfoViewModel transactionReviewInfo,Bundle otherData,TransactionReviewFragmentV3.TransactionReviewListener reviewListener){
        this.operator.showTransactionReviewOnlyForV3(transactionReviewInfo,otherData,reviewListener);
    }

    public void requestForPinV2(Bundle dataForPinOperation){
        this.operator.requestPinOnHostedActivity(dataForPinOperation);
    }

    public void showToProceedResult(String message,String title,int requestCode,Intent intent, Bundle dataForRequestCodePerformer,GenericTransactionCompleteModel model){
        this.operator.showPositiveResultWithButtonClick(message, title,requestCode, intent , dataForRequestCodePerformer,model);
    }

    public void showPositiveResult(String message , String title, GenericTransactionCompleteModel model){

        this.operator.showPositiveResultOnHostedActivity(message,title,model);
    }

    public void showPositiveResultOld(String message , String title, GenericTransactionCompleteModel model){

        this.operator.showPositiveResultOnHostedActivityOldData(message,title,model);
    }

    public void showPositiveResultFinish(String message,String buttonText, int forFinishOrRefresTab,boolean isTransationCheck){

        this.operator.showPositiveResultOnHostedActivityFinish(message,buttonText,forFinishOrRefresTab,isTransationCheck);
    }

    public void showPositiveResultButPreseveState(String message, String title){
        this.operator.showPositiveResultOnHostedActivityWhilePreservingState(message,title);
    }
    public void showNegativeResult(String message, String title){
        this.operator.showNegativeResultOnHostedActivity(message,title);
    }

    public void showNegativeResultOld(String message, String title){
        this.operator.showNegativeResultOnHostedActivityOld(message,title);
    }

    public void promptUserForOfflineTransaction(String message, String title){
        this.operator.promptOfflineTransactionOnHostedActivity(message,title);
    }
    protected void showGPSReceivingIcon(final boolean shouldAnimate,int tintColor){
        this.operator.showGPSIconInToolbar(shouldAnimate,tintColor);

    }

    public void setCustomBackButtonImplmentor(CustomBackButtonOperator customBackButtonImplmentor){
        this.operator.setCustomBackButtonOperatorInRoot(customBackButtonImplmentor);
    }

    /**
     * Each pop-up wrapper passes a fixed code to showResultAsPopUpOnHostedActivityV2: 0 here, then
     * 3, 1 and 4 below. The host decides what each code does, so these values have to stay in step
     * with the host.
     */
    public void showSuccessMessageAsPopUpV2(String message){
        this.operator.showResultAsPopUpOnHostedActivityV2(message,0);
    }

    public void showResetPinSuccessMessageAsPopUpV2(String message){
        this.operator.showResultAsPopUpOnHostedActivityV2(message,3);
    }

    public void showFailedMessageAsPopUpV2(String message){
        this.operator.showResultAsPopUpOnHostedActivityV2(message,1);
    }

    public void showFailedMessageAsPopUpV2AndFinish(String message){
        this.operator.showResultAsPopUpOnHostedActivityV2(message,4);
    }

    public void showOfflinePromptAsPopUpV2(String paymentID){
        this.operator.promptOfflineTransactionOnHostedActivityV2(paymentID);
    }


    /**
     * A non-BaseActivity host fails the cast, and that failure is rethrown as an
     * IllegalStateException. If the fragment is detached, getActivity() returns null, the cast
     * succeeds, and Objects.requireNonNull throws a NullPointerException instead. The fragment
     * always goes into transactionActivityFragmentContainer, so the host layout needs that view.
     */
    public void addFragmentToHostActivity(BaseFragment fragment, String fragmentTAg){
        BaseActivity activity;
        try {
            activity = (BaseActivity) getActivity();
        }catch(Exception e){
            throw new IllegalStateException("This fragment can only inflated from parent activity that extends from BaseActivity");
        }

        Objects.requireNonNull(activity).addFragmentToStack(R.id.transactionActivityFragmentContainer,fragment,fragmentTAg,true);
    }

    /**
     * Same as the two-argument overload, except that data is passed on to addFragmentToStack.
     */
    public void addFragmentToHostActivity(BaseFragment fragment, String fragmentTAg,Bundle data){
        BaseActivity activity;
        try {
            activity = (BaseActivity) getActivity();
        }catch(Exception e){
            throw new IllegalStateException("This fragment can only inflated from parent activity that extends from BaseActivity");
        }

        Objects.requireNonNull(activity).addFragmentToStack(R.id.transactionActivityFragmentContainer,fragment,fragmentTAg,true,data);
    }

    /**
     * Pops the top of the host's fragment stack, with the same cast and null checks as
     * addFragmentToHostActivity.
     */
    public void popExistingFragmentFromStackInHostActivity(){
        BaseActivity activity;
        try {
            activity = (BaseActivity) getActivity();
        }catch(Exception e){
            throw new IllegalStateException("This fragment can only inflated from parent activity that extends from BaseActivity");
        }
        Objects.requireNonNull(activity).popFragmentFromStack();
    }

    public void onTransactionReviewCompleted(Bundle dataForResult){
        this.operator.onTransactionReviewCompleted(dataForResult);
    }

    public void onNewTransactionReviewCompleted(Bundle dataForResult){
        this.operator.onNewTransactionReviewCompleted(dataForResult);
    }

    public void showTransactionCompleteScreen(TransactionCompleteViewModel transactionCompleteViewModel){
        this.operator.showPositiveResultOnTransactionCompleteScreenV2(transactionCompleteViewModel);
    }

    public void showTransactionCompleteScreenWithReviewData(TransactionCompleteViewModel transactionCompleteViewModel, List<TransactionReviewInfoItemViewModel> infoItems){
        this.operator.showPositiveResultOnTransactionCompleteScreenWithReviewDataV2(transactionCompleteViewModel,infoItems);
    }

    public void showGenericTransactionCompleteScreen(GenericTransactionCompleteModel transactionCompleteViewModel, List<TransactionReviewInfoItemViewModel> infoItems){
        this.operator.showPositiveResultOnTransactionComplete(transactionCompleteViewModel,infoItems);
    }

    /**
     * An empty receiverTag selects the activity-scoped default GenericViewModel. Any other tag
     * selects a separate instance keyed by that tag, so only observers that fetch with the same
     * key from the same activity see the value. For example, emitLiveData(x, "amount") reaches
     * observers of get("amount", GenericViewModel.class) but not those of the default instance. A
     * null tag throws at isEmpty.
     */
    protected void emitLiveData(Object object, String receiverTag) {
        GenericViewModel viewModel;
        if (receiverTag.isEmpty()) {
            viewModel = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
        } else {
            viewModel = ViewModelProviders.of(getActivity()).get(receiverTag, GenericViewModel.class);
        }
        viewModel.select(object);
    }

    /**
     * This reuses the toolbar's GPS icon view as an info icon. The view is shown only when showIcon
     * is true, and a toolbar without toolbarGPSIcon makes findViewById return null. When there is
     * no toolbar, nothing happens.
     */
    protected void setToolbarIconWithRespective(Constants.URLMODULE urlmodule, boolean showIcon){
        // getToolbar asks the host, so nothing below runs unless the host supplies a toolbar.
        Toolbar toolbar = this.getToolbar();
        if(toolbar != null){
            ImageView imageView =  toolbar.findViewById(R.id.toolbarGPSIcon);
            imageView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
            imageView.setImageDrawable(VectorDrawableCompat.create(getResources(),R.drawable.ic_info,null));
            imageView.setColorFilter(getResources().getColor(R.color.active_font_color), PorterDuff.Mode.SRC_IN);
            // The URL module is resolved only when the icon is clicked. Any key missing from the
            // UrlModuleHandler bundle becomes an empty-string extra rather than being left out.
            imageView.setOnClickListener(v-> {
                Intent intent=new Intent(getContext(), AdvancedWebActivity.class);
                Bundle data = UrlModuleHandler.getBundleData(urlmodule);
                intent.putExtra("webUrlKey", data.getString(UrlModuleHandler.MODULE_URL,""));
                intent.putExtra("Title", data.getString(UrlModuleHandler.TITLE,""));
                intent.putExtra("from", data.getString(UrlModuleHandler.FROM,""));
                intent.putExtra("Description", data.getString(UrlModuleHandler.DESCRIPTION,""));
                startActivity(intent);
            });
        }
    }

    /**
     * Contract the host activity has to implement, since onAttach casts the host to it. Members
     * with default bodies do nothing unless the host overrides them.
     */
    public interface BaseTransactionWithLaterPinRequestOperations{


        Bundle getDataAssociatedWithRequestedFragment();

        Toolbar getToolbar();

        void setTitleInToolbar(String title);

        String getToolbarTitle();

        void startPriorPinActivityWithFragment(int fragmentID,String fragmentTag,Bundle dataForRequestedActivity);

        void cloneActivityForNewFragment(int fragmentID, String fragmentTag, Bundle dataForRequestedFragment );

        void cloneActivityForNewFragmentAndListenForResult(int fragmentID, String fragmentTag, Bundle dataForRequestedFragment,Bundle dataForOwnActivity,ResultListener resultListener);

        void startRequestedActivityAndListenForResult(Class<?> activityName,Bundle data,ResultListener listener);

        void startQRActivityAndListenForResult(Bundle data,ResultListener listener);

        void broadcastIntentForResult(ResultListener listener,Intent intent,Bundle resultData);

        void sendDataToCallerActivityAndFinish(Bundle data);

        void requestPinOnHostedActivity(Bundle bundle);
        void requestPinOnHostedActivityV2(Bundle bundle);

        void showNegativeResultOnHostedActivity(String message, String title);

        /**
         * The default body makes this call a no-op on hosts that do not override it.
         */
        default void showNegativeResultOnHostedActivityOld(String message, String title){};

        void showPositiveResultOnHostedActivity(String message, String title, GenericTransactionCompleteModel model);

        default void showPositiveResultOnHostedActivityOldData(String message, String title, GenericTransactionCompleteModel model){};

        void showTransactionReviewAndRequestForPinV2(TransactionReviewFragmentV2InfoViewModel transactionReviewInfo,  Bundle otherData);

        void showTransactionReviewOnlyForV2(TransactionReviewFragmentV2InfoViewModel transactionReviewInfo,  Bundle otherData, TransactionReviewFragmentV2.TransactionReviewListener  reviewListener);

        default void showTransactionReviewOnlyForV3(TransactionReviewFragmentV2InfoViewModel transactionReviewInfo,  Bundle otherData, TransactionReviewFragmentV3.TransactionReviewListener  reviewListener){};

        void showPositiveResultWithButtonClick(String message, String title,  int forRequestCode,Intent intent , Bundle dataForRequestedActivity,GenericTransactionCompleteModel model);

        void showPositiveResultOnHostedActivityFinish(String message, String buttonText, int forFinishOrReferesh,boolean isTransationCheck);

        void showPositiveResultOnHostedActivityWhilePreservingState(String message, String title);

        void promptOfflineTransactionOnHostedActivity(String message, String title);

        void promptOfflineTransactionOnHostedActivityV2(String message);

        void showGPSIconInToolbar(final boolean shouldAnimate,int tintColor);

        void setActionTitleInToolbarOption(String title);

        void setToolbarClickListenerInActivity(BaseTransactionWithLaterPinRequestFragment.ToolbarOptionClickListener listener);

        void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator operator);

        void showResultAsPopUpOnHostedActivityV2(String message,int forFinishOrRefresTab);

        void onTransactionReviewCompleted(Bundle dataForResult);

        void onNewTransactionReviewCompleted(Bundle dataForResult);

        void showPositiveResultOnTransactionCompleteScreenV2(TransactionCompleteViewModel transactionCompleteViewModel);

        void showPositiveResultOnTransactionCompleteScreenWithReviewDataV2(TransactionCompleteViewModel transactionCompleteViewModel, List<TransactionReviewInfoItemViewModel> infoItems);

        default void showPositiveResultOnTransactionComplete(GenericTransactionCompleteModel model, List<TransactionReviewInfoItemViewModel> infoItems){};

    }




    /**
     * Implemented by the requesting fragment and handed to the host along with each navigation
     * request that listens for a result.
     */
    public interface ResultListener{

        void onGettingResultFromRequestedFragmentInNewActivity(Intent data,Bundle dataForRequestingFragmentToPerformOperation);

    }

}
