/*
 * Part of the backend stand-in (see BackendStandIn): the ticket, travel, deals and shop endpoints.
 */
package com.velvivan.imepaymerchant.standin;

final class TicketEndpoints {

    private TicketEndpoints() {
    }

    static void register(BackendStandIn s) {
    }
}
