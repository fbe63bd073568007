/*
 * Stand-in for tomash's AndroidContacts (com.tomash:androidcontacts), which no registry serves: it
 * reads the phone's contacts through ContactsContract. Only the members the app calls.
 */
package com.tomash.androidcontacts.contactgetter.main.contactsGetter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;
import com.tomash.androidcontacts.contactgetter.main.Sorting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's contacts (READ_CONTACTS must be granted): names and phone numbers, optionally
 * only the contacts that have a number, in the chosen order.
 */
public class ContactsGetterBuilder {

    private final Context context;
    private boolean onlyWithPhones;
    private Sorting sorting = Sorting.BY_DISPLAY_NAME_ASC;

    public ContactsGetterBuilder(Context context) {
        this.context = context;
    }

    public ContactsGetterBuilder onlyWithPhones() {
        onlyWithPhones = true;
        return this;
    }

    /**
     * Names and phone numbers are the fields this reader fills.
     */
    public ContactsGetterBuilder allFields() {
        // This stub ignores allFields, so only names and phone numbers are ever filled. In the
        // library, allFields makes the reader fill every field it supports, such as emails and
        // addresses.
        return this;
    }

    public ContactsGetterBuilder setSortOrder(Sorting sorting) {
        this.sorting = sorting;
        return this;
    }

    public <T extends ContactData> List<T> buildList(Class<T> contactClass) {
        ContentResolver resolver = context.getContentResolver();
        Map<Long, List<PhoneNumber>> phones = new LinkedHashMap<>();
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                List<PhoneNumber> list = phones.get(id);
                if (list == null) {
                    list = new ArrayList<>();
                    phones.put(id, list);
                }
                list.add(new PhoneNumber(cursor.getString(1)));
            }
        }

        String selection = onlyWithPhones ? ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1" : null;
        List<T> contacts = new ArrayList<>();
        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                selection, null, sorting.getSorting())) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                List<PhoneNumber> contactPhones = phones.get(id);
                if (contactPhones == null) {
                    if (onlyWithPhones) continue;
                    contactPhones = new ArrayList<>();
                }
                T contact;
                try {
                    contact = contactClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(contactClass + " needs a public no-argument constructor", e);
                }
                ContactData.fill(contact, cursor.getString(1), contactPhones);
                contacts.add(contact);
            }
        }
        return contacts;
    }
}
