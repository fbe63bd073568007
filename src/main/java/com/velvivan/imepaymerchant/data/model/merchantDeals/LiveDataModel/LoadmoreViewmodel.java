/*
 * Holds a page request in plain mutable fields. The list fills them through setters and an
 * observer reads them back through getters. Nothing is checked or derived here.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel;

/**
 * Request for the next page of merchants, published by a deals list on the GenericViewModel.
 */
public class LoadmoreViewmodel {

    /**
     * page and size are stored as given, and zero or negative values are not rejected here.
     */
    private int page;

    private int size;

    private String category;

    private boolean loadMore;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
}
