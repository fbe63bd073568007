/*
 * Part of the backend stand-in (see BackendStandIn): the remittance endpoints.
 */
package com.velvivan.imepaymerchant.standin;

final class RemittanceEndpoints {

    private RemittanceEndpoints() {
    }

    static void register(BackendStandIn s) {
    }
}
