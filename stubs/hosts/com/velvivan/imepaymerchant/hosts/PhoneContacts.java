/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), the host app that answers
 * the app's contact picks (ACTION_PICK on ContactsContract.CommonDataKinds.Phone.CONTENT_URI): the
 * picked number's row is read back by its address. Test time only: the host registers it with
 * Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY).
 */
package com.velvivan.imepaymerchant.hosts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/** The phone numbers saved on the phone, each a row of a name and a number as the user typed them. */
public class PhoneContacts extends ContentProvider {

    private static final String[] COLUMNS = {Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER};
    private final List<Object[]> rows = new ArrayList<>();

    /** Saves a contact's number; returns the address of its row, which the picker hands back when it is picked. */
    public Uri add(String name, String number) {
        long id = rows.size() + 1;
        rows.add(new Object[]{id, id, name, number});
        return ContentUris.withAppendedId(Phone.CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The phone rows (all, or the one the address names), with the columns asked for (all when none). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        String last = uri.getLastPathSegment();
        for (Object[] row : rows) {
            if (last.matches("\\d+") && Long.parseLong(last) != (long) row[0]) continue;
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                for (int j = 0; j < COLUMNS.length; j++) {
                    if (COLUMNS[j].equals(columns[i])) values[i] = row[j];
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_ITEM_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
