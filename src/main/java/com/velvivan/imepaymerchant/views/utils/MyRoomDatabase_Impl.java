/*
 * Defines the concrete Room database for three tables, TransactionHistory, SubMenuItem and
 * RecentSearchModel, at schema version 3. createOpenHelper wraps a delegate that creates, drops
 * and checks those tables in a RoomOpenHelper, then hands it to the configured SQLite open helper
 * factory. Room calls the delegate's hooks as the file is created, opened or migrated.
 * createInvalidationTracker watches the same three tables so observers learn of writes to them.
 * Each DAO getter builds its DAO lazily, once per database instance, and clearAllTables empties
 * all three tables in one transaction.
 */
package com.velvivan.imepaymerchant.views.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.database.AgentMenuDao;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.database.AgentMenuDao_Impl;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionHistoryDAO;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionHistoryDAO_Impl;
import com.velvivan.imepaymerchant.views.model.RecentSearchDAO;
import com.velvivan.imepaymerchant.views.model.RecentSearchDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  /**
   * Cached DAO, marked volatile so that a thread reading it outside the lock sees a fully built
   * object published by another thread.
   */
  private volatile TransactionHistoryDAO _transactionHistoryDAO;

  /**
   * Lazily built by getAgentMenuDao, under the same volatile and lock rules as the transaction
   * DAO.
   */
  private volatile AgentMenuDao _agentMenuDao;

  /**
   * Lazily built by getRecentSearchedDAO, under the same volatile and lock rules as the
   * transaction DAO.
   */
  private volatile RecentSearchDAO _recentSearchDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given version 3. The two strings after it are the identity hash and legacy
    // hash that RoomOpenHelper compares with the hash stored in room_master_table, so opening a
    // file whose schema differs without a migration fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the TableInfo built in validateMigration
        // exactly, or a migrated database fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionHistory` (`sequenceNo` TEXT, `transactionID` TEXT NOT NULL, `operationName` TEXT, `productName` TEXT, `productCode` TEXT, `transactionType` TEXT, `amount` TEXT, `charge` TEXT, `cashback` TEXT, `reward` TEXT, `date` TEXT, `status` TEXT, `serviceName` TEXT, `logoImage` TEXT, `desc` TEXT, `extra1` TEXT, `extra2` TEXT, `tranJsonObj` TEXT, `headerEnabled` INTEGER NOT NULL, PRIMARY KEY(`transactionID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubMenuItem` (`mainMenuId` TEXT, `subMenuName` TEXT, `subMenuId` TEXT NOT NULL, `icon` INTEGER NOT NULL, PRIMARY KEY(`subMenuId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchModel` (`key` TEXT NOT NULL, `value` TEXT, `moduleName` TEXT, `logo` TEXT, `isSelected` INTEGER, `extraField1` TEXT, `currentDate` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `jsonObject` TEXT, `groupStart` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Room's own bookkeeping table, which holds the schema hash checked on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. INSERT OR REPLACE keeps a single row, so running
        // createAllTables again overwrites it rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b656d79454ea424db3fa93aedddf0bc6\")");
      }

      // Drops only the three entity tables, leaving room_master_table. During a destructive
      // migration Room runs this before createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TransactionHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `SubMenuItem`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Builder-registered callbacks receive onCreate only when the file is first created, not
        // on later opens.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored first, so the tracker set up next and any user onOpen
        // callbacks run against an already assigned database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // after a migration. Any difference in a column's type, NOT NULL flag or primary key
        // position throws with both versions in the message.
        final HashMap<String, TableInfo.Column> _columnsTransactionHistory = new HashMap<String, TableInfo.Column>(19);
        _columnsTransactionHistory.put("sequenceNo", new TableInfo.Column("sequenceNo", "TEXT", false, 0));
        // Primary key position 1 marks transactionID as the only key column. Apart from
        // headerEnabled, every other column has position 0 and is nullable.
        _columnsTransactionHistory.put("transactionID", new TableInfo.Column("transactionID", "TEXT", true, 1));
        _columnsTransactionHistory.put("operationName", new TableInfo.Column("operationName", "TEXT", false, 0));
        _columnsTransactionHistory.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsTransactionHistory.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsTransactionHistory.put("transactionType", new TableInfo.Column("transactionType", "TEXT", false, 0));
        _columnsTransactionHistory.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columnsTransactionHistory.put("charge", new TableInfo.Column("charge", "TEXT", false, 0));
        _columnsTransactionHistory.put("cashback", new TableInfo.Column("cashback", "TEXT", false, 0));
        _columnsTransactionHistory.put("reward", new TableInfo.Column("reward", "TEXT", false, 0));
        _columnsTransactionHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsTransactionHistory.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsTransactionHistory.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0));
        _columnsTransactionHistory.put("logoImage", new TableInfo.Column("logoImage", "TEXT", false, 0));
        _columnsTransactionHistory.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsTransactionHistory.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0));
        _columnsTransactionHistory.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0));
        _columnsTransactionHistory.put("tranJsonObj", new TableInfo.Column("tranJsonObj", "TEXT", false, 0));
        // headerEnabled is INTEGER NOT NULL, so its value is always present, unlike the other
        // non-key columns.
        _columnsTransactionHistory.put("headerEnabled", new TableInfo.Column("headerEnabled", "INTEGER", true, 0));
        // Empty sets mean no foreign keys or indices are expected on TransactionHistory.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionHistory = new TableInfo("TransactionHistory", _columnsTransactionHistory, _foreignKeysTransactionHistory, _indicesTransactionHistory);
        // Reads the columns, keys and indices the table actually has on disk after the migration
        // has run.
        final TableInfo _existingTransactionHistory = TableInfo.read(_db, "TransactionHistory");
        if (! _infoTransactionHistory.equals(_existingTransactionHistory)) {
          throw new IllegalStateException("Migration didn't properly handle TransactionHistory(com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionHistoryEntity).\n"
                  + " Expected:\n" + _infoTransactionHistory + "\n"
                  + " Found:\n" + _existingTransactionHistory);
        }
        // Same check for SubMenuItem: subMenuId is the single key column and icon is a required
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSubMenuItem = new HashMap<String, TableInfo.Column>(4);
        _columnsSubMenuItem.put("mainMenuId", new TableInfo.Column("mainMenuId", "TEXT", false, 0));
        _columnsSubMenuItem.put("subMenuName", new TableInfo.Column("subMenuName", "TEXT", false, 0));
        _columnsSubMenuItem.put("subMenuId", new TableInfo.Column("subMenuId", "TEXT", true, 1));
        _columnsSubMenuItem.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubMenuItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubMenuItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubMenuItem = new TableInfo("SubMenuItem", _columnsSubMenuItem, _foreignKeysSubMenuItem, _indicesSubMenuItem);
        final TableInfo _existingSubMenuItem = TableInfo.read(_db, "SubMenuItem");
        if (! _infoSubMenuItem.equals(_existingSubMenuItem)) {
          throw new IllegalStateException("Migration didn't properly handle SubMenuItem(com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem).\n"
                  + " Expected:\n" + _infoSubMenuItem + "\n"
                  + " Found:\n" + _existingSubMenuItem);
        }
        // RecentSearchModel is keyed on key. isSelected is a nullable INTEGER, while currentDate,
        // frequency and groupStart must be non-null.
        final HashMap<String, TableInfo.Column> _columnsRecentSearchModel = new HashMap<String, TableInfo.Column>(10);
        _columnsRecentSearchModel.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsRecentSearchModel.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsRecentSearchModel.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0));
        _columnsRecentSearchModel.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsRecentSearchModel.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0));
        _columnsRecentSearchModel.put("extraField1", new TableInfo.Column("extraField1", "TEXT", false, 0));
        _columnsRecentSearchModel.put("currentDate", new TableInfo.Column("currentDate", "INTEGER", true, 0));
        _columnsRecentSearchModel.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0));
        _columnsRecentSearchModel.put("jsonObject", new TableInfo.Column("jsonObject", "TEXT", false, 0));
        _columnsRecentSearchModel.put("groupStart", new TableInfo.Column("groupStart", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearchModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearchModel = new TableInfo("RecentSearchModel", _columnsRecentSearchModel, _foreignKeysRecentSearchModel, _indicesRecentSearchModel);
        final TableInfo _existingRecentSearchModel = TableInfo.read(_db, "RecentSearchModel");
        if (! _infoRecentSearchModel.equals(_existingRecentSearchModel)) {
          throw new IllegalStateException("Migration didn't properly handle RecentSearchModel(com.velvivan.imepaymerchant.views.model.GenericSearchModel).\n"
                  + " Expected:\n" + _infoRecentSearchModel + "\n"
                  + " Found:\n" + _existingRecentSearchModel);
        }
      }
    }, "b656d79454ea424db3fa93aedddf0bc6", "139b4bd23bb5b34d1a8f65e9e4cc4e24");
    // The helper uses the configured file name and the callback above, so the create, open and
    // migration hooks run whenever the factory-made helper opens that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above; a write to any of them notifies observers
    // registered on that table.
    return new InvalidationTracker(this, "TransactionHistory","SubMenuItem","RecentSearchModel");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the deletes, checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so if a statement throws, none of the tables is
      // left partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TransactionHistory`");
      _db.execSQL("DELETE FROM `SubMenuItem`");
      _db.execSQL("DELETE FROM `RecentSearchModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file,
      // and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TransactionHistoryDAO getTransactionDAO() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // null check inside the lock stops two racing threads from each building one.
    if (_transactionHistoryDAO != null) {
      return _transactionHistoryDAO;
    } else {
      synchronized(this) {
        if(_transactionHistoryDAO == null) {
          _transactionHistoryDAO = new TransactionHistoryDAO_Impl(this);
        }
        return _transactionHistoryDAO;
      }
    }
  }

  @Override
  public AgentMenuDao getAgentMenuDao() {
    // Same lazy single-instance pattern as getTransactionDAO, locking on this database.
    if (_agentMenuDao != null) {
      return _agentMenuDao;
    } else {
      synchronized(this) {
        if(_agentMenuDao == null) {
          _agentMenuDao = new AgentMenuDao_Impl(this);
        }
        return _agentMenuDao;
      }
    }
  }

  @Override
  public RecentSearchDAO getRecentSearchedDAO() {
    // Same lazy single-instance pattern as getTransactionDAO, locking on this database.
    if (_recentSearchDAO != null) {
      return _recentSearchDAO;
    } else {
      synchronized(this) {
        if(_recentSearchDAO == null) {
          _recentSearchDAO = new RecentSearchDAO_Impl(this);
        }
        return _recentSearchDAO;
      }
    }
  }
}
