/*
 * Declares an empty interface that requires no methods of its implementers.
 */
package com.velvivan.imepaymerchant.basepackage.interactors;

public interface BaseActivityInteractor {
}
