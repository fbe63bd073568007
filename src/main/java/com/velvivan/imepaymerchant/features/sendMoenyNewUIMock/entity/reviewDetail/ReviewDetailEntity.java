package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.reviewDetail;

/**
 * Emitted by ReviewDetails when the user confirms the review; SendMoneyNewFragment then asks for
 * the PIN. It carries no data: the sender and receiver are already held by that fragment.
 */
public class ReviewDetailEntity {
}
