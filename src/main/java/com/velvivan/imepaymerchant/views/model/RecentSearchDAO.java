/*
 * Declares the storage operations for recent search entries: insert, delete one, delete all, and
 * list by module name.
 */
package com.velvivan.imepaymerchant.views.model;

import java.util.List;

public interface RecentSearchDAO {
    void insertRecentlySearchedItem(GenericSearchModel genericSearchModel);

    void deleteRecentSearchedItem(GenericSearchModel genericSearchModel);

    void truncateRecentlySearchedItems();

    List<GenericSearchModel> getAllRecentlySearchedItems(String moduleName);
}
