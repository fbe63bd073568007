package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.data.appDB.IMEDBHelper;
import com.velvivan.imepaymerchant.data.model.historyModel.ElectricityEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.InsuranceEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.TopupEntity;

import java.util.ArrayList;
import java.util.List;

/*
 *  history handler responsible to save history in the local database and get and delete it when required.
 */

public class HistoryHandler {

    /**
     * Instance of IMEDB handler
     */
    IMEDBHelper dbHandler;

    /**
     * Gson instance for serializing history entities
     */
    Gson gson = new Gson();

    public HistoryHandler(Context context) {
        dbHandler = IMEDBHelper.getInstance(context);
    }

    /**
     * to save topup history data in the local database
     *
     * @param data entity which contains topup data
     */
    public void saveTopupData(Constants.HistoryModule module, TopupEntity data) {
        // Each save writes one row holding the module name, the save time in milliseconds and the
        // entity as Gson JSON. Reading back must use the same entity class that module was saved
        // with.
        HistoryEntity newData = new HistoryEntity();
        // The enum constant's name is the stored key. Renaming a constant hides its existing rows
        // from getAllHistory.
        newData.setModuleName(module.name());
        newData.setDateTime(System.currentTimeMillis());
        newData.setModuleJson(gson.toJson(data));
        dbHandler.insertHistoryData(newData);
    }

    /**
     * to save electricity bill payment data in the local database
     *
     * @param data of entity which contain electricity data
     */
    public void saveElectricityData(Constants.HistoryModule module, ElectricityEntity data) {
        HistoryEntity newData = new HistoryEntity();
        newData.setModuleName(module.name());
        newData.setDateTime(System.currentTimeMillis());
        newData.setModuleJson(gson.toJson(data));
        dbHandler.insertHistoryData(newData);
    }

    /**
     * to save internet Data in the local database
     *
     * @param data entity which contains internet data
     */
    public void saveInternetData(Constants.HistoryModule module, InternetEntity data) {
        HistoryEntity newData = new HistoryEntity();
        newData.setModuleName(module.name());
        newData.setDateTime(System.currentTimeMillis());
        newData.setModuleJson(gson.toJson(data));
        dbHandler.insertHistoryData(newData);
    }

    /**
     * to save TV Data in the local database
     *
     * @param data entity which contains TV data
     */
    public void saveTVData(Constants.HistoryModule module, TVEntity data) {
        HistoryEntity newData = new HistoryEntity();
        newData.setModuleName(module.name());
        newData.setDateTime(System.currentTimeMillis());
        newData.setModuleJson(gson.toJson(data));
        dbHandler.insertHistoryData(newData);
    }

    /**
     * The entity is passed to the helper unchanged; the helper decides which row it removes.
     */
    public void deleteItems(HistoryAbstract data) {
        dbHandler.deleteHistoryData(data);
    }

    /**
     * to get topup history based on various topup
     *
     * @return objects list
     */
    private List<TopupEntity> getTopupHistory(Constants.HistoryModule module) {
        List<TopupEntity> list = new ArrayList<>();
        for (HistoryEntity temp : dbHandler.getAllHistory(module.name())) {
            // The row's time replaces any dateTime in the JSON, so every list entry carries its
            // save time. A null or empty moduleJson makes fromJson return null, and setDateTime
            // then throws.
            TopupEntity topupEntity = gson.fromJson(temp.getModuleJson(), TopupEntity.class);
            topupEntity.setDateTime(temp.getDateTime());
            list.add(topupEntity);
        }
        return list;
    }

    /**
     * to get cashIn history based on various type
     *
     * @return objects list
     */
    private List<TopupEntity> getCashInHistory(Constants.HistoryModule module) {
        // Same as getTopupHistory: cash-in rows are read back as TopupEntity.
        List<TopupEntity> list = new ArrayList<>();
        for (HistoryEntity temp : dbHandler.getAllHistory(module.name())) {
            TopupEntity topupEntity = gson.fromJson(temp.getModuleJson(), TopupEntity.class);
            topupEntity.setDateTime(temp.getDateTime());
            list.add(topupEntity);
        }
        return list;
    }

    /**
     * Takes no module, so every mobile case in getHistoryRecords gets the same list from
     * getAllHistoryTopUp.
     */
    private List<TopupEntity> getAllTopupHistory() {
        List<TopupEntity> list = new ArrayList<>();
        for (HistoryEntity temp : dbHandler.getAllHistoryTopUp()) {
            TopupEntity topupEntity = gson.fromJson(temp.getModuleJson(), TopupEntity.class);
            topupEntity.setDateTime(temp.getDateTime());
            list.add(topupEntity);
        }
        return list;
    }

    /**
     * to get internet history based on various type
     *
     * @return objects list
     */
    private List<InternetEntity> getInternetHistory(Constants.HistoryModule module) {
        List<InternetEntity> list = new ArrayList<>();
        for (HistoryEntity temp : dbHandler.getAllHistory(module.name())) {
            InternetEntity topupEntity = gson.fromJson(temp.getModuleJson(), InternetEntity.class);
            topupEntity.setDateTime(temp.getDateTime());
            list.add(topupEntity);
        }
        return list;
    }

    /**
     * to get TV history based on various type
     *
     * @return objects list
     */
    private List<TVEntity> getTVHistory(Constants.HistoryModule module) {
        List<TVEntity> list = new ArrayList<>();
        for (HistoryEntity temp : dbHandler.getAllHistory(module.name())) {
            TVEntity topupEntity = gson.fromJson(temp.getModuleJson(), TVEntity.class);
            topupEntity.setDateTime(temp.getDateTime());
            list.add(topupEntity);
        }
        return list;
    }

    /**
     * to get electricity history based on various type
     *
     * @return objects list
     */
    private List<ElectricityEntity> getElectricityHistory(Constants.HistoryModule module) {
        List<ElectricityEntity> list = new ArrayList<>();
        for (HistoryEntity temp : dbHandler.getAllHistory(module.name())) {
            ElectricityEntity topupEntity = gson.fromJson(temp.getModuleJson(), ElectricityEntity.class);
            topupEntity.setDateTime(temp.getDateTime());
            list.add(topupEntity);
        }
        return list;
    }

    /**
     * to get insurance history based on various insurer
     *
     * @return objects list
     */
    private List<InsuranceEntity> getInsuranceHistory(Constants.HistoryModule module) {
        List<InsuranceEntity> list = new ArrayList<>();
        for (HistoryEntity temp : dbHandler.getAllHistory(module.name())) {
            InsuranceEntity insuranceEntity = gson.fromJson(temp.getModuleJson(), InsuranceEntity.class);
            insuranceEntity.setDateTime(temp.getDateTime());
            list.add(insuranceEntity);
        }
        return list;
    }

    /**
     * @return history records of the given module, or null for modules without history
     */
    public List getHistoryRecords(Constants.HistoryModule module) {
        // Each case must read with the entity class its module was saved with, or the fields come
        // back unset. Callers must handle null from the default branch.
        switch (module) {
            case MOBILE_CDMA:
            case MOBILE_NCELL:
            case MOBILE_SMARTCELL:
            case MOBILE_NTC:
            case MOBILE_UTL:
            case MOBILE_TOPUP:
                return getAllTopupHistory();
            case CASH_IN:
                return getCashInHistory(module);
            case LANDLINE_NTC:
            case SEND_MONEY:
            case EVALUE_TRANSFER:
                return getTopupHistory(module);
            case INTERNET_ADSL:
            case INTERNET_SUBISU:
            case INTERNET_WLINK:
            case INTERNET_VIANET:
            case INTERNET_ARROWNET:
            case INTERNET_HONS:
            case INTERNET_WEBSURFER:
            case INTERNET_VIRTUAL_NET:
            case INTERNET_TECHMINDS:
            case INTERNET_POKHARA_NET:
            case INTERNET_FTTH:
            case INTERNET_PRABHU:
            case INTERNET_CLASSIC_TECH:
            case INTERNET_FIBER_WORLD:
            case INTERNET_LOOP:
            case INTERNET_WIMAX:
            case INTERNET_METROLINK:
            case INTERNET_RAPID:
            case INTERNET_DOEN:
            case INTERNET_SKYBROADBAND:
            case INTERNET_PATHIVARA:
            case DATA_VOICE_PACKAGE:
                return getInternetHistory(module);
            case TV_DISH:
            case TV_CLEAR:
            case TV_SIM:
            case TV_MERO:
            case TV_SKY:
            case TV_METROLINK:
            case NETTV:
                return getTVHistory(module);
            case ELECTRICITY:
            case DIYALO:
            case KHANEPANI:
                return getElectricityHistory(module);
            case INSURANCE_LUMBINI:
            case INSURANCE_JYOTI:
            case INSURANCE_SURYA:
                return getInsuranceHistory(module);
            default:
                return null;
        }
    }

    /**
     * Same row layout as the other save methods.
     */
    public void saveInsuranceData(Constants.HistoryModule module, InsuranceEntity insuranceEntity) {
        HistoryEntity newData = new HistoryEntity();
        newData.setModuleName(module.name());
        newData.setDateTime(System.currentTimeMillis());
        newData.setModuleJson(gson.toJson(insuranceEntity));
        dbHandler.insertHistoryData(newData);
    }
}
