/*
 * Implements the transaction-history DAO directly against a RoomDatabase. Writes go through one
 * reusable insert adapter or one shared delete statement, and each write runs inside a database
 * transaction. Reads run pooled SQLite queries and copy each cursor row into a new
 * TransactionHistoryEntity. The insert maps the entity's eighteen string getters and one boolean
 * to nineteen positional parameters, and the three list readers map the same nineteen columns back
 * through setters, so the insert SQL, bind and every reader must list the same columns. Every read
 * releases its cursor and query, and every write ends its transaction, in a finally block, so a
 * thrown exception rolls back the whole batch.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked suppression covers the raw EntityInsertionAdapter field, whose insert calls
 * receive typed entities without a generic check; all three fields are set once in the constructor
 * and shared by every call.
 */
@SuppressWarnings("unchecked")
public final class TransactionHistoryDAO_Impl implements TransactionHistoryDAO {
  /**
   * The database every statement runs against; it supplies both query execution and the begin,
   * mark and end transaction calls.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO and used by both insert overloads, so both apply the same column mapping
   * and conflict rule.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTransactionHistoryEntity;

  /**
   * Compiled DELETE that each truncate call borrows through acquire and returns through release.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncateTransactionTable;

  /**
   * Builds both write helpers against the given database; no SQL runs until a DAO method is
   * called.
   */
  public TransactionHistoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransactionHistoryEntity = new EntityInsertionAdapter<TransactionHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter numbers used in bind: sequenceNo is 1,
        // serviceName 13, tranJsonObj 18 and headerEnabled 19. OR REPLACE deletes any existing row
        // that clashes on the primary key or a unique column and then inserts the new one, so
        // inserting a transaction again overwrites it instead of failing. The backticks matter for
        // `desc`, which is also an SQL keyword.
        return "INSERT OR REPLACE INTO `TransactionHistory`(`sequenceNo`,`transactionID`,`operationName`,`productName`,`productCode`,`transactionType`,`amount`,`charge`,`cashback`,`reward`,`date`,`status`,`serviceName`,`logoImage`,`desc`,`extra1`,`extra2`,`tranJsonObj`,`headerEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionHistoryEntity value) {
        // Parameter 1 is sequenceNo; every index below must match its position in the column list
        // of createQuery.
        if (value.getSequenceNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSequenceNo());
        }
        if (value.getTransactionID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransactionID());
        }
        if (value.getOperationName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOperationName());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductName());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductCode());
        }
        if (value.getTransactionType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTransactionType());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAmount());
        }
        if (value.getCharge() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCharge());
        }
        if (value.getCashback() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCashback());
        }
        if (value.getReward() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReward());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatus());
        }
        // serviceName at 13 is the column that both filtered reads test with LIKE.
        if (value.getServiceName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getServiceName());
        }
        if (value.getLogoImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLogoImage());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDesc());
        }
        if (value.getExtra1() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra2());
        }
        // tranJsonObj is stored as plain text like the other fields; nothing here parses or checks
        // it.
        if (value.getTranJsonObj() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTranJsonObj());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1, false
        // binds 0.
        final int _tmp;
        _tmp = value.isHeaderEnabled() ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    // Holds the unfiltered DELETE that truncateTransactionTable runs; it removes every row, and
    // the table itself remains.
    this.__preparedStmtOfTruncateTransactionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from TransactionHistory";
        return _query;
      }
    };
  }

  /**
   * Upserts all given entities inside one transaction, so either every row is written or, if any
   * insert throws, none are. An empty array opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertAllTransactions(TransactionHistoryEntity... entities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransactionHistoryEntity.insert(entities);
      // Reached only if every insert succeeded; without this mark, endTransaction rolls the batch
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, closing the transaction opened above.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing upsert as the array overload, taking the entities as a List.
   */
  @Override
  public void insertAllTransactions(List<TransactionHistoryEntity> entities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransactionHistoryEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row in one transaction, using the shared statement.
   */
  @Override
  public void truncateTransactionTable() {
    // Acquired before the transaction begins and released only in the finally block, so the
    // compiled statement returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTransactionTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count of deleted rows that this call returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTransactionTable.release(_stmt);
    }
  }

  /**
   * Reads the whole table, one entity per row. The SQL gives no ORDER BY, so the list follows
   * whatever order SQLite returns.
   */
  @Override
  public List<TransactionHistoryEntity> getAllTransactions() {
    final String _sql = "select * from TransactionHistory";
    // Pooled query object with zero arguments; it must be released after the cursor closes, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; if any of these nineteen
      // columns is absent from the result, getColumnIndexOrThrow throws and no list is returned.
      final int _cursorIndexOfSequenceNo = _cursor.getColumnIndexOrThrow("sequenceNo");
      final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("transactionID");
      final int _cursorIndexOfOperationName = _cursor.getColumnIndexOrThrow("operationName");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("productCode");
      final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfCharge = _cursor.getColumnIndexOrThrow("charge");
      final int _cursorIndexOfCashback = _cursor.getColumnIndexOrThrow("cashback");
      final int _cursorIndexOfReward = _cursor.getColumnIndexOrThrow("reward");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("serviceName");
      final int _cursorIndexOfLogoImage = _cursor.getColumnIndexOrThrow("logoImage");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfExtra1 = _cursor.getColumnIndexOrThrow("extra1");
      final int _cursorIndexOfExtra2 = _cursor.getColumnIndexOrThrow("extra2");
      final int _cursorIndexOfTranJsonObj = _cursor.getColumnIndexOrThrow("tranJsonObj");
      final int _cursorIndexOfHeaderEnabled = _cursor.getColumnIndexOrThrow("headerEnabled");
      // Sized to the cursor's row count so the list does not grow while filling; an empty table
      // gives an empty list, not null.
      final List<TransactionHistoryEntity> _result = new ArrayList<TransactionHistoryEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads exactly one row and the loop
      // stops after the last.
      while(_cursor.moveToNext()) {
        final TransactionHistoryEntity _item;
        // Each row gets a fresh entity, filled through its setters in the same order as the
        // columns.
        _item = new TransactionHistoryEntity();
        final String _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getString(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        final String _tmpTransactionID;
        _tmpTransactionID = _cursor.getString(_cursorIndexOfTransactionID);
        _item.setTransactionID(_tmpTransactionID);
        final String _tmpOperationName;
        _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        _item.setOperationName(_tmpOperationName);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final String _tmpTransactionType;
        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpCharge;
        _tmpCharge = _cursor.getString(_cursorIndexOfCharge);
        _item.setCharge(_tmpCharge);
        final String _tmpCashback;
        _tmpCashback = _cursor.getString(_cursorIndexOfCashback);
        _item.setCashback(_tmpCashback);
        final String _tmpReward;
        _tmpReward = _cursor.getString(_cursorIndexOfReward);
        _item.setReward(_tmpReward);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _item.setServiceName(_tmpServiceName);
        final String _tmpLogoImage;
        _tmpLogoImage = _cursor.getString(_cursorIndexOfLogoImage);
        _item.setLogoImage(_tmpLogoImage);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpExtra1;
        _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
        _item.setExtra1(_tmpExtra1);
        final String _tmpExtra2;
        _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        _item.setExtra2(_tmpExtra2);
        final String _tmpTranJsonObj;
        _tmpTranJsonObj = _cursor.getString(_cursorIndexOfTranJsonObj);
        _item.setTranJsonObj(_tmpTranJsonObj);
        final boolean _tmpHeaderEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHeaderEnabled);
        // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false, matching
        // how bind wrote the flag.
        _tmpHeaderEnabled = _tmp != 0;
        _item.setHeaderEnabled(_tmpHeaderEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes first, then the query object goes back to its pool; both steps run even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows where the filter matches the operation, product or service name and serviceName
   * also matches. Both arguments are LIKE patterns, so wildcards come from the caller: filter
   * "%top%" with serviceName "%" returns rows whose operationName, productName or serviceName
   * contains "top" (ASCII case ignored) and whose serviceName is not null. Without % or _, LIKE
   * must match the whole value.
   */
  @Override
  public List<TransactionHistoryEntity> getAllTransactions(String filter, String serviceName) {
    // The filter appears three times, so it fills placeholders 1 to 3, and serviceName fills
    // placeholder 4.
    final String _sql = "select * from TransactionHistory where (operationName LIKE ? OR productName LIKE ?  OR serviceName LIKE ?) AND serviceName LIKE ?";
    // Four arguments must be bound, indexed from 1, before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null filter binds NULL; LIKE NULL is never true, so the OR group fails for every row and
    // the result is an empty list.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // The same value is bound again for productName LIKE ?.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // And a third time for the serviceName test inside the OR group.
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 4;
    // A null serviceName makes the AND fail for every row in the same way, giving an empty list.
    if (serviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceName);
    }
    // The query runs only after all four placeholders hold a value.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSequenceNo = _cursor.getColumnIndexOrThrow("sequenceNo");
      final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("transactionID");
      final int _cursorIndexOfOperationName = _cursor.getColumnIndexOrThrow("operationName");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("productCode");
      final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfCharge = _cursor.getColumnIndexOrThrow("charge");
      final int _cursorIndexOfCashback = _cursor.getColumnIndexOrThrow("cashback");
      final int _cursorIndexOfReward = _cursor.getColumnIndexOrThrow("reward");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("serviceName");
      final int _cursorIndexOfLogoImage = _cursor.getColumnIndexOrThrow("logoImage");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfExtra1 = _cursor.getColumnIndexOrThrow("extra1");
      final int _cursorIndexOfExtra2 = _cursor.getColumnIndexOrThrow("extra2");
      final int _cursorIndexOfTranJsonObj = _cursor.getColumnIndexOrThrow("tranJsonObj");
      final int _cursorIndexOfHeaderEnabled = _cursor.getColumnIndexOrThrow("headerEnabled");
      // From here the row mapping is the same as in the unfiltered read.
      final List<TransactionHistoryEntity> _result = new ArrayList<TransactionHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransactionHistoryEntity _item;
        _item = new TransactionHistoryEntity();
        final String _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getString(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        final String _tmpTransactionID;
        _tmpTransactionID = _cursor.getString(_cursorIndexOfTransactionID);
        _item.setTransactionID(_tmpTransactionID);
        final String _tmpOperationName;
        _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        _item.setOperationName(_tmpOperationName);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final String _tmpTransactionType;
        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpCharge;
        _tmpCharge = _cursor.getString(_cursorIndexOfCharge);
        _item.setCharge(_tmpCharge);
        final String _tmpCashback;
        _tmpCashback = _cursor.getString(_cursorIndexOfCashback);
        _item.setCashback(_tmpCashback);
        final String _tmpReward;
        _tmpReward = _cursor.getString(_cursorIndexOfReward);
        _item.setReward(_tmpReward);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _item.setServiceName(_tmpServiceName);
        final String _tmpLogoImage;
        _tmpLogoImage = _cursor.getString(_cursorIndexOfLogoImage);
        _item.setLogoImage(_tmpLogoImage);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpExtra1;
        _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
        _item.setExtra1(_tmpExtra1);
        final String _tmpExtra2;
        _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        _item.setExtra2(_tmpExtra2);
        final String _tmpTranJsonObj;
        _tmpTranJsonObj = _cursor.getString(_cursorIndexOfTranJsonObj);
        _item.setTranJsonObj(_tmpTranJsonObj);
        final boolean _tmpHeaderEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHeaderEnabled);
        _tmpHeaderEnabled = _tmp != 0;
        _item.setHeaderEnabled(_tmpHeaderEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose serviceName matches the given LIKE pattern. "%" returns every row with a
   * non-null serviceName, and a pattern with no wildcards must match the whole name, ignoring
   * ASCII case.
   */
  @Override
  public List<TransactionHistoryEntity> getAllTransactionsByService(String serviceName) {
    final String _sql = "select * from TransactionHistory where serviceName LIKE ?";
    // One argument, bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds NULL, and serviceName LIKE NULL is never true, so the result is an empty list.
    if (serviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSequenceNo = _cursor.getColumnIndexOrThrow("sequenceNo");
      final int _cursorIndexOfTransactionID = _cursor.getColumnIndexOrThrow("transactionID");
      final int _cursorIndexOfOperationName = _cursor.getColumnIndexOrThrow("operationName");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("productCode");
      final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfCharge = _cursor.getColumnIndexOrThrow("charge");
      final int _cursorIndexOfCashback = _cursor.getColumnIndexOrThrow("cashback");
      final int _cursorIndexOfReward = _cursor.getColumnIndexOrThrow("reward");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("serviceName");
      final int _cursorIndexOfLogoImage = _cursor.getColumnIndexOrThrow("logoImage");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfExtra1 = _cursor.getColumnIndexOrThrow("extra1");
      final int _cursorIndexOfExtra2 = _cursor.getColumnIndexOrThrow("extra2");
      final int _cursorIndexOfTranJsonObj = _cursor.getColumnIndexOrThrow("tranJsonObj");
      final int _cursorIndexOfHeaderEnabled = _cursor.getColumnIndexOrThrow("headerEnabled");
      // The mapping below repeats the other two readers; a column added to the entity must be read
      // in all three and bound in bind.
      final List<TransactionHistoryEntity> _result = new ArrayList<TransactionHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransactionHistoryEntity _item;
        _item = new TransactionHistoryEntity();
        final String _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getString(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        final String _tmpTransactionID;
        _tmpTransactionID = _cursor.getString(_cursorIndexOfTransactionID);
        _item.setTransactionID(_tmpTransactionID);
        final String _tmpOperationName;
        _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        _item.setOperationName(_tmpOperationName);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final String _tmpTransactionType;
        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpCharge;
        _tmpCharge = _cursor.getString(_cursorIndexOfCharge);
        _item.setCharge(_tmpCharge);
        final String _tmpCashback;
        _tmpCashback = _cursor.getString(_cursorIndexOfCashback);
        _item.setCashback(_tmpCashback);
        final String _tmpReward;
        _tmpReward = _cursor.getString(_cursorIndexOfReward);
        _item.setReward(_tmpReward);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _item.setServiceName(_tmpServiceName);
        final String _tmpLogoImage;
        _tmpLogoImage = _cursor.getString(_cursorIndexOfLogoImage);
        _item.setLogoImage(_tmpLogoImage);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpExtra1;
        _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
        _item.setExtra1(_tmpExtra1);
        final String _tmpExtra2;
        _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        _item.setExtra2(_tmpExtra2);
        final String _tmpTranJsonObj;
        _tmpTranJsonObj = _cursor.getString(_cursorIndexOfTranJsonObj);
        _item.setTranJsonObj(_tmpTranJsonObj);
        final boolean _tmpHeaderEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHeaderEnabled);
        _tmpHeaderEnabled = _tmp != 0;
        _item.setHeaderEnabled(_tmpHeaderEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are released as in the other readers, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with a non-null transactionID, so rows stored with a null ID are left out and the
   * count can be lower than the size of the list from getAllTransactions.
   */
  @Override
  public int getAllTransactionsCount() {
    final String _sql = "select COUNT(transactionID) from TransactionHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate COUNT returns a single row, even for an empty table; if moveToFirst still
      // fails, the method falls back to 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closed and released in the finally block so the pooled query is returned even if reading
      // the count throws.
      _cursor.close();
      _statement.release();
    }
  }
}
