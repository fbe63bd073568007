/*
 * Routes merchant cache operations to the IMEDBHelper methods for one merchant table, chosen by
 * the table name given at construction. Each public method switches on that name over six
 * IMEDBConfig table constants (agent, med, dry cleaners, shop, spa and restaurant) and forwards
 * its arguments unchanged. With any other name, a favourite update returns false, a cached read
 * returns null, and delete-and-update returns the given list untouched.
 */
package com.velvivan.imepaymerchant.data.appDB;

import static com.velvivan.imepaymerchant.data.appDB.IMEDBConfig.TABLE_AGENT_INFO;
import static com.velvivan.imepaymerchant.data.appDB.IMEDBConfig.TABLE_DRY_CLEANERS_INFO;
import static com.velvivan.imepaymerchant.data.appDB.IMEDBConfig.TABLE_MED_INFO;
import static com.velvivan.imepaymerchant.data.appDB.IMEDBConfig.TABLE_RESTAURANT_INFO;
import static com.velvivan.imepaymerchant.data.appDB.IMEDBConfig.TABLE_SHOP_INFO;
import static com.velvivan.imepaymerchant.data.appDB.IMEDBConfig.TABLE_SPA_INFO;

import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

public class IMEDBClient {

    /**
     * Fixed per instance, so one client always targets the same table, and the name is matched
     * exactly and case-sensitively against the IMEDBConfig constants.
     */
    private final String tableName;
    private IMEDBHelper imedbHelper;

    public IMEDBClient( IMEDBHelper imedbHelper,String tableName) {
        this.imedbHelper = imedbHelper;
        this.tableName=tableName;
    }

    /**
     * Returns whatever the helper reports for the account code; for example, a client built with
     * "SpaInfo" calls updateSpaFavouriteStatus.
     */
    public boolean updateMerchantFavouriteStatus(boolean favStatus,String accCode){
        // Switching on a String throws NullPointerException if tableName is null, and the same
        // holds in the other two methods.
        switch (tableName){
            case TABLE_AGENT_INFO:
                return imedbHelper.updateAgentFavouriteStatus(favStatus,accCode);
            case TABLE_MED_INFO:
                return imedbHelper.updateMedFavouriteStatus(favStatus,accCode);
            case TABLE_DRY_CLEANERS_INFO:
                return imedbHelper.updateDryCleanersFavouriteStatus(favStatus,accCode);
            case TABLE_SHOP_INFO:
                return imedbHelper.updateShopFavouriteStatus(favStatus,accCode);
            case TABLE_SPA_INFO:
                return imedbHelper.updateSpaFavouriteStatus(favStatus,accCode);
            case TABLE_RESTAURANT_INFO:
                return imedbHelper.updateRestaurantFavouriteStatus(favStatus,accCode);
            default:
                return false;
        }
    }

    /**
     * Callers must handle a null result, which is returned for any table outside the six merchant
     * tables, such as "MovieSeats".
     */
    public GenericMapBasedModelResponse getCachedMerchantList(){
        switch (tableName){
            case TABLE_AGENT_INFO:
                return imedbHelper.getCachedAgentList();
            case TABLE_MED_INFO:
                return imedbHelper.getCachedMedList();
            case TABLE_DRY_CLEANERS_INFO:
                return imedbHelper.getCachedDryCleanersList();
            case TABLE_SHOP_INFO:
                return imedbHelper.getCachedShopList();
            case TABLE_SPA_INFO:
                return imedbHelper.getCachedSpaList();
            case TABLE_RESTAURANT_INFO:
                return imedbHelper.getCachedRestaurantList();
            default:
                return null;
        }
    }

    /**
     * Passes on whatever list the helper returns; for an unknown table, the given list comes back
     * and the database is not touched.
     */
    public GenericMapBasedModelResponse deleteAndUpdateMerchantList(GenericMapBasedModelResponse list){
        switch (tableName){
            case TABLE_AGENT_INFO:
                return imedbHelper.deleteAndUpdateAgentList(list);
            case TABLE_MED_INFO:
                return imedbHelper.deleteAndUpdateMedList(list);
            case TABLE_DRY_CLEANERS_INFO:
                return imedbHelper.deleteAndUpdateDryCleanersList(list);
            case TABLE_SHOP_INFO:
                return imedbHelper.deleteAndUpdateShopList(list);
            case TABLE_SPA_INFO:
                return imedbHelper.deleteAndUpdateSpaList(list);
            case TABLE_RESTAURANT_INFO:
                return imedbHelper.deleteAndUpdateRestaurantList(list);
            default:
                return list;
        }
    }
}
