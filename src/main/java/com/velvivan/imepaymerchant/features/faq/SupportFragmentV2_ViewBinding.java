/*
 * Binds SupportFragmentV2's list, search field and no-topic text to their layout ids, and nulls
 * them on unbind. Each lookup throws if its id is missing or the view has another type. Unbinding
 * twice throws, because the target is cleared the first time.
 */
package com.velvivan.imepaymerchant.features.faq;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class SupportFragmentV2_ViewBinding implements Unbinder {
  private SupportFragmentV2 target;

  public SupportFragmentV2_ViewBinding(SupportFragmentV2 target, View source) {
    this.target = target;

    // The quoted field names appear in the error raised when a lookup fails, which shows which
    // layout id is out of step.
    target.faqRecyclerView = Utils.findRequiredViewAsType(source, R.id.faqRecyclerView, "field 'faqRecyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.noTopicFoundTxtView = Utils.findRequiredViewAsType(source, R.id.noTopicFoundTextView, "field 'noTopicFoundTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqRecyclerView = null;
    target.searchEditText = null;
    target.noTopicFoundTxtView = null;
  }
}
