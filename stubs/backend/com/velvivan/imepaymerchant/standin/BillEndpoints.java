/*
 * Part of the backend stand-in (see BackendStandIn): the bill and top-up endpoints.
 */
package com.velvivan.imepaymerchant.standin;

final class BillEndpoints {

    private BillEndpoints() {
    }

    static void register(BackendStandIn s) {
    }
}
