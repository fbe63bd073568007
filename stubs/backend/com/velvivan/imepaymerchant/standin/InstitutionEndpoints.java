/*
 * Part of the backend stand-in (see BackendStandIn): the insurance, EMI and institution payment endpoints.
 */
package com.velvivan.imepaymerchant.standin;

final class InstitutionEndpoints {

    private InstitutionEndpoints() {
    }

    static void register(BackendStandIn s) {
    }
}
