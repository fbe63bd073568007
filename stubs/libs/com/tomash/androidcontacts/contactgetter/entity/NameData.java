/*
 * Stand-in for tomash's AndroidContacts (com.tomash:androidcontacts), which no registry serves: it
 * reads the phone's contacts through ContactsContract. Only the members the app calls.
 */
package com.tomash.androidcontacts.contactgetter.entity;

/**
 * A contact's name.
 */
public class NameData {

    private String fullName = "";

    public String getFullName() {
        return fullName;
    }

    public NameData setFullName(String fullName) {
        this.fullName = fullName == null ? "" : fullName;
        return this;
    }
}
