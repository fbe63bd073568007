/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model;

import java.io.Serializable;

public class TravellerCountModel implements Serializable {
}
