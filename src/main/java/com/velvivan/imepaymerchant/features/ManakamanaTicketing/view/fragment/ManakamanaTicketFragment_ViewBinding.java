package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.view.View;

import com.velvivan.imepaymerchant.features.chandragiri.ChandragiriTicketFragment_ViewBinding;

/**
 * The form's views are the parent's, bound by ChandragiriTicketFragment_ViewBinding from the same ids.
 */
public class ManakamanaTicketFragment_ViewBinding extends ChandragiriTicketFragment_ViewBinding {

    public ManakamanaTicketFragment_ViewBinding(ManakamanaTicketFragment target, View source) {
        super(target, source);
    }
}
