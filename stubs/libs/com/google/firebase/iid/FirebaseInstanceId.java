/*
 * Stand-in for Firebase Instance ID (part of Firebase Cloud Messaging, an outside push service that needs the app's
 * Firebase project and Google's servers): no push token is issued, as on a device that has not registered yet.
 */
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
