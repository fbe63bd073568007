/*
 * Turns incoming Firebase Cloud Messaging pushes into Android notifications. onMessageReceived
 * first copies the data payload into a Bundle and lets CleverTap show its own pushes. For any
 * other message it asks handleNotificationType for a PendingIntent chosen by notification_type. It
 * then posts through sendNotification for notification payloads, or through
 * sendNotificationBackground for data payloads, which can add a Glide-loaded picture. Building an
 * intent for the notifications screen raises the shared "notificationCount" value in application
 * storage.
 */
package com.velvivan.imepaymerchant.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Date;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "Message Data Body: " + remoteMessage.getData().toString());

        PendingIntent pendingIntent = null;
        // Each data entry is copied as a string pair because CleverTap's helpers read a Bundle
        // rather than the RemoteMessage map.
        Bundle extras = new Bundle();

        if (remoteMessage != null && remoteMessage.getData().size() > 0) {
            try {
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }

                // getNotificationInfo inspects the extras to tell whether CleverTap sent the push;
                // if so, CleverTap builds and shows the notification itself, and the return keeps
                // this service from posting a second one.
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    CleverTapAPI.createNotification(getApplicationContext(), extras);
                    return;
                }

            } catch (Throwable t) {
                Log.d("MYFCMLIST", "Error parsing FCM message", t);
            }
        }

        // A notification payload takes priority: title and body come from it, and data keys such
        // as image_url are not read on this path.
        if (remoteMessage.getNotification() != null) {

            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().toString());
            String body = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();

            // The empty type string falls to the switch's default case, so this path always opens
            // the notifications screen and bumps the unread counter; the empty image URL is not
            // used there.
            pendingIntent = handleNotificationType("", title, body, "");
            if (pendingIntent != null) {
                sendNotification(body, title, pendingIntent);
            }

        } else if (remoteMessage.getData() != null) {
            Log.d(TAG, "Message Data Body: " + remoteMessage.getData().toString());

            String body = remoteMessage.getData().get("body");
            String title = remoteMessage.getData().get("title");
            String type = remoteMessage.getData().get("notification_type");
            String imageUrl = remoteMessage.getData().get("image_url");

            pendingIntent = handleNotificationType(type, title, body, imageUrl);
            if (pendingIntent != null) {
                // Only a null or "1" type loses its picture. Type "2" and unknown types keep
                // image_url, so type "7" with a URL opens the notifications screen yet still shows
                // the big picture.
                if (type == null || type.equalsIgnoreCase("1"))
                    imageUrl = null;
                sendNotificationBackground(body, title, imageUrl, pendingIntent);
            }
        }
    }

    /**
     * Type "2" opens AgentHomeActivity with the title, body and image URL as extras. "1", any
     * other string and null open TransactionWithLaterPinRequestActivity on the notifications
     * fragment and increment the unread counter. Each result is an activity PendingIntent with
     * request code 0.
     */
    private PendingIntent handleNotificationType(String type, String title, String body,
                                                 String imageUrl) {

        Intent intent;
        // A switch on a null String throws NullPointerException, so null is handled in the else
        // branch instead of reaching the default case.
        if (type != null) {
            switch (type) {
                case "1":
                default:
                    intent = new Intent(MyFirebaseMessagingService.this, TransactionWithLaterPinRequestActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fragmentId", R.layout.fragment_notification);
                    intent.putExtra("fragmentTitle", "Notifications");
                    updateCounterForUnreadNotification();
                    break;

                case "2":
                    intent = new Intent(MyFirebaseMessagingService.this, AgentHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("hasRecievedNotifiction", true);
                    intent.putExtra("notificationTitle", title);
                    intent.putExtra("notificationBody", body);
                    intent.putExtra("notificationImageUrl", imageUrl);
                    break;
            }
        } else {
            // Same target as the default case, but only FLAG_ACTIVITY_SINGLE_TOP is added, so
            // activities above an existing instance are not cleared.
            intent = new Intent(MyFirebaseMessagingService.this, TransactionWithLaterPinRequestActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("fragmentId", R.layout.fragment_notification);
            intent.putExtra("fragmentTitle", "Notifications");
            updateCounterForUnreadNotification();
        }
        // PendingIntents match by Intent.filterEquals, which ignores extras. A timestamp action
        // keeps each push from matching an earlier one, so FLAG_UPDATE_CURRENT does not overwrite
        // the extras of an earlier notification.
        intent.setAction(Long.toString(System.currentTimeMillis()));

        return PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Read, increment, write: a stored 3 becomes 4, a missing key starts from 0 and becomes 1, and
     * apply() saves asynchronously.
     */
    private void updateCounterForUnreadNotification() {

        int badgeCount = IMEPAYApplication.getStorage().getInt("notificationCount", 0);
        IMEPAYApplication.getStorage().edit().putInt("notificationCount", ++badgeCount).apply();
    }

    private void sendNotification(String messageBody, String title, PendingIntent pendingIntent) {

        NotificationCompat.Builder notificationBuilder;
        // The channel-less constructor serves releases before Android O; from O onward the
        // notification is built for the "channel_all" channel id.
        if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(this);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, "channel_all");
        }

        if (Utils.getCurrentAPILevel() >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            notificationBuilder.setSmallIcon(R.mipmap.notification_icon_above_lollipop);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        notificationBuilder.setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);


        Notification builtNotification = notificationBuilder.build();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Seconds since the epoch, reduced modulo Integer.MAX_VALUE to fit an int. For example,
        // 5,000,999 ms gives ID 5,000, so two pushes in the same second share an ID and the later
        // one replaces the earlier.
        int notificationID = (int) (((new Date().getTime()) / 1000L) % Integer.MAX_VALUE);
        if (notificationManager != null) {
            notificationManager.notify(notificationID, builtNotification);
        }
    }

    /**
     * Posts the text notification and, when imageUrl is non-null, reposts it as a picture from
     * Glide's callback. The builder, manager and ID are final so the anonymous target can use
     * them, and every post shares notificationID so each one replaces the last.
     */
    private void sendNotificationBackground(final String messageBody, final String title,
                                            final String imageUrl, PendingIntent pendingIntent) {

        final NotificationCompat.Builder notificationBuilder;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(this);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, "channel_all");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            System.out.println("Notification ID == If");
            notificationBuilder.setSmallIcon(R.mipmap.notification_icon_small);
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        } else {
            System.out.println("Notification ID == Else");
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        }

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        final int notificationID = (int) (((new Date().getTime()) / 1000L) % Integer.MAX_VALUE);
        System.out.println("Notification ID == " + notificationID);

        notificationBuilder.setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);


        try {
            if (imageUrl != null) {
                // The target's callbacks post under the same ID as the finally block, so whichever
                // post runs last decides whether the picture or the text version stays visible.
                Glide.with(this)
                        .asBitmap()
                        .load(imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (notificationBuilder != null && resource != null) {
                                    // Swaps the BigTextStyle for BigPictureStyle and moves the
                                    // body into the summary line; bigLargeIcon(null) keeps the
                                    // large icon out of the expanded view.
                                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                            .bigPicture(resource)
                                            .setSummaryText(messageBody).bigLargeIcon(null));
                                }

                                Notification builtNotification = notificationBuilder.build();
                                if (notificationManager != null) {
                                    notificationManager.notify(notificationID, builtNotification);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // When the download fails, the text-only builder is posted again
                                // under the same ID, leaving the text notification in place.
                                super.onLoadFailed(errorDrawable);

                                Notification builtNotification = notificationBuilder.build();
                                if (notificationManager != null) {
                                    notificationManager.notify(notificationID, builtNotification);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            // the text-only notification is still posted below
        } finally {

            // With a null imageUrl this is the only post; when a URL is given, it shows the text
            // version under the ID that the Glide callbacks reuse.
            Notification builtNotification = notificationBuilder.build();
            if (notificationManager != null) {
                notificationManager.notify(notificationID, builtNotification);
            }
        }
    }
}
