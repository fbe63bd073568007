/*
 * Stand-in for the CleverTap SDK's inbox message content (see CleverTapAPI's stand-in).
 */
package com.clevertap.android.sdk.inbox;

public class CTInboxMessageContent {

    private final String title;
    private final String message;
    private final String media;
    private final String actionUrl;

    public CTInboxMessageContent(String title, String message, String media, String actionUrl) {
        this.title = title;
        this.message = message;
        this.media = media;
        this.actionUrl = actionUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getMedia() {
        return media;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
