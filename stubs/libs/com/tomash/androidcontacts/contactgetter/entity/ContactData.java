/*
 * Stand-in for tomash's AndroidContacts (com.tomash:androidcontacts), which no registry serves: it
 * reads the phone's contacts through ContactsContract. Only the members the app calls.
 */
package com.tomash.androidcontacts.contactgetter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact: its name and phone numbers. Apps may extend it (ContactsGetterBuilder.buildList
 * creates the subclass through its no-argument constructor).
 */
public class ContactData {

    private NameData nameData = new NameData();
    private List<PhoneNumber> phoneList = new ArrayList<>();

    public NameData getNameData() {
        return nameData;
    }

    public List<PhoneNumber> getPhoneList() {
        return phoneList;
    }

    /**
     * Used by the contacts reader to fill a contact.
     */
    public static void fill(ContactData contact, String displayName, List<PhoneNumber> phones) {
        contact.nameData = new NameData().setFullName(displayName);
        contact.phoneList = phones;
    }
}
