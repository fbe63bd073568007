/*
 * Callback for a LabeledSwitch reporting the switch and its new state.
 */
package com.velvivan.imepaymerchant.views.components.customview.toggle;

public interface OnToggledListener {

    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);

}
