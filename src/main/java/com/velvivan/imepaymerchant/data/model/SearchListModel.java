/*
 * Describes one search option with an id, a value, a filter value, an optional URL and a
 * shouldBeTextOnly flag. Three constructors set different subsets of these. Any field a
 * constructor leaves out keeps its Java default: null for strings, false for the flag.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchListModel {
    @Expose
    @SerializedName("searchId")
    private String searchId;

    @Expose
    @SerializedName("searchValue")
    private String searchValue;

    @Expose
    @SerializedName("filterValue")
    private String filterValue;

    @Expose
    @SerializedName("searchUrl")
    private String searchUrl;

    @Expose
    @SerializedName("shouldBeTextOnly")
    private boolean shouldBeTextOnly;

    /**
     * Sets only id, value and filter, leaving searchUrl null and shouldBeTextOnly false.
     */
    public SearchListModel(String searchId, String searchValue, String filterValue) {
        this.searchId = searchId;
        this.searchValue = searchValue;
        this.filterValue = filterValue;
    }

    /**
     * Same as the three-argument form plus the URL; shouldBeTextOnly still stays false.
     */
    public SearchListModel(String searchId, String searchValue, String filterValue, String searchUrl) {
        this.searchId = searchId;
        this.searchValue = searchValue;
        this.filterValue = filterValue;
        this.searchUrl = searchUrl;
    }

    /**
     * Leaves filterValue and searchUrl null. For example, new SearchListModel("a", "b", true)
     * gives an entry with shouldBeTextOnly true, no filter and no URL.
     */
    public SearchListModel(String searchId, String searchValue,boolean shouldBeTextOnly) {
        this.searchId = searchId;
        this.searchValue = searchValue;
        this.shouldBeTextOnly = shouldBeTextOnly;
    }


    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public boolean isShouldBeTextOnly() {
        return shouldBeTextOnly;
    }

    public void setShouldBeTextOnly(boolean shouldBeTextOnly) {
        this.shouldBeTextOnly = shouldBeTextOnly;
    }
}
