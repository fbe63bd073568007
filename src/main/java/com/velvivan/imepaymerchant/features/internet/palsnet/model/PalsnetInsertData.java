package com.velvivan.imepaymerchant.features.internet.palsnet.model;

import com.velvivan.imepaymerchant.features.internet.fiberCommunication.model.FiberWorldCommunicationInsertData;

/**
 * Body of the Palsnet insert request (JsonRx/InsertPalsnetDetails): the same fields and keys as the
 * Fiber World Communication insert. The presenter sets the logged-in user's MSISDN before sending it.
 */
public class PalsnetInsertData extends FiberWorldCommunicationInsertData {
}
