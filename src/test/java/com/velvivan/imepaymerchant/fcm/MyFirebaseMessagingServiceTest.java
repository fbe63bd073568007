/*
 * Delivers data-only push messages to a freshly created MyFirebaseMessagingService. The tests
 * check the notification it posts and the intent that tapping it would start. Type "1" must open
 * TransactionWithLaterPinRequestActivity on the notification layout and raise the stored unread
 * count by one. Type "2" must open AgentHomeActivity, which shows the title and body in a dialog
 * that OK dismisses.
 */
package com.velvivan.imepaymerchant.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Reads the newest notification from the shadow NotificationManager and asserts its title and
     * text. It returns the intent saved in its contentIntent, which is what a tap would start, and
     * it throws if nothing was posted.
     */
    private static Intent push(String type, String title, String body) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        data.putString("notification_type", type);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification last = shown.get(shown.size() - 1);
        assertEquals(title, shadowOf(last).getContentTitle().toString());
        assertEquals(body, shadowOf(last).getContentText().toString());
        return shadowOf(last.contentIntent).getSavedIntent();
    }

    /** A push message shows a notification; type "1" opens the messages and counts as unread. */
    @Test
    public void pushMessageShowsANotificationThatOpensTheMessages() {
        // The count is read before the push so the check holds whatever earlier tests left stored.
        int unread = IMEPAYApplication.getStorage().getInt("notificationCount", 0);
        Intent tap = push("1", "Offer", "Cash in today and earn double points.");
        assertEquals(TransactionWithLaterPinRequestActivity.class.getName(), tap.getComponent().getClassName());
        // The default of -1 makes a missing fragmentId extra fail the assertion.
        assertEquals(R.layout.fragment_notification, tap.getIntExtra("fragmentId", -1));
        assertEquals(unread + 1, IMEPAYApplication.getStorage().getInt("notificationCount", 0));
    }

    /** Type "2": the notification tapped opens the home screen with the message in a pop-up, which OK closes. */
    @Test
    public void typeTwoOpensTheHomeWithThePopUp() {
        Intent tap = push("2", "Notice", "The system will be down at midnight.");
        assertEquals(AgentHomeActivity.class.getName(), tap.getComponent().getClassName());
        // Starts the tapped intent as the system would, then lets pending work run so the pop-up
        // appears.
        Activity home = AppTestSupport.launch(tap);
        AppTestSupport.settle();
        Dialog popUp = ShadowDialog.getLatestDialog();
        List<String> shown = AppTestSupport.texts(popUp.getWindow().getDecorView());
        // The shown texts become the failure message, so a mismatch shows what the dialog held.
        assertTrue(shown.toString(), shown.contains("Notice") && shown.contains("The system will be down at midnight."));
        LoginSteps.tap(home, "OK");
        assertFalse(popUp.isShowing());
    }
}
