package com.velvivan.imepaymerchant.features.tvcable.nettv.Model;

import java.io.Serializable;

/**
 * The "country_info" block of the subscriber details. No screen reads its values; it only has to be
 * Serializable because Details is.
 */
public class CountryInfo implements Serializable {
}
