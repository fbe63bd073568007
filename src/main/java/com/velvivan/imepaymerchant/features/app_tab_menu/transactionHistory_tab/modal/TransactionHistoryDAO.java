/*
 * Declares the reads and writes on the TransactionHistory table: a row count, full and filtered
 * lists, batch upserts and a full delete.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TransactionHistoryDAO {

    /**
     * Counts only rows whose transactionID is not null.
     */
    @Query("select COUNT(transactionID) from TransactionHistory")
    public int getAllTransactionsCount();

    @Query("select * from TransactionHistory")
    public List<TransactionHistoryEntity> getAllTransactions();

    @Query("select * from TransactionHistory where serviceName LIKE :serviceName")
    public List<TransactionHistoryEntity> getAllTransactionsByService(String serviceName);

    /**
     * The parentheses make the OR group one test, so a row must match the filter in one of three
     * columns and also match serviceName.
     */
    @Query("select * from TransactionHistory where (operationName LIKE :filter OR productName LIKE :filter  OR serviceName LIKE :filter) AND serviceName LIKE :serviceName")
    public List<TransactionHistoryEntity> getAllTransactions(String filter,String serviceName);

    /**
     * A row that clashes on a key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAllTransactions(TransactionHistoryEntity... entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAllTransactions(List<TransactionHistoryEntity> entities);

    @Query("DELETE from TransactionHistory")
    public void truncateTransactionTable();
}
