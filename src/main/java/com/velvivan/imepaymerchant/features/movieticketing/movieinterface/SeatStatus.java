package com.velvivan.imepaymerchant.features.movieticketing.movieinterface;

/**
 * Status of one cell of the seat map, stored as its name in MovieSeatEntity's seat status (as the
 * theatre sends it, compared ignoring case). Normal seats can be picked and become Selected; Booked,
 * Reserved, Sold and Unavailable seats cannot. Empty is a gap in a row and Info the cell that shows
 * the row label.
 */
public enum SeatStatus {
    Normal,
    Selected,
    Booked,
    Reserved,
    Sold,
    Unavailable,
    Empty,
    Info
}
