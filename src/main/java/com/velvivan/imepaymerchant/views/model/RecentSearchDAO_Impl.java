/*
 * Implements RecentSearchDAO on a Room database over the RecentSearchModel table, with one column
 * per GenericSearchModel field. The constructor prepares three statement holders once: an INSERT
 * OR REPLACE binding all ten fields, a DELETE matched by key, and a DELETE of every row. Each
 * write method runs one of them inside its own transaction. getAllRecentlySearchedItems builds a
 * fresh query on each call and maps each cursor row back into a GenericSearchModel. Booleans are
 * stored as 0 or 1 integers and null values as SQL NULL.
 */
package com.velvivan.imepaymerchant.views.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class RecentSearchDAO_Impl implements RecentSearchDAO {
  /**
   * Shared by the three statement holders and every method; all transactions and queries go
   * through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GenericSearchModel> __insertionAdapterOfGenericSearchModel;

  private final EntityDeletionOrUpdateAdapter<GenericSearchModel> __deletionAdapterOfGenericSearchModel;

  private final SharedSQLiteStatement __preparedStmtOfTruncateRecentlySearchedItems;

  public RecentSearchDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenericSearchModel = new EntityInsertionAdapter<GenericSearchModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint of the table replaces the old
        // row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `RecentSearchModel`(`key`,`value`,`moduleName`,`logo`,`isSelected`,`extraField1`,`currentDate`,`frequency`,`jsonObject`,`groupStart`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenericSearchModel value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModuleName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        // A null isSelected binds SQL NULL, true binds 1 and false binds 0; for example,
        // Boolean.FALSE binds 0 and later reads back as false.
        final Integer _tmp;
        if (value.getSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getExtraField1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtraField1());
        }
        stmt.bindLong(7, value.getCurrentDate());
        stmt.bindLong(8, value.getFrequency());
        if (value.getJsonObject() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getJsonObject());
        }
        // groupStart is primitive, so it always binds 0 or 1 and never NULL.
        final int _tmp_1;
        _tmp_1 = value.isGroupStart() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__deletionAdapterOfGenericSearchModel = new EntityDeletionOrUpdateAdapter<GenericSearchModel>(__db) {
      @Override
      public String createQuery() {
        // Matches by key alone, whatever the moduleName. A null key binds NULL and deletes
        // nothing, since NULL never equals anything in SQL.
        return "DELETE FROM `RecentSearchModel` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenericSearchModel value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // truncateRecentlySearchedItems acquires and releases this on each call, so one compiled
    // statement can be reused between calls.
    this.__preparedStmtOfTruncateRecentlySearchedItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from RecentSearchModel";
      }
    };
  }

  @Override
  public void insertRecentlySearchedItem(GenericSearchModel genericSearchModel) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGenericSearchModel.insert(genericSearchModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecentSearchedItem(GenericSearchModel genericSearchModel) {
    __db.beginTransaction();
    try {
      // handle binds the entity's key into the DELETE and runs it.
      __deletionAdapterOfGenericSearchModel.handle(genericSearchModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateRecentlySearchedItems() {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateRecentlySearchedItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateRecentlySearchedItems.release(_stmt);
    }
  }

  @Override
  public List<GenericSearchModel> getAllRecentlySearchedItems(String moduleName) {
    // The = comparison means a null moduleName binds NULL and yields an empty list, since NULL
    // never compares equal.
    final String _sql = "select * from RecentSearchModel where moduleName = ?";
    // Taken from a pool sized for one argument and released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (moduleName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfModuleName = _cursor.getColumnIndexOrThrow("moduleName");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final int _cursorIndexOfExtraField1 = _cursor.getColumnIndexOrThrow("extraField1");
      final int _cursorIndexOfCurrentDate = _cursor.getColumnIndexOrThrow("currentDate");
      final int _cursorIndexOfFrequency = _cursor.getColumnIndexOrThrow("frequency");
      final int _cursorIndexOfJsonObject = _cursor.getColumnIndexOrThrow("jsonObject");
      final int _cursorIndexOfGroupStart = _cursor.getColumnIndexOrThrow("groupStart");
      // Presized to the row count; no rows gives an empty list, never null.
      final List<GenericSearchModel> _result = new ArrayList<GenericSearchModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GenericSearchModel _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpModuleName;
        _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
        // Built with the three-argument constructor; the remaining fields are filled by setters.
        _item = new GenericSearchModel(_tmpKey,_tmpValue,_tmpModuleName);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final Boolean _tmpIsSelected;
        final Integer _tmp;
        // Checked before getInt so that a NULL column comes back as a null isSelected rather than
        // a number.
        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        }
        if (_tmp == null) {
          _tmpIsSelected = null;
        } else {
          _tmpIsSelected = _tmp != 0;
        }
        _item.setSelected(_tmpIsSelected);
        final String _tmpExtraField1;
        _tmpExtraField1 = _cursor.getString(_cursorIndexOfExtraField1);
        _item.setExtraField1(_tmpExtraField1);
        final long _tmpCurrentDate;
        _tmpCurrentDate = _cursor.getLong(_cursorIndexOfCurrentDate);
        _item.setCurrentDate(_tmpCurrentDate);
        final long _tmpFrequency;
        _tmpFrequency = _cursor.getLong(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpJsonObject;
        _tmpJsonObject = _cursor.getString(_cursorIndexOfJsonObject);
        _item.setJsonObject(_tmpJsonObject);
        final boolean _tmpGroupStart;
        final int _tmp_1;
        // No NULL check here, because this class's insert always writes 0 or 1 for groupStart.
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupStart);
        _tmpGroupStart = _tmp_1 != 0;
        _item.setGroupStart(_tmpGroupStart);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
