/*
 * Keeps one lazily created handler for the whole process that passes reads, inserts, deletes and
 * clearing of recent search entries to a Room DAO, and offers a comparator for ordering those
 * entries.
 */
package com.velvivan.imepaymerchant.views.utils;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.model.RecentSearchDAO;

import java.util.Comparator;
import java.util.List;

public class RecentSearchHandler {

    private RecentSearchDAO recentSearchDAO;
    private static RecentSearchHandler instance;

    /**
     * Private, so getInstance is the only way to get a handler; the database is opened with the
     * application context rather than an activity's.
     */
    private RecentSearchHandler() {
        MyRoomDatabase myDatabase = MyRoomDatabase.getDBInstance(IMEPAYApplication.getContext());
        recentSearchDAO = myDatabase.getRecentSearchedDAO();
    }

    /**
     * Creates the handler on first call and returns that same object on every later call.
     */
    public static RecentSearchHandler getInstance(){
        if(instance==null){
            instance = new RecentSearchHandler();
        }
        return instance;
    }

    public List<GenericSearchModel> getAllSearchedItems(String type){
        return recentSearchDAO.getAllRecentlySearchedItems(type);
    }

    public void setRecentSearchedItem(GenericSearchModel model){
        recentSearchDAO.insertRecentlySearchedItem(model);
    }

    public void removeRecentSearchedItem(GenericSearchModel model){
        recentSearchDAO.deleteRecentSearchedItem(model);
    }

    /**
     * Compares upper-cased values in reverse lexical order rather than numeric order, so "9" sorts
     * before "10", and "abc" and "ABC" compare equal.
     */
    public static Comparator<GenericSearchModel> numberSortComparator = new Comparator<GenericSearchModel>() {
        @Override
        public int compare(GenericSearchModel o1, GenericSearchModel o2) {
            String lastnum1 = o1.getValue().toUpperCase();
            String lastnum2 = o2.getValue().toUpperCase();
            //descending order
            return lastnum2.compareTo(lastnum1);
        }
    };

    public void clearTable(){
        recentSearchDAO.truncateRecentlySearchedItems();
    }

}
