/*
 * Sends one text SMS per sendSms call and reports the outcome through IMESMSListener. Below API
 * 22, or when no active subscription is listed, the message goes through the default SmsManager,
 * and the one-subscription case also ends there. With two or more subscriptions it shows
 * IMESimPromptDialog with the first two carrier names and sends once a SIM is chosen. sendSms
 * stores the number, body, listener, pending intents and a fresh id in fields that
 * performSendSmsTransaction reads later, so a second call before a SIM is picked replaces the
 * first call's values. Each send registers its own receiver for an action suffixed with its id, so
 * that receiver only hears its own sent result.
 */
package com.velvivan.imepaymerchant.views.components.imeSMSManager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.fragment.app.FragmentManager;

import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IMESMSManager {

    private static final String SENT = "SMS_SENT";
    private static final String DELIVERED = "SMS_DELIVERED";
    private static final String EXTRA_NUMBER = "number";

    /**
     * Both are rebuilt on each sendSms call, and sentPI is the one whose broadcast the per-send
     * receiver listens for.
     */
    private PendingIntent sentPI, delieverdPI;
    private final Context context;
    /**
     * Subscription ids and carrier names sit at matching indices. Each multi-SIM call inserts at
     * the front, so indices 0 and 1 hold the current call's SIMs while older entries shift back.
     */
    private ArrayList<Integer> carriersICC;
    private ArrayList<String> carriersNAME;
    /**
     * Holds every id this instance has handed out, and entries are never removed.
     */
    private List<Integer> smsIdList;

    private IMESMSListener listener;
    private int mySmsId;
    private String destinationNumber, messageBody;
    private List<SubscriptionInfo> subInfoList;
    private FragmentManager fragmentManager;

    public IMESMSManager(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        init();
    }

    private void init() {
        carriersICC = new ArrayList<>();
        carriersNAME = new ArrayList<>();
        subInfoList = new ArrayList<>();
        smsIdList = new ArrayList<>();
    }

    public void sendSms(String destinationNumber, String messageBody, IMESMSListener listener) {
        this.listener = listener;
        this.destinationNumber = destinationNumber;
        this.messageBody = messageBody;

        // Pick an SMS id in 1..2999 that has not been used yet
        Random rand = new Random();
        int r = rand.nextInt(2999) + 1;
        while (smsIdList.indexOf(r) >= 0) {
            r = rand.nextInt(2999) + 1;
        }

        mySmsId = r;
        smsIdList.add(mySmsId);

        // The id suffix, e.g. SMS_SENT1234, makes the sent action unique per send, so the receiver
        // registered for it ignores other sends' results; the delivered action carries the number
        // but no id.
        Intent sentIntent = new Intent(SENT + mySmsId);
        sentIntent.putExtra(EXTRA_NUMBER, destinationNumber);
        Intent deliveredIntent = new Intent(DELIVERED);
        deliveredIntent.putExtra(EXTRA_NUMBER, destinationNumber);

        // The request code is the sum of the two lengths, e.g. a 10-digit number and a
        // 20-character body give 30. FLAG_ONE_SHOT lets each PendingIntent fire once.
        sentPI = PendingIntent.getBroadcast(context, destinationNumber.length() + messageBody.length(), sentIntent, PendingIntent.FLAG_ONE_SHOT);
        delieverdPI = PendingIntent.getBroadcast(context, destinationNumber.length() + messageBody.length(), deliveredIntent, PendingIntent.FLAG_ONE_SHOT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            subInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            // getActiveSubscriptionInfoList can return null, so both null and empty fall back to
            // the default manager with an empty list.
            if (subInfoList == null || subInfoList.isEmpty()) {
                subInfoList = new ArrayList<>();
                sendSmsForOldPhones();
            } else if (subInfoList.size() == 1) {
                carriersICC.add(0, subInfoList.get(0).getSubscriptionId());
                carriersNAME.add(0, subInfoList.get(0).getCarrierName().toString());
                sendSMSFromSelectedSim(0);
            } else {
                carriersICC.add(0, subInfoList.get(0).getSubscriptionId());
                carriersICC.add(1, subInfoList.get(1).getSubscriptionId());
                carriersNAME.add(0, subInfoList.get(0).getCarrierName().toString());
                carriersNAME.add(1, subInfoList.get(1).getCarrierName().toString());

                // The select callback sends from the chosen SIM and then dismisses the dialog,
                // while cancelling the dialog reports onCancelled and sends nothing.
                final IMESimPromptDialog dialogFragment = new IMESimPromptDialog();
                dialogFragment.setSimTitle(carriersNAME.get(0), carriersNAME.get(1));
                dialogFragment.setCancelable(true);
                dialogFragment.setSimSelectListener(simIndex -> {
                    sendSMSFromSelectedSim(simIndex);
                    dialogFragment.dismiss();
                });

                dialogFragment.setOnCancelCallback(() -> {
                    if (listener != null) {
                        listener.onCancelled();
                    }
                });

                dialogFragment.show(fragmentManager, "IMESimPromptDialog");
            }
        } else {
            sendSmsForOldPhones();
        }
    }

    /**
     * Only the multi-SIM path, where subInfoList holds more than one entry, takes a
     * per-subscription manager from carriersICC; every other case, including a single
     * subscription, uses the default manager.
     */
    private void sendSMSFromSelectedSim(int simIndex) {
        if (subInfoList.size() > 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                performSendSmsTransaction(SmsManager.getSmsManagerForSubscriptionId(carriersICC.get(simIndex)));
            } else {
                performSendSmsTransaction(SmsManager.getDefault());
            }
        } else {
            performSendSmsTransaction(SmsManager.getDefault());
        }
    }

    private void performSendSmsTransaction(SmsManager smsMan) {
        // The id is copied into a final local so the filter below and the receiver use the same id
        // even if a later sendSms changes mySmsId.
        final int smsId = mySmsId;
        // A new receiver is created per send. It unregisters itself once its result arrives.
        BroadcastReceiver sentBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Unregistering on the first result keeps each receiver single-use and stops
                // receivers piling up across sends.
                context.unregisterReceiver(this);
                // The platform sets this code when sentPI fires. RESULT_OK means the message left
                // the device, the listed SmsManager errors map to short texts, and any other code
                // reports "Error".
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        if (listener != null) {
                            // smsId is captured when the receiver is created, so it holds the id of
                            // this send.
                            listener.onSuccess(smsId);
                        }
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        if (listener != null) {
                            listener.onFailed(smsId, "Radio off");
                        }
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        if (listener != null) {
                            listener.onFailed(smsId, "Null PDU");
                        }
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        if (listener != null) {
                            listener.onFailed(smsId, "No service");
                        }
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        if (listener != null) {
                            listener.onFailed(smsId, "Generic failure");
                        }
                        break;
                    default:
                        if (listener != null) {
                            listener.onFailed(smsId, "Error");
                        }
                        break;
                }
            }
        };
        // The receiver is registered before sending so the sent broadcast cannot arrive while
        // nothing is listening.
        context.registerReceiver(sentBroadcast, new IntentFilter(SENT + smsId));
        try {
            smsMan.sendTextMessage(destinationNumber, null, messageBody, sentPI, delieverdPI);
        } catch (Exception e) {
            // No sent broadcast follows a send that threw, so the receiver is removed here.
            context.unregisterReceiver(sentBroadcast);
            if (e instanceof SecurityException) {
                // A SecurityException, such as when the SEND_SMS permission is missing, gets its
                // own callback so the caller can ask for the permission.
                listener.onRequiredPermission();
            } else {
                // This code marks a send that never started, so no generated id applies.
                listener.onFailed(Constants.SMS_OFFLINE_TRANSACTION_NOT_SUPPORTED_ERR_CODE, "Offline transaction is not supported for this device. Please contact Northwind Wallet Customer Support. Phone no: 015550100");
            }
        }
    }

    /**
     * Used below API 22 and when no active subscription is listed.
     */
    private void sendSmsForOldPhones() {
        performSendSmsTransaction(SmsManager.getDefault());
    }

    /**
     * onSuccess and onFailed carry the send's generated id, or the offline error constant when
     * sending threw. onCancelled comes only from cancelling the SIM prompt.
     */
    public interface IMESMSListener {
        void onSuccess(int msgId);

        void onFailed(int msgId, String error);

        void onRequiredPermission();

        void onCancelled();
    }
}
