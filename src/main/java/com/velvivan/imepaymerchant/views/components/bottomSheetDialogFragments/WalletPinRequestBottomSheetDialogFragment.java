/*
 * Shows a bottom sheet that asks for a wallet PIN and hands a valid PIN to the hosting activity.
 * setupDialog inflates the layout, binds the button and the PIN field, and wires the button to
 * validate with isValidPin before calling the activity's PinRecieverListener and dismissing. Once
 * the content is attached, it takes the sheet's BottomSheetBehavior, registers
 * mBottomSheetBehaviorCallback, and sets the peek height to the content height after the first
 * layout pass. The callback dismisses a hidden sheet and snaps a dragged one back to expanded.
 */
package com.velvivan.imepaymerchant.views.components.bottomSheetDialogFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.views.components.customTextFormat.IMEPayOTPEntryEditText;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;

public class WalletPinRequestBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Root of the inflated PIN layout, kept for the parent lookup and the layout listener in
     * setupDialog.
     */
    View contentView;

    /**
     * Set only when the content's parent carries a BottomSheetBehavior. The callback and the
     * layout listener use it.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Filled by ButterKnife.bind in setupDialog, so it is null before that runs.
     */
    @BindView(R.id.walletPinOkBtn)
    Button btn_pin_entered;

    @BindView(R.id.walletPinEditText)
    IMEPayOTPEntryEditText et_pin;


    /**
     * Read from the activity on each valid click rather than stored at attach time.
     */
    PinRecieverListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This dialog hook does all view setup for the fragment.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent, so the layout gets its parent only when setContentView attaches
        // it to the dialog.
        contentView = View.inflate(getContext(), R.layout.fragment_wallet_pin, null);

        ButterKnife.bind(this, contentView);

        btn_pin_entered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid PIN leaves the dialog open; isValidPin has already shown the error
                // toast.
                if (isValidPin()) {
                    // The host activity must implement PinRecieverListener, or this cast throws
                    // ClassCastException. getActivity() returns null once the fragment is
                    // detached, and the check below then leaves the dialog open.
                    mListener = (PinRecieverListener) getActivity();
                    if (mListener != null) {
                        mListener.onPinRecievedFromFragment(et_pin.getText().toString());
                        WalletPinRequestBottomSheetDialogFragment.this.dismiss();
                    }
                }
            }
        });

        // Must come before the parent lookup below, because contentView has no parent until the
        // dialog adopts it.
        dialog.setContentView(contentView);

        // The parent is the sheet container inside the dialog's CoordinatorLayout, and its layout
        // params hold the sheet behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            mBottomSheetBehavior = (BottomSheetBehavior) behavior;
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            // Waits for the first layout pass, because getMeasuredHeight returns zero before the
            // content is measured.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once, so the peek height is set a single time and not on every
                    // later layout.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    final int measuredHeight = contentView.getMeasuredHeight();
                    // A peek height equal to the full content height makes the collapsed sheet
                    // show the whole PIN form. For example, a 600 px layout peeks at 600 px.
                    mBottomSheetBehavior.setPeekHeight(measuredHeight);
                }
            });

        }
    }

    /**
     * Returns false and shows an error toast when Validation rejects the entered text. The click
     * handler reports the PIN only when this returns true.
     */
    private boolean isValidPin() {
        if (!Validation.checkIfPinIsValid(et_pin.getText().toString())) {
            Utils.showErrorToast(getContext(), getString(R.string.pin_must_be_of_four_digit));
            return false;
        }
        return true;
    }

    public BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // A hidden sheet dismisses the fragment, so the dialog closes along with it.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // Keep the sheet fully expanded instead of letting the user drag it
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        // Required by the abstract callback; slide offsets are ignored.
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };
}
