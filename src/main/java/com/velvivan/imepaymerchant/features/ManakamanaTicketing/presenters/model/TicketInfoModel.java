/*
 * Declares an empty model class with no fields or methods.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model;

public class TicketInfoModel {
}
