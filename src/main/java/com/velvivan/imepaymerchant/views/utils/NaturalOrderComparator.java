package com.velvivan.imepaymerchant.views.utils;

import com.velvivan.imepaymerchant.features.movieticketing.model.MovieSeatEntity;

import java.util.Comparator;

/**
 * Compares two {@link MovieSeatEntity} objects by their row label followed by
 * their seat label in natural order, with runs of digits compared as numbers,
 * e.g. "A2" &lt; "A10". Letters are compared by their char values, so case
 * is not ignored.
 */
public class NaturalOrderComparator implements Comparator {
    public NaturalOrderComparator() {
    }

    // compares the runs of digits at the start of both strings
    // returns -1 if sa < sb, 0 if sa == sb, 1 if sa > sb
    private int compareRight(String sa, String sb) {
        // Example, "12" vs "9": 1 < 9 sets bias to -1, then '2' meets the end of "9", so the
        // longer run wins and the result is +1.
        int ia = 0, ib = 0;
        int bias = 0;
        // The longest run of digits wins. That aside, the greatest value
        // wins, but we can't know that it will until we've scanned both numbers
        while (true) {
            char ca = charAt(sa, ia);
            char cb = charAt(sb, ib);
            if (!Character.isDigit(ca) && !Character.isDigit(cb)) {
                return bias;
            }
            if (!Character.isDigit(ca)) {
                return -1;
            } else if (!Character.isDigit(cb)) {
                return +1;
            } else if (ca < cb) {
                if (bias == 0) {
                    bias = -1;
                }
            } else if (ca > cb) {
                if (bias == 0)
                    bias = +1;
            } else if (ca == 0 && cb == 0) {
                return bias;
            }
            ia++;
            ib++;
        }
    }

    /**
     * @return < 0 if {@code o1} is before {@code o2},
     *         0 if the labels are the same,
     *         > 0 if {@code o1} is after {@code o2}
     */
    public int compare(Object o1, Object o2) {
        // Throws ClassCastException for anything but MovieSeatEntity. Row and seat labels are
        // joined with no separator, so row "A" seat "12" equals row "A1" seat "2". A null label
        // becomes the text "null".
        MovieSeatEntity entity1=(MovieSeatEntity)o1;
        MovieSeatEntity entity2=(MovieSeatEntity) o2;
        String left=entity1.getRowLabel()+entity1.getSeatLabel();
        String right=entity2.getRowLabel()+entity2.getSeatLabel();

        int ia = 0, ib = 0;
        int nza = 0, nzb = 0;
        char ca, cb;
        int result;

        while (true) {
                // only count the number of zeroes leading the last number compared
                nza = nzb = 0;

            ca = charAt(left, ia);
            cb = charAt(right, ib);

            // skip over leading spaces or zeros
            while (Character.isSpaceChar(ca) || ca == '0') {
                if (ca == '0') {
                    nza++;
                } else {
                    // only count consecutive zeroes
                    nza = 0;
                }

                ca = charAt(left, ++ia);
            }

            while (Character.isSpaceChar(cb) || cb == '0') {
                if (cb == '0') {
                    nzb++;
                } else {
                    // only count consecutive zeroes
                    nzb = 0;
                }

                cb = charAt(right, ++ib);
            }

            // process run of digits
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                // Decides only when the digit runs differ. Equal runs fall through and are walked
                // one character at a time below.
                if ((result = compareRight(left.substring(ia), right.substring(ib))) != 0) {
                    return result;
                }
            }

            if (ca == 0 && cb == 0) {
                // The strings compare the same apart from leading zeroes.
                return nza - nzb;
            }

            if (ca < cb) {
                return -1;
            } else if (ca > cb) {
                return +1;
            }

            ++ia;
            ++ib;
        }
    }

    /**
     * Past the end this returns char 0, which every loop treats as the end of the string.
     */
    private char charAt(String s, int i) {
        if (i >= s.length()) {
            return 0;
        } else {
            return s.charAt(i);
        }
    }
}
