/*
 * Receives the outcome of an SMS request made through IMESMSManager and reflects it on a
 * ResultFragment: it hides the progress bar, shows a pop-up, and on success closes the activity.
 * Each callback checks the fragment's isViewReady flag, and if the fragment is not resumed it
 * queues the same work in the fragment's UIStateHandler to run at the next onResume. It reads the
 * fragment's package-visible fields, so it has to stay in the same package.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import com.velvivan.imepaymerchant.views.components.imeSMSManager.IMESMSManager;
import com.velvivan.imepaymerchant.views.utils.Constants;

 class ResultFragmentSmsListener implements IMESMSManager.IMESMSListener {
    /**
     * Fragment whose UI every callback drives. getActivity is looked up only when the work
     * actually runs.
     */
    final ResultFragment fragment;

    ResultFragmentSmsListener(ResultFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(int statusCode){
        if(fragment.isViewReady){
            fragment.showProgressBar(false,"");
            fragment.showPopUpMessage( "Request sent successfully.");
            fragment.getActivity().finish();
        }else {
            fragment.uiStateHandler.enqueueUITask(()->{
                fragment.showProgressBar(false,"");
                fragment.showPopUpMessage("Request sent successfully.");
                fragment.getActivity().finish();
            });
        }
    }

    @Override
    public void onFailed(int statusCode,String errorMessage){
        if(fragment.isViewReady){
            fragment.showProgressBar(false,"");
            // This code carries a message meant to be shown to the user as is
            if(statusCode==Constants.SMS_OFFLINE_TRANSACTION_NOT_SUPPORTED_ERR_CODE){
                fragment.showPopUpMessage(errorMessage);
            }else {
                fragment.showPopUpMessage("Request could not be sent. Please try again.");
            }
        }else {
            // The queued branch makes the same status-code choice, but only once the task runs
            // after resume.
            fragment.uiStateHandler.enqueueUITask(()->{
                fragment.showProgressBar(false,"");
                if(statusCode==Constants.SMS_OFFLINE_TRANSACTION_NOT_SUPPORTED_ERR_CODE){
                    fragment.showPopUpMessage(errorMessage);
                }else {
                    fragment.showPopUpMessage("Request could not be sent. Please try again.");
                }
            });
        }
    }

    @Override
    public void onCancelled(){
        if(fragment.isViewReady){
            fragment.showProgressBar(false,"");
        }else{
            fragment.uiStateHandler.enqueueUITask(()->{
                fragment.showProgressBar(false,"");
            });
        }
    }

    @Override
    public void onRequiredPermission(){
        if(fragment.isViewReady){
            fragment.showProgressBar(false,"");
            fragment.showPopUpMessage("Please grant SMS permission inorder to perform offline transaction.");
            // new Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(()->{
                Activity activity=fragment.getActivity();
                if (activity != null && ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.SEND_SMS)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, 1);
                }
            },1500);
        }else {
            fragment.uiStateHandler.enqueueUITask(()->{
                fragment.showProgressBar(false,"");
                fragment.showPopUpMessage("Please grant SMS permission inorder to perform offline transaction.");
                new Handler().postDelayed(()->{
                    Activity activity=fragment.getActivity();
                    if (activity != null && ActivityCompat.checkSelfPermission(activity,
                            Manifest.permission.SEND_SMS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, 1);
                    }
                },1500);
            });
        }
    }
}
