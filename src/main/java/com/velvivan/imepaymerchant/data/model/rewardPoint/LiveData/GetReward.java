/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.velvivan.imepaymerchant.data.model.rewardPoint.LiveData;

public class GetReward {
}
