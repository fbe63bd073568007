/*
 * ButterKnife binder that fills CropperActivity's crop view, wires its crop and cancel buttons to
 * the activity's handlers, and undoes both on unbind.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropperActivity_ViewBinding implements Unbinder {
  private CropperActivity target;

  private View tvCropView;

  private View tvCancelView;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public CropperActivity_ViewBinding(CropperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropperActivity_ViewBinding(final CropperActivity target, View source) {
    this.target = target;

    View view;
    target.cropView = Utils.findRequiredViewAsType(source, R.id.cropView, "field 'cropView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_crop, "method 'onCrop'");
    tvCropView = view;
    // Debouncing listeners route taps on the two buttons to onCrop and onCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    CropperActivity target = this.target;
    // A second unbind throws, because the target reference is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropView = null;

    // Detaching the listeners drops their captured reference to the activity.
    tvCropView.setOnClickListener(null);
    tvCropView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
