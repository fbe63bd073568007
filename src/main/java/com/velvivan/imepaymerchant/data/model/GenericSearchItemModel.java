/*
 * Holds one search result as Gson maps it from JSON keys such as "Name", "Distance" and "Msisdn".
 * It offers plain getters and setters and a toString that prints every field. Most values,
 * including rating, distance and both coordinates, stay as raw strings, so any arithmetic or map
 * placement has to parse them first. One extra int, agentLocaterAgentType, has no JSON mapping and
 * gets its value only in code.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericSearchItemModel {
    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("NameExtra")
    private String nameExtra;

    @Expose
    @SerializedName("Rating")
    private String rating;

    @Expose
    @SerializedName("Review")
    private String review;

    @Expose
    @SerializedName("Distance")
    private String distance;

    @Expose
    @SerializedName("PromoText")
    private String promoText;

    @Expose
    @SerializedName("ImgUrl")
    private String imgUrl;

    @Expose
    @SerializedName("AccCode")
    private String accCode;

    /**
     * Boxed Long, so a result whose JSON lacks "Msisdn" or sends null keeps null here. Unboxing it
     * into a long would then throw a NullPointerException.
     */
    @Expose
    @SerializedName("Msisdn")
    private Long msisdn;

    @Expose
    @SerializedName("Latitude")
    private String latitude;

    @Expose
    @SerializedName("Longitude")
    private String longitude;

    /**
     * Primitive, so a missing "IsFavourite" key leaves false rather than null.
     */
    @Expose
    @SerializedName("IsFavourite")
    private boolean isFavourite;

    @Expose
    @SerializedName("Extra")
    private String extra;


    /**
     * Read from the JSON key "Type", not a key matching the field name. Renaming the field keeps
     * the mapping, but editing the annotation breaks it.
     */
    @Expose
    @SerializedName("Type")
    private String typeValue;



    private int agentLocaterAgentType;

    /**
     * Arguments bind by position and twelve of them are Strings, so swapping two, for example
     * latitude and longitude, still compiles. Callers must match this order exactly.
     */
    public GenericSearchItemModel(String name, String nameExtra, String rating, String review, String distance, String promoText, String imgUrl, String accCode, Long msisdn, String latitude, String longitude, boolean isFavourite, String extra,String typeValue) {
        this.name = name;
        this.nameExtra = nameExtra;
        this.rating = rating;
        this.review = review;
        this.distance = distance;
        this.promoText = promoText;
        this.imgUrl = imgUrl;
        this.accCode = accCode;
        this.msisdn = msisdn;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isFavourite = isFavourite;
        this.extra = extra;
        this.typeValue = typeValue;
        // -1 is the starting value for every object built by this constructor. The class has no
        // no-argument constructor, so an instance Gson creates never runs this line, and the field
        // holds 0 instead.
        agentLocaterAgentType =-1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameExtra() {
        return nameExtra;
    }

    public void setNameExtra(String nameExtra) {
        this.nameExtra = nameExtra;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAccCode() {
        return accCode;
    }

    public void setAccCode(String accCode) {
        this.accCode = accCode;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }



    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public int getAgentLocaterAgentType() {
        return agentLocaterAgentType;
    }

    public void setAgentLocaterAgentType(int agentLocaterAgentType) {
        this.agentLocaterAgentType = agentLocaterAgentType;
    }

    /**
     * Labels use the JSON key names, with "Type" standing for typeValue. String fields are wrapped
     * in quotes while msisdn, isFavourite and agentLocaterAgentType are not, so a null string
     * prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "GenericSearchItemModel{" +
                "Name='" + name + '\'' +
                ", NameExtra='" + nameExtra + '\'' +
                ", Rating='" + rating + '\'' +
                ", Review='" + review + '\'' +
                ", Distance='" + distance + '\'' +
                ", PromoText='" + promoText + '\'' +
                ", ImgUrl='" + imgUrl + '\'' +
                ", AccCode='" + accCode + '\'' +
                ", Msisdn=" + msisdn +
                ", Latitude='" + latitude + '\'' +
                ", Longitude='" + longitude + '\'' +
                ", IsFavourite=" + isFavourite +
                ", Extra='" + extra + '\'' +
                ", Type='" + typeValue + '\'' +

                ", AgentLocaterAgentType=" + agentLocaterAgentType +
                '}';
    }
}
