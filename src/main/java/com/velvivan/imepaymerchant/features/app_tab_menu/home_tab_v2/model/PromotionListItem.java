/*
 * Carries one promotion entry (title, short description, link and extra text) that Gson fills from
 * the capitalised JSON keys.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionListItem
{
    /**
     * Expose only has an effect when Gson is built with excludeFieldsWithoutExposeAnnotation, and
     * every field here carries it, so all four still map under that setting.
     */
    @Expose
    @SerializedName("ShortDescription")
    private String shortDescription;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Link")
    private String link;
    @Expose
    @SerializedName("ExtraText")
    private String extratext;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getExtratext() {
        return extratext;
    }

    public void setExtratext(String extratext) {
        this.extratext = extratext;
    }

    /**
     * Sets only link and extra text, so title and short description stay null until their setters
     * run.
     */
    public PromotionListItem(String link, String extratext) {
        this.link = link;
        this.extratext = extratext;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
