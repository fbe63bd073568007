/*
 * Part of the backend stand-in (see BackendStandIn): the agent and customer registration endpoints.
 */
package com.velvivan.imepaymerchant.standin;

final class AgentEndpoints {

    private AgentEndpoints() {
    }

    static void register(BackendStandIn s) {
    }
}
