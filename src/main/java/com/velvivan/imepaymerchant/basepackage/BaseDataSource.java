package com.velvivan.imepaymerchant.basepackage;

/**
 * Contract for storing and reading preference values by key, with results reported through
 * callbacks. GetDataCallback has String, int and boolean overloads of onDataFetched, one per
 * getter type, plus onDataNotAvailable. StoreDataCallback reports success or failure of a store.
 */
public interface BaseDataSource {
    void storeSharedPrefData(String dataTitle, String dataValue, StoreDataCallback callback);

    void getSharedPrefData(String dataTitle, GetDataCallback callback);

    void getIntSharedPrefData(String dataTitle, GetDataCallback callback);

    void getBolSharedPrefData(String dataTitle, GetDataCallback callback);

    interface StoreDataCallback {
        void onDataStored();

        void onDataStoredFailed();
    }

    interface GetDataCallback {
        void onDataFetched(boolean data);

        void onDataFetched(String data);

        void onDataFetched(int data);

        void onDataNotAvailable();
    }
}
