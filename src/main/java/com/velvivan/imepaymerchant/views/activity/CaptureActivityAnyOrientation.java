/*
 * Subclass of the barcode scanner's CaptureActivity that adds no behavior of its own.
 */
package com.velvivan.imepaymerchant.views.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityAnyOrientation extends CaptureActivity {

}
