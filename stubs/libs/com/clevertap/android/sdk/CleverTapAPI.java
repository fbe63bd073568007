/*
 * Stand-in for the CleverTap SDK's CleverTapAPI (an outside analytics, engagement and push service): the served SDK
 * needs the app's CleverTap account and sends to CleverTap's servers. This plain stand-in keeps the events and
 * profile it is given in memory, holds an app inbox that starts empty, and shows no CleverTap pushes.
 */
package com.clevertap.android.sdk;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.inbox.CTInboxMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleverTapAPI {

    /** What the SDK tells of a push: whether it came from CleverTap. This stand-in sends none. */
    public static class NotificationInfo {
        public final boolean fromCleverTap;

        NotificationInfo(boolean fromCleverTap) {
            this.fromCleverTap = fromCleverTap;
        }
    }

    private static CleverTapAPI instance;

    private final List<String> events = new ArrayList<>();
    private final Map<String, Object> profile = new HashMap<>();
    private final ArrayList<CTInboxMessage> inbox = new ArrayList<>();
    private CTInboxListener inboxListener;

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) instance = new CleverTapAPI();
        return instance;
    }

    public static NotificationInfo getNotificationInfo(Bundle extras) {
        return new NotificationInfo(false);
    }

    public static void createNotification(Context context, Bundle extras) {
    }

    public synchronized void pushEvent(String eventName, Map<String, Object> eventActions) {
        events.add(eventName);
    }

    public synchronized void onUserLogin(Map<String, Object> profile) {
        this.profile.putAll(profile);
    }

    public void setCTNotificationInboxListener(CTInboxListener listener) {
        inboxListener = listener;
    }

    public void initializeInbox() {
        if (inboxListener != null) inboxListener.inboxDidInitialize();
    }

    public ArrayList<CTInboxMessage> getAllInboxMessages() {
        return new ArrayList<>(inbox);
    }
}
