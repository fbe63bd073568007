package com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model;

import java.io.Serializable;

/**
 * The "due" block of the bill details. No screen reads its values; it only has to be Serializable
 * because Details is.
 */
public class Due implements Serializable {
}
