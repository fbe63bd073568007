/*
 * Declares an empty model class with no fields or methods.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models;

public class SampleModel {
}
