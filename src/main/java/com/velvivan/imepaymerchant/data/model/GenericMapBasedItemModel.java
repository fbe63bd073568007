/*
 * Holds one item's name, rating, review, distance, promo text, image URL, account code, a phone
 * number as a Long, map coordinates, a favourite flag, a type and extra text, all mapped by Gson
 * to PascalCase keys. Beyond the accessors, cloneObjectWithCapitalizeName builds a new instance
 * that copies every field and passes only the name through Utils.capitalizeFully. toString renders
 * most fields as one line of text.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class GenericMapBasedItemModel {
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
    @SerializedName("ImageUrl")
    private String imgUrl;

    @Expose
    @SerializedName("AccCode")
    private String accCode;

    /**
     * msisdn is a boxed Long, so it is null when the key is absent or set to JSON null. Unboxing
     * it into a long then throws a NullPointerException.
     */
    @Expose
    @SerializedName("Msisdn")
    private Long msisdn;


    /**
     * Latitude and longitude are strings, so code that places the item on a map must parse them.
     * It must also allow for null or text that is not a number.
     */
    @Expose
    @SerializedName("Latitude")
    private String latitude;

    @Expose
    @SerializedName("Longitude")
    private String longitude;

    /**
     * isFavourite is a primitive, so it is false when the key is missing.
     */
    @Expose
    @SerializedName("IsFavourite")
    private boolean isFavourite;

    @Expose
    @SerializedName("Type")
    private String typeValue;

    @Expose
    @SerializedName("Extra")
    private String extra;

    /**
     * The last two parameters come as extra then typeValue, the reverse of the order the fields
     * are declared in. Both are String, so swapping them at a call site still compiles and goes
     * unnoticed.
     */
    public GenericMapBasedItemModel(String name, String nameExtra, String rating, String review, String distance, String promoText, String imgUrl, String accCode, Long msisdn, String latitude, String longitude, boolean isFavourite, String extra, String typeValue) {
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
        this.typeValue = typeValue;
        this.extra = extra;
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

    /**
     * Returns a new object and leaves this one unchanged, so the original keeps its name as
     * received. Every other value is passed through as it is, in constructor order, with extra
     * before typeValue to match that signature. The copied values are Strings, a Long and a
     * boolean, none of which can be changed in place, so setting a field on either object does not
     * affect the other.
     */
    public GenericMapBasedItemModel cloneObjectWithCapitalizeName() {
        return new GenericMapBasedItemModel(
                Utils.capitalizeFully(this.name, null),
                this.nameExtra,
                this.rating,
                this.review,
                this.distance,
                this.promoText,
                this.imgUrl,
                this.accCode,
                this.msisdn,
                this.latitude,
                this.longitude,
                this.isFavourite,
                this.extra,
                this.typeValue
        );
    }

    @Override
    public String toString() {
        // Builds text like GenericMapBasedItemModel{name='Cafe', ..., msisdn=123, ...,
        // isFavourite=true, extra='x'}. String fields are wrapped in single quotes, so a null name
        // prints as name='null', while a null msisdn prints as msisdn=null.
        return "GenericMapBasedItemModel{" +
                "name='" + name + '\'' +
                ", nameExtra='" + nameExtra + '\'' +
                ", rating='" + rating + '\'' +
                ", review='" + review + '\'' +
                ", distance='" + distance + '\'' +
                ", promoText='" + promoText + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", accCode='" + accCode + '\'' +
                ", msisdn=" + msisdn +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", isFavourite=" + isFavourite +
                ", extra='" + extra + '\'' +
                '}';
    }
}
