/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.velvivan.imepaymerchant.features.chandragiri.model;

public class TravellerCountModel {
}
