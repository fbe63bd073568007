package com.velvivan.imepaymerchant.features.airlinedomestic.model;

/**
 * Element type of the ticket list AirlineTicketCancellation declares; the screen fills its rows
 * from AirTicketCancelDetailItem, so this type carries no data.
 */
public class TicketCancellationDummy {
}
