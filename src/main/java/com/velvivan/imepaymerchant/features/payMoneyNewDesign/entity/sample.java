/*
 * Declares an empty public class with no fields or methods.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.entity;

public class sample {

}
