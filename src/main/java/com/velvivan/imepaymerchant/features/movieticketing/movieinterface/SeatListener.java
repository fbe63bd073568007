package com.velvivan.imepaymerchant.features.movieticketing.movieinterface;

/**
 * Told by MovieSeatAdapter when the user taps a seat: a Normal seat is asked to be selected, a
 * Selected one to be released. The id is the seat's SeatID.
 */
public interface SeatListener {

    void selectSeat(String id);

    void unSelectSeat(String id);
}
