package com.velvivan.imepaymerchant.data.model;

import java.io.Serializable;

/**
 * One entry of the "tab" list of GetMenuResponse. No caller reads a field of it yet.
 */
public class PayTabModel implements Serializable {
}
