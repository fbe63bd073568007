package com.velvivan.imepaymerchant.data.model;

/**
 * Reply to JsonRx/Register. No caller reads a field of it yet.
 */
public class RegisterModelResponse {
}
