/*
 * Carries out each AgentMenuDao operation against the SubMenuItem table through a RoomDatabase.
 * Writes use two helpers built once in the constructor: an insertion adapter that maps SubMenuItem
 * getters to statement parameters, and a reusable delete statement. Each write runs in its own
 * transaction. Reads acquire a pooled RoomSQLiteQuery, bind the argument, run it and turn the
 * cursor into objects, a count or a string. They close the cursor and release the query in finally
 * blocks, so neither is held when a read throws.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AgentMenuDao_Impl implements AgentMenuDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSubMenuItem;

  private final SharedSQLiteStatement __preparedStmtOfTruncateSubMenuItemTable;

  public AgentMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubMenuItem = new EntityInsertionAdapter<SubMenuItem>(__db) {
      @Override
      public String createQuery() {
        // Parameter positions follow this column list: 1 mainMenuId, 2 subMenuName, 3 subMenuId, 4
        // icon, and the bind method below must keep that order.
        return "INSERT OR REPLACE INTO `SubMenuItem`(`mainMenuId`,`subMenuName`,`subMenuId`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubMenuItem value) {
        // Null getter values are bound as SQL NULL explicitly rather than passed to bindString.
        if (value.getMainMenuId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMainMenuId());
        }
        if (value.getSubMenuName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubMenuName());
        }
        if (value.getSubMenuId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubMenuId());
        }
        // The icon is a primitive bound as a number, so it has no null branch.
        stmt.bindLong(4, value.getIcon());
      }
    };
    this.__preparedStmtOfTruncateSubMenuItemTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from SubMenuItem";
        return _query;
      }
    };
  }

  @Override
  public void insertAllSubMenus(List<SubMenuItem> submenuList) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubMenuItem.insert(submenuList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(SubMenuItem... submenuItem) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubMenuItem.insert(submenuItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateSubMenuItemTable() {
    // The compiled delete is borrowed from the shared statement and handed back in finally, after
    // the transaction ends, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateSubMenuItemTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateSubMenuItemTable.release(_stmt);
    }
  }

  @Override
  public List<SubMenuItem> getAllSubMenuByMainMenuId(String mainMenuId) {
    final String _sql = "select * from SubMenuItem where mainMenuId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and LIKE NULL is never true, so the result is then an empty
    // list.
    if (mainMenuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mainMenuId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMainMenuId = _cursor.getColumnIndexOrThrow("mainMenuId");
      final int _cursorIndexOfSubMenuName = _cursor.getColumnIndexOrThrow("subMenuName");
      final int _cursorIndexOfSubMenuId = _cursor.getColumnIndexOrThrow("subMenuId");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      // Sized from the row count up front so the list does not grow while filling.
      final List<SubMenuItem> _result = new ArrayList<SubMenuItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpMainMenuId;
        _tmpMainMenuId = _cursor.getString(_cursorIndexOfMainMenuId);
        final String _tmpSubMenuName;
        _tmpSubMenuName = _cursor.getString(_cursorIndexOfSubMenuName);
        final String _tmpSubMenuId;
        _tmpSubMenuId = _cursor.getString(_cursorIndexOfSubMenuId);
        final SubMenuItem _item;
        // The constructor takes name, submenu id and main menu id in that order, which is not the
        // column order. The icon is set afterwards through its setter.
        _item = new SubMenuItem(_tmpSubMenuName,_tmpSubMenuId,_tmpMainMenuId);
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalSubmenuCount() {
    // COUNT(subMenuId) skips rows whose subMenuId is NULL.
    final String _sql = "select COUNT(subMenuId) from SubMenuItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query yields one row, so the 0 fallback covers only an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalSubMenuByMainMenuId(String mainMenuId) {
    final String _sql = "select COUNT(subMenuId) from SubMenuItem where mainMenuId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mainMenuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mainMenuId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getIfSubMenuExists(String subMenuId) {
    // Because of LIKE, an argument such as "1%" counts every id starting with 1, not just an exact
    // match.
    final String _sql = "select COUNT(subMenuId) from SubMenuItem where subMenuId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subMenuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subMenuId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getIfMultipleSubMenuExists(String[] subMenuIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select COUNT(1) from SubMenuItem where subMenuId IN (");
    // A null array throws NullPointerException here, before any query runs.
    final int _inputSize = subMenuIds.length;
    // One placeholder is appended per element, and the same number is passed as the argument
    // count, so placeholders and values line up; three ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Values are bound in array order to positions 1 to n, with null elements bound as NULL, which
    // matches nothing.
    for (String _item : subMenuIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(1) counts matching rows, not input ids. With ids {"a","b","a"} and only "a" stored,
      // the result is 1, so comparing it with subMenuIds.length only works when the array has no
      // duplicates.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getSubMenuNameById(String subMenuId) {
    final String _sql = "select subMenuName from SubMenuItem where subMenuId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subMenuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subMenuId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only the first matching row's name is returned. Null means either no row matched or the
      // stored name itself is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
