package com.velvivan.imepaymerchant.features.new_tv_payment.model;

import java.io.Serializable;

/**
 * One entry of the menu response's "TopupList" (see MenuModelResponse). Nothing reads its fields yet, so
 * it holds none; Gson skips the entry's keys.
 */
public class TopupListItem implements Serializable {
}
