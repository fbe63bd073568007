/*
 * Turns a JSON object string of transaction details into a list of TransactionFieldsEntity rows
 * for display. getFieldsList walks each key, drops rows that should not be shown, and tags some
 * rows as income, expense or status using the three fixed key lists. The private helpers compare
 * keys against those lists case-insensitively, and the enum gives the tag values.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.util;

import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionFieldsEntity;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionFieldsMapper {

    private static final String TAG = "TransactionFieldsMapper";

    /**
     * Keys in this list are tagged Income by isIncome. The match ignores case, so "cashback" also
     * counts.
     */
    private static final String[] INCOME_FIELD_LIST = {"Cashback", "Deposit"};
    /**
     * Keys in this list are tagged Expense, but only when the key is not already tagged Income.
     */
    private static final String[] EXPENSE_FIELD_LIST = {"Transfer"};
    /**
     * Keys in this list are tagged Status. This check runs after the income and expense checks.
     */
    private static final String[] STATUS_FIELD_LIST = {"Status"};

    /**
     * Returns one entity per kept key, holding the key name, its value as text and an optional
     * type. If parsing throws JSONException, the rows collected so far are returned, so the caller
     * gets a partial or empty list and never an exception. Passing no names, or a null array,
     * removes nothing beyond the built-in filters.
     */
    public static List<TransactionFieldsEntity> getFieldsList(String secureData, String... fieldToBeRemoved) {
        List<TransactionFieldsEntity> transFieldsList = new ArrayList<>();
        String fieldValue;
        try {
            JSONObject jsonObject = new JSONObject(Utils.checkBundleValueIsValid(secureData));
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                fieldValue = jsonObject.get(key).toString();
                // Drops the "Sn" key in any letter case and any value that is only whitespace.
                if (!key.equalsIgnoreCase("Sn") && !fieldValue.trim().isEmpty()) {
                    if (shouldIgnoreThisField(key, fieldToBeRemoved)) continue;

                    // skip numeric values that are zero or negative
                    try {
                        // Numeric values of zero or less are hidden. For example, "0" and "-5.5"
                        // are skipped and "12.5" is kept. A non-numeric value such as "Success"
                        // throws NumberFormatException, which is logged, and the row is still
                        // added.
                        if (!fieldValue.isEmpty() && Float.parseFloat(fieldValue) <= 0) {
                            continue;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    TransactionFieldsEntity transactionFieldsEntity = new TransactionFieldsEntity();
                    transactionFieldsEntity.setKeyName(key);
                    transactionFieldsEntity.setKeyValue(fieldValue);

                    // Keys on none of the lists get no type set.
                    if (isIncome(key)) transactionFieldsEntity.setFieldType(TransactionFieldType.Income);
                    else if (isExpense(key)) transactionFieldsEntity.setFieldType(TransactionFieldType.Expense);
                    // This is a separate if rather than an else branch, so a key on the status
                    // list ends up as Status even if an earlier branch set a type.
                    if (isStatus(key)) transactionFieldsEntity.setFieldType(TransactionFieldType.Status);

                    transFieldsList.add(transactionFieldsEntity);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return transFieldsList;
    }


    /**
     * Returns the text between the first and second underscore. For example, "Bill_Amount" gives
     * "Amount" and "a_b_c" gives "b"; a key with no underscore is returned unchanged.
     */
    private static String getFilteredKey(String key) {
        if (key.contains("_")) {
            return key.split("_")[1];
        } else {
            return key;
        }
    }

    private static boolean shouldIgnoreThisField(String key, String... fieldToBeRemoved) {
        // A null array means there is nothing to remove. Matching ignores case, so "FEE" removes
        // the key "Fee".
        if (fieldToBeRemoved == null) return false;
        for (String str : fieldToBeRemoved) {
            if (str.equalsIgnoreCase(key)) return true;
        }
        return false;
    }


    private static boolean isIncome(String key) {
        for (String inComeStr : INCOME_FIELD_LIST) {
            if (inComeStr.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }


    private static boolean isExpense(String key) {
        for (String expenseStr : EXPENSE_FIELD_LIST) {
            if (expenseStr.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isStatus(String key) {
        for (String statusStr : STATUS_FIELD_LIST) {
            if (statusStr.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }


    public enum TransactionFieldType {
        Income,
        Expense,
        Status,
    }
}
