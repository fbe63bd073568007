package com.velvivan.imepaymerchant.data.model.agentsignup;

/**
 * One line of the confirmation dialog that BaseView.showConfirmDialog shows. No caller fills or
 * reads one yet.
 */
public class Confirm {
}
