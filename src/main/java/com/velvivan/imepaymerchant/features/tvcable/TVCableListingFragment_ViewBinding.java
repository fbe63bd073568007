/*
 * Connects the fragment's four view fields to the views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fails at once through findRequiredViewAsType if an
 * id is missing or its view has another type, and the error names the field involved.
 */
package com.velvivan.imepaymerchant.features.tvcable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class TVCableListingFragment_ViewBinding implements Unbinder {
    private TVCableListingFragment target;

    public TVCableListingFragment_ViewBinding(TVCableListingFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tvCableListingRv, "field 'recyclerView'", RecyclerView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.et_search_tv, "field 'searchTv'", ImePayEditText.class);
        target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'llErrorLayout'", LinearLayout.class);
        target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", NunitoRegularTextView.class);
    }

    @Override
    public void unbind() {
        TVCableListingFragment target = this.target;
        // unbind may run only once. Because target is set to null right after this check, a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null drops the fragment's references to the views.
        target.recyclerView = null;
        target.searchTv = null;
        target.llErrorLayout = null;
        target.tvErrorText = null;
    }
}
