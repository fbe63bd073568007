package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.database.AgentMenuDao;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionHistoryDAO;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionHistoryEntity;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.model.RecentSearchDAO;

/**
 * The app's Room database: the TransactionHistory, SubMenuItem (the home menu) and
 * RecentSearchModel tables, schema version 3. Room builds the generated MyRoomDatabase_Impl.
 * The screens query it on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {TransactionHistoryEntity.class, SubMenuItem.class, GenericSearchModel.class}, version = 3, exportSchema = false)
public abstract class MyRoomDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "IMEPayRoomDB";

    private static volatile MyRoomDatabase instance;

    /**
     * The one database of the process, opened on first use.
     */
    public static MyRoomDatabase getDBInstance(Context context) {
        if (instance == null) {
            synchronized (MyRoomDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), MyRoomDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract TransactionHistoryDAO getTransactionDAO();

    public abstract AgentMenuDao getAgentMenuDao();

    public abstract RecentSearchDAO getRecentSearchedDAO();
}
