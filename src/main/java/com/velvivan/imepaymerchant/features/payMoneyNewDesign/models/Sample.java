/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models;

public class Sample {

}
