package com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel;

/**
 * The user's rating of a merchant in whole stars, published on the GenericViewModel to be sent.
 */
public class Rating {

    private int rating;

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
