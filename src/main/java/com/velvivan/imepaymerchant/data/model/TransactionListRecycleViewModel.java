package com.velvivan.imepaymerchant.data.model;

/**
 * One row of TransactionListRecyclerViewAdapter, whose rows show only what their layout holds, so
 * it has no fields yet.
 */
public class TransactionListRecycleViewModel {
}
