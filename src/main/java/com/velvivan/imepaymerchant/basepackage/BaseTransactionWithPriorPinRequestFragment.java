/*
 * Serves as the base for transaction fragments that already hold the PIN when they open. onCreate
 * reads the PIN from the "walletPin" argument, and getPin hands it out once. The host activity,
 * cast in onAttach, provides its request bundle, the toolbar title, error display and new-activity
 * requests. It also passes new intents through deliverNewIntentRecieved to the subclass's
 * onNewIntentRecieved.
 */
package com.velvivan.imepaymerchant.basepackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velvivan.imepaymerchant.appInterfaces.CustomBackButtonOperator;

public abstract class BaseTransactionWithPriorPinRequestFragment extends BaseFragment {

    /**
     * Stays "" if the fragment has no arguments. If arguments exist but lack "walletPin",
     * Bundle.getString returns null and this becomes null.
     */
    private String pin="";
    private BaseTransactionWithPriorPinRequestOperations pinRequestOperator;


    public BaseTransactionWithPriorPinRequestFragment(){

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null)
            this.pin = getArguments().getString("walletPin");
    }

    /**
     * Both attach overloads perform the same cast, so the operator is set whichever one is called.
     * A host that does not implement the interface causes an IllegalStateException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            pinRequestOperator = (BaseTransactionWithPriorPinRequestOperations) context;
        } catch (Exception e) {
            throw new IllegalStateException("This fragment can only inflated from parent activity that implements BaseTransactionWithPriorPinRequestOperations interface");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            pinRequestOperator = (BaseTransactionWithPriorPinRequestOperations) activity;
        }catch(Exception e){
            throw new IllegalStateException("This fragment can only inflated from parent activity that implements BaseTransactionWithPriorPinRequestOperations interface");
        }
    }

    public Bundle getDataAssociatedWithRequestedFragment(){
        return pinRequestOperator.getDataAssociatedWithRequestedFragment();
    }



    public void setTitleInToolbar(String toolbarTitle){
        this.pinRequestOperator.setTitleInToolbar(toolbarTitle);
    }

    public void showNegativeResult(String message, String title){
        this.pinRequestOperator.showNegativeResultOnHostedActivity(message,title);
    }
    /**
     * Read-once: clears the PIN after returning it, so later calls return "".
     */
    public String getPin(){

        String pinCode = pin;
        pin="";
        return pinCode;
    }


    /**
     * Public entry point the host can call. It passes the intent straight to the subclass's
     * onNewIntentRecieved.
     */
    public void deliverNewIntentRecieved(Intent intent){
        this.onNewIntentRecieved(intent);

    }

    public void requestFragmentInNewActivityAndListenForResult(int fragmentID,String fragmentTag,Bundle dataForRequestedFragment,Bundle dataForOwnActivity,ResultListener listener){
        this.pinRequestOperator.cloneActivityForNewFragmentAndListenForResult(fragmentID,fragmentTag,dataForRequestedFragment,dataForOwnActivity,listener);
    }

    protected abstract void onNewIntentRecieved(Intent intent);

    public interface BaseTransactionWithPriorPinRequestOperations{

        Bundle getDataAssociatedWithRequestedFragment();

        void setTitleInToolbar(String toolbarTitle);

        void showNegativeResultOnHostedActivity(String message, String title);

        void requestPinOnHostedActivity(Bundle bundle);

        void cloneActivityForNewFragmentAndListenForResult(int fragmentID,String fragmentTag,Bundle dataForRequestedFragment, Bundle dataForOwnActivity,ResultListener listener);

        void setCustomBackButtonOperatorInRoot(CustomBackButtonOperator operator);
    }


    public interface ResultListener{

        void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle dataForRequestingFragmentToPerformOperation);

    }



}
