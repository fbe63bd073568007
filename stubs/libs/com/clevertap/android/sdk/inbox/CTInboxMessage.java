/*
 * Stand-in for the CleverTap SDK's app inbox message (see CleverTapAPI's stand-in): a date and its contents.
 */
package com.clevertap.android.sdk.inbox;

import java.util.ArrayList;

public class CTInboxMessage {

    private final long date;
    private final ArrayList<CTInboxMessageContent> contents;

    public CTInboxMessage(long date, ArrayList<CTInboxMessageContent> contents) {
        this.date = date;
        this.contents = contents;
    }

    public long getDate() {
        return date;
    }

    public ArrayList<CTInboxMessageContent> getInboxMessageContents() {
        return contents;
    }
}
