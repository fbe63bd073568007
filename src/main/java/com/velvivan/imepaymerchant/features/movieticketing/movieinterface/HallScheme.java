package com.velvivan.imepaymerchant.features.movieticketing.movieinterface;

/**
 * Layout of a hall's seat scheme: the width of one seat cell and the offset of the first one, in
 * pixels, shared by every scheme built (SeatFragment sets them before building its grid), and the
 * state each seat of a scheme is drawn in.
 */
public class HallScheme {

    public static int seatWidth;

    public static int offset;

    /**
     * FREE can be chosen, CHOSEN is picked by this user, BUSY sold, BOOKED held by someone else,
     * UNAVAILABLE blocked; EMPTY is a gap and INFO a row label cell.
     */
    public enum SeatStatus {
        FREE,
        CHOSEN,
        BUSY,
        BOOKED,
        UNAVAILABLE,
        EMPTY,
        INFO
    }
}
