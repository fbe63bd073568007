/*
 * Stand-in for tomash's AndroidContacts (com.tomash:androidcontacts), which no registry serves: it
 * reads the phone's contacts through ContactsContract. Only the members the app calls.
 */
package com.tomash.androidcontacts.contactgetter.main;

import android.provider.ContactsContract;

/**
 * The order contacts are read in.
 */
public enum Sorting {
    BY_DISPLAY_NAME_ASC(ContactsContract.Contacts.DISPLAY_NAME + " ASC");

    private final String sorting;

    Sorting(String sorting) {
        this.sorting = sorting;
    }

    public String getSorting() {
        return sorting;
    }
}
