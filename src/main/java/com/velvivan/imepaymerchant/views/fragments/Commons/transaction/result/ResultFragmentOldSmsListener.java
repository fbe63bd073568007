/*
 * Relays the outcome of an IMESMSManager send to a ResultFragmentOld: each callback hides the
 * progress bar, most show a pop-up, and success also finishes the activity. Every callback checks
 * the fragment's isViewReady flag and either does its UI work at once or wraps the same work in a
 * task queued on the fragment's uiStateHandler, which the fragment runs in onResume and drops in
 * onDestroy. Both branches of each method must be kept in step when the messages or actions
 * change.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import com.velvivan.imepaymerchant.views.components.imeSMSManager.IMESMSManager;
import com.velvivan.imepaymerchant.views.utils.Constants;

class ResultFragmentOldSmsListener implements IMESMSManager.IMESMSListener {

    /**
     * The fragment whose package-visible isViewReady and uiStateHandler fields are read here.
     */
    final ResultFragmentOld fragment;

    ResultFragmentOldSmsListener(ResultFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int responseCode) {
        if (fragment.isViewReady) {
            fragment.showProgressBar(false, "");
            fragment.showPopUpMessage("Request sent successfully.");
            fragment.getActivity().finish();
        } else {
            fragment.uiStateHandler.enqueueUITask(() -> {
                fragment.showProgressBar(false, "");
                fragment.showPopUpMessage("Request sent successfully.");
                fragment.getActivity().finish();
            });
        }
    }

    @Override
    public void onFailed(int imeSMSResponseCode, String response) {
        if (fragment.isViewReady) {
            fragment.showProgressBar(false, "");
            // For the offline-not-supported code the response text is shown as is; any other code gets the generic
            // message.
            if (imeSMSResponseCode == Constants.SMS_OFFLINE_TRANSACTION_NOT_SUPPORTED_ERR_CODE)
                fragment.showPopUpMessage(response);
            else
                fragment.showPopUpMessage("Request could not be sent. Please try again.");
        } else {
            // Same decision as the immediate branch, deferred until the fragment resumes;
            // imeSMSResponseCode and response are captured by the lambda.
            fragment.uiStateHandler.enqueueUITask(() -> {
                fragment.showProgressBar(false, "");
                if (imeSMSResponseCode == Constants.SMS_OFFLINE_TRANSACTION_NOT_SUPPORTED_ERR_CODE)
                    fragment.showPopUpMessage(response);
                else
                    fragment.showPopUpMessage("Request could not be sent. Please try again.");
            });
        }
    }

    @Override
    public void onCancelled() {
        if (fragment.isViewReady) {
            fragment.showProgressBar(false, "");
        } else {
            fragment.uiStateHandler.enqueueUITask(() -> {
                fragment.showProgressBar(false, "");
            });
        }
    }

    @Override
    public void onRequiredPermission() {
        if (fragment.isViewReady) {
            //first request sms permission and then ask client to try again
            fragment.showProgressBar(false, "");
            fragment.showPopUpMessage("Please grant SMS permission inorder to perform offline transaction.");
            // The permission request waits 1500 ms after the pop-up; the fragment may be detached
            // by then, hence the getActivity() null check, and the request is skipped if SEND_SMS
            // was granted meanwhile.
            new Handler().postDelayed(() -> {

                if (fragment.getActivity() != null && ActivityCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.SEND_SMS}, 1);
                }

            }, 1500);
        } else {
            fragment.uiStateHandler.enqueueUITask(() -> {
                //first request sms permission and then ask client to try again
                fragment.showProgressBar(false, "");
                fragment.showPopUpMessage("Please grant SMS permission inorder to perform offline transaction.");
                // When deferred, the 1500 ms delay starts only once the queued task runs on
                // resume, not when the callback arrived.
                new Handler().postDelayed(() -> {

                    if (fragment.getActivity() != null && ActivityCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.SEND_SMS}, 1);
                    }

                }, 1500);
            });
        }
    }
}
