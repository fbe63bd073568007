/*
 * Describes one page of a paged merchant listing as Gson decodes it: page and size values,
 * totalObjects and totalPages counts, currentPageItemCount and the objects list of MerchantList
 * entries. The class does not check that the counts agree with each other or with the list length,
 * so a caller that relies on currentPageItemCount equalling objects.size() must verify it.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListAllMerchant {

    @SerializedName("page")
    @Expose
    private int page;
    @SerializedName("size")
    @Expose
    private int size;
    @SerializedName("totalObjects")
    @Expose
    private int totalObjects;
    /**
     * The explicit null initializer matches the default; when Gson builds the instance, an absent
     * objects key leaves it null rather than an empty list.
     */
    @SerializedName("objects")
    @Expose
    private List<MerchantList> objects = null;
    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("currentPageItemCount")
    @Expose
    private int currentPageItemCount;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setTotalObjects(int totalObjects) {
        this.totalObjects = totalObjects;
    }

    public int getTotalObjects() {
        return totalObjects;
    }

    public void setObjects(List<MerchantList> objects) {
        this.objects = objects;
    }

    public List<MerchantList> getObjects() {
        return objects;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setCurrentPageItemCount(int currentPageItemCount) {
        this.currentPageItemCount = currentPageItemCount;
    }

    public int getCurrentPageItemCount() {
        return currentPageItemCount;
    }

    @Override
    public String toString() {
        return
                "ListAllMerchantResponse{" +
                        "\u200bpage\u200b = '" + page + '\'' +
                        ",\u200bsize\u200b = '" + size + '\'' +
                        ",\u200btotalObjects\u200b = '" + totalObjects + '\'' +
                        ",\u200bobjects\u200b = '" + objects + '\'' +
                        ",\u200btotalPages\u200b = '" + totalPages + '\'' +
                        ",\u200bcurrentPageItemCount\u200b = '" + currentPageItemCount + '\'' +
                        "}";
    }
}
