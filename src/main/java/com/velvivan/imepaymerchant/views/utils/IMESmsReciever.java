package com.velvivan.imepaymerchant.views.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.app.NotificationCompat;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.activity.TransactionWithPriorPinRequestActivity;

/**
 * Keeps only the context from the latest onReceive call. showNotification reads this field, so it
 * needs onReceive to have run at least once on this instance.
 */
public class IMESmsReciever extends BroadcastReceiver {
    private Context context;
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private static final String EXTRA_NUMBER = "number";
    private Bundle bundle;

    /**
     * Only keeps the context; incoming messages are not processed.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
    }

    /**
     * Build an SMS message from a raw PDU.
     *
     * @param object the raw PDU
     * @param bundle extras holding the PDU format
     * @return the parsed sms message.
     */
    private SmsMessage getIncomingMessage(Object object, Bundle bundle) {
        SmsMessage currentSMS;
        // From API 23 (M) on, a PDU is parsed with the "format" extra taken from the same
        // broadcast bundle. Lower levels use the one-argument overload, which takes no format.
        if (Utils.getCurrentAPILevel() >= Build.VERSION_CODES.M) {
            String format = bundle.getString("format");
            // The cast assumes the bundle's PDU entries are byte arrays. Any other type throws
            // ClassCastException here.
            currentSMS = SmsMessage.createFromPdu((byte[]) object, format);
        } else {
            currentSMS = SmsMessage.createFromPdu((byte[]) object);
        }
        return currentSMS;
    }

    /**
     * Show push notification with sending message status.
     *
     * @param message the message
     */
    private void showNotification(String message) {
        Intent intent = new Intent(this.context, TransactionWithPriorPinRequestActivity.class);
        // Bring up the notification fragment.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fragmentId", R.layout.fragment_notification);
        intent.putExtra("fragmentTitle", "Notifications");
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent. Its
        // extras are replaced by the latest fragmentId and fragmentTitle.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder;
        if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this.context);
        } else {
            builder = new NotificationCompat.Builder(this.context, "channel_all");
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("IME Pay")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // The fixed id 0 given to notify below means each new message replaces the one already
        // shown, so only one of these notifications is visible at a time.
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification ID allows you to update the notification later on.
        notificationManager.notify(0, notification);
    }

    /**
     * Get the message for an SMS delivery status.
     * @param deliverCode the delivery status
     * @return correspond message with sending message status.
     */
    String translateDeliveryStatus(int deliverCode) {
        // Matches the Telephony.Sms status constants. Any other value, including one the platform
        // may add later, gets the generic network-failure text.
        switch (deliverCode) {
            case Telephony.Sms.STATUS_NONE:
                return "No response from your cellular service provider.";
            case Telephony.Sms.STATUS_COMPLETE:
                return "Your transaction request submitted successfully";
            case Telephony.Sms.STATUS_PENDING:
                return "Your transaction request is pending to be sent.";
            case Telephony.Sms.STATUS_FAILED:
                return "Your transaction request submitted failed.";
            default:
                return "Failed to sent your transaction request. Please check your cellular network.";
        }
    }
}
