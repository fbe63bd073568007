/*
 * Stand-in for the CleverTap SDK's inbox listener (see CleverTapAPI's stand-in).
 */
package com.clevertap.android.sdk;

public interface CTInboxListener {
    void inboxDidInitialize();

    void inboxMessagesDidUpdate();
}
