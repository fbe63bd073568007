/*
 * Stand-in for tomash's AndroidContacts (com.tomash:androidcontacts), which no registry serves: it
 * reads the phone's contacts through ContactsContract. Only the members the app calls.
 */
package com.tomash.androidcontacts.contactgetter.entity;

/**
 * One phone number of a contact, as stored.
 */
public class PhoneNumber {

    private final String mainData;

    public PhoneNumber(String mainData) {
        this.mainData = mainData == null ? "" : mainData;
    }

    public String getMainData() {
        return mainData;
    }
}
