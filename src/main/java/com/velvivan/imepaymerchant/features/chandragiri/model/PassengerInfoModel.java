/*
 * Empty Serializable class with no fields or methods, carrying no data.
 */
package com.velvivan.imepaymerchant.features.chandragiri.model;

import java.io.Serializable;

public class PassengerInfoModel implements Serializable {
}
