/*
 * Part of the backend stand-in (see BackendStandIn): the home, history, profile and message endpoints.
 */
package com.velvivan.imepaymerchant.standin;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BackendStandIn s) {
    }
}
