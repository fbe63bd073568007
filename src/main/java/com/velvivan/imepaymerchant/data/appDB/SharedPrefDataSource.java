/*
 * Stores and reads string values in the private "imePaySharedPref" preferences file and reports
 * the results through callbacks. On a read, a missing key and a stored empty string both lead to
 * onDataNotAvailable.
 */
package com.velvivan.imepaymerchant.data.appDB;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvivan.imepaymerchant.basepackage.BaseDataSource;

public class SharedPrefDataSource implements BaseDataSource {
    private SharedPreferences sharedPreferences;

    public SharedPrefDataSource(Context context) {
        sharedPreferences=context.getSharedPreferences("imePaySharedPref",Context.MODE_PRIVATE);
    }

    @Override
    public void getIntSharedPrefData(String key,GetDataCallback callback) {

    }

    @Override
    public void getBolSharedPrefData(String key, GetDataCallback callback) {

    }

    @Override
    public void getSharedPrefData(String key,GetDataCallback callback) {
        String res=sharedPreferences.getString(key, "");
        // The empty-string default means a value deliberately stored as "" is reported as not
        // available, just like a key that was never written.
        if(res.isEmpty()){
            callback.onDataNotAvailable();
        }else{
            callback.onDataFetched(res);
        }
    }

    @Override
    public void storeSharedPrefData(String key,String data,StoreDataCallback callback) {
        if(sharedPreferences==null){
            callback.onDataStoredFailed();
        }else{
            // apply commits the change in memory and writes to disk in the background, so
            // onDataStored fires before the value is persisted.
            sharedPreferences.edit().putString(key, data).apply();
            callback.onDataStored();
        }
    }
}
