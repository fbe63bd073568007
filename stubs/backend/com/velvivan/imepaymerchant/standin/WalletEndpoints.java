/*
 * Part of the backend stand-in (see BackendStandIn): the wallet, cash and bank endpoints.
 */
package com.velvivan.imepaymerchant.standin;

final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(BackendStandIn s) {
    }
}
