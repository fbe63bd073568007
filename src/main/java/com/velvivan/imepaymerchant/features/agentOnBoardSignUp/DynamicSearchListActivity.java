package com.velvivan.imepaymerchant.features.agentOnBoardSignUp;

import android.content.Intent;
import android.os.Bundle;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searchable list of the items its caller passes as the JSON array "searchListData" (objects of a
 * server reply, or Gson models written with toJson), titled by "searchListDataTitle". The picked
 * item goes back to the caller as "searchId" and "searchValue" with RESULT_OK. Leaving with back
 * returns RESULT_CANCELED.
 */
public class DynamicSearchListActivity extends TransactionWithLaterPinRequestActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle request = getSearchListRequest();
        String title = request == null ? "" : request.getString(Constants.SEARCH_LIST_DATA_TITLE, "");
        // The host activity reads its toolbar title from "fragmentTitle".
        getIntent().putExtra("fragmentTitle", title);
        super.onCreate(savedInstanceState);
        showSearchList(request == null ? null : request.getString(Constants.SEARCH_LIST_DATA), title);
    }

    /**
     * The caller's extras, where "searchListData" and "searchListDataTitle" are read from.
     */
    protected Bundle getSearchListRequest() {
        return getIntent().getExtras();
    }

    private void showSearchList(String searchListData, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", getSearchItems(searchListData));
        bundle.putString("ModuleName", Constants.HistoryModule.DEFAULT.name());
        bundle.putString("Title", title);
        GenericSearchListFragment searchListFragment = new GenericSearchListFragment();
        searchListFragment.setArguments(bundle);
        // The list calls onBackPressed right after this, which finishes the activity with the
        // result set here.
        searchListFragment.setListener(item -> {
            Intent result = new Intent();
            result.putExtra(Constants.KEY_SEARCH_ID, item.getKey());
            result.putExtra(Constants.KEY_SEARCH_VALUE, item.getValue());
            setResult(RESULT_OK, result);
        });
        replaceFragment(R.id.transactionActivityFragmentContainer, searchListFragment, false);
    }

    /**
     * A list that is missing or not a JSON array shows no items. Entries that are not objects are
     * skipped.
     */
    private static ArrayList<GenericSearchModel> getSearchItems(String searchListData) {
        ArrayList<GenericSearchModel> items = new ArrayList<>();
        if (searchListData == null) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(searchListData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    items.add(getSearchItem(item));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * The callers' lists name their fields differently ({"DistrictId", "District", "StateId"},
     * {"Msisdn", "Name"}, {"CounterName", "MerchantCode"}, {"Id", "Name"}). The id is the first key
     * ending in "Id" or "Code", or "Msisdn". The shown value is the first other key ending in
     * "Name", else the first other key that is no id. Without an id key the value is the id too.
     */
    private static GenericSearchModel getSearchItem(JSONObject item) {
        String idKey = null;
        Iterator<String> keys = item.keys();
        while (keys.hasNext() && idKey == null) {
            String key = keys.next();
            if (isIdKey(key)) {
                idKey = key;
            }
        }
        String valueKey = null;
        String plainKey = null;
        keys = item.keys();
        while (keys.hasNext() && valueKey == null) {
            String key = keys.next();
            if (key.equals(idKey)) {
                continue;
            }
            if (key.toLowerCase().endsWith("name")) {
                valueKey = key;
            } else if (plainKey == null && !isIdKey(key)) {
                plainKey = key;
            }
        }
        if (valueKey == null) {
            valueKey = plainKey;
        }
        String value = valueKey == null ? "" : item.optString(valueKey);
        String id = idKey == null ? value : item.optString(idKey);
        return new GenericSearchModel(id, value, Constants.HistoryModule.DEFAULT.name());
    }

    private static boolean isIdKey(String key) {
        String lowerKey = key.toLowerCase();
        return lowerKey.endsWith("id") || lowerKey.endsWith("code") || lowerKey.equals("msisdn");
    }
}
