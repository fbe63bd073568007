/*
 * Builds seats from "row seat" strings, sorts them with NaturalOrderComparator, and checks the
 * order of the row and seat labels.
 */
package com.velvivan.imepaymerchant.views.utils;

import static org.junit.Assert.assertEquals;

import com.velvivan.imepaymerchant.features.movieticketing.model.MovieSeatEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The order of the seats picked on the movie seat layout (MovieDatePickerFragment sorts them with it). */
public class NaturalOrderComparatorTest {

    @Test
    public void seatsSortByRowThenByTheSeatNumberAsANumber() {
        List<MovieSeatEntity> seats = new ArrayList<>();
        // The cases: A10 must come after A2 (compared as numbers, not text); A2 must come before
        // A02, which have the same value; and row "a" must sort after "B".
        for (String s : new String[]{"B 1", "A 10", "A 2", "a 3", "A 02", "A 1", "B 09"}) {
            MovieSeatEntity e = new MovieSeatEntity();
            e.setRowLabel(s.split(" ")[0]);
            e.setSeatLabel(s.split(" ")[1]);
            seats.add(e);
        }
        Collections.sort(seats, new NaturalOrderComparator());
        List<String> order = new ArrayList<>();
        for (MovieSeatEntity e : seats) order.add(e.getRowLabel() + e.getSeatLabel());
        assertEquals(List.of("A1", "A2", "A02", "A10", "B1", "B09", "a3"), order);
    }
}
