/*
 * Shows a result pop-up as a DialogFragment whose title, icon and button texts depend on an
 * IconType code. Callers set the message, title, button texts, icon type, cancelability and
 * listener through setters, then call show. onCreateDialog inflates the layout, binds the views
 * and runs init, which copies those fields into the views. Taps on either button are only
 * forwarded to the listener and do not close the dialog, so the caller dismisses it, for example
 * with closeDialog.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvivan.imepaymerchant.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class PopUpResultDialogV2 extends DialogFragment implements View.OnClickListener {

    //listener used to notify fragment/activity which has created this DialogFrag
    //about the actions initiated from PopUpDialog
    private PopUpResultDialogV2Listener listener;

    //views
    private TextView okButton;
    private TextView cancelButton;

    private TextView titleTextView;
    private TextView bodyTextView;

    private ImageView popResultDialogIconImgView;

    /**
     * Read once in onCreateDialog, so changing it after the dialog is built has no effect.
     */
    private boolean shouldBeCancelable = true;
    /**
     * Like the other setter-backed fields, this is read only when the dialog is created; values
     * set after that are not shown.
     */
    private String messageBody = null;
    private String title = null;
    private String okButtonText = null;
    private String cancelButtonText = null;
    /**
     * A dialog without setIconType shows the success title and icon.
     */
    private int iconType = IconType.SUCCESS;


    /**
     * The listener may stay null, in which case button taps do nothing but the buttons are still
     * shown.
     */
    public void setOnActionListener(PopUpResultDialogV2Listener onActionListener) {
        listener = onActionListener;
    }

    public void setMessage(String messageToDisplay) {
        messageBody = messageToDisplay;
    }

    public void setTitle(String titleToDisplay) {
        title = titleToDisplay;
    }

    public void setPositiveButtonText(String buttonText) {
        okButtonText = buttonText;
    }

    public void setNegativeButtonText(String buttonText) {
        cancelButtonText = buttonText;
    }

    public void setDialogCancellable(boolean shouldBeCancelable) {
        this.shouldBeCancelable = shouldBeCancelable;
    }

    /**
     * The annotation is checked only by lint, so any int can reach init; an unknown code hits the
     * default case and keeps the layout's own title and icon.
     */
    public void setIconType(@IconType int iconType) {
        this.iconType = iconType;
    }

    /**
     * Callbacks for the positive and negative buttons of this dialog.
     */
    public interface PopUpResultDialogV2Listener {
        void onPositiveButtonPressedPopUpDialogV2();

        void onNegativeButtonPressedPopUpDialogV2();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // getActivity is null when the fragment is not attached; requireNonNull then throws
        // instead of passing null to the builder.
        Context context = getActivity();
        Objects.requireNonNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog, not a view group, hosts the layout.
        View view = inflater.inflate(R.layout.dialog_pop_up_result_v2, null);

        builder.setView(view);
        // Set on the fragment rather than the builder, since DialogFragment applies its own
        // cancelable flag to the dialog it shows.
        this.setCancelable(shouldBeCancelable);

        okButton = view.findViewById(R.id.popResultDialogPositiveBtn);
        cancelButton = view.findViewById(R.id.popResultDialogNegativeBtn);
        titleTextView = view.findViewById(R.id.popResultDialogTitleTxtView);
        bodyTextView = view.findViewById(R.id.popResultDialogMessageBodyTxtView);
        popResultDialogIconImgView = view.findViewById(R.id.popResultDialogIconImgView);

        // Both buttons route to onClick, which tells them apart by view id.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Must run after the findViewById calls above, because init writes straight into those
        // views.
        init();

        Dialog dialog = builder.create();
        try {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame; if the window is null, the NullPointerException is caught and the
            // dialog is returned unchanged.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException ignored) {
        }
        return dialog;
    }

    /**
     * Copies the stored fields into the views, then lets the icon type override the title, the
     * icon and some button texts.
     */
    private void init() {
        if (messageBody != null) {
            bodyTextView.setText(messageBody);
        }

        // Without positive button text the negative button is hidden; the NO_INTERNET, CALL,
        // DIRECTION and NORMAL cases below make it visible again.
        if (okButtonText != null) {
            okButton.setText(okButtonText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        // Runs after the positive text is set, so cases that write "Ok" replace any text from
        // setPositiveButtonText; for example, SUCCESS_OK with positive text "Done" shows "Ok".
        switch (iconType) {
            case IconType.SUCCESS_OK: {
                titleTextView.setText("Success");
                okButton.setText("Ok");
                popResultDialogIconImgView.setImageResource(R.drawable.icn_ip_thumb_v2);

                break;
            }
            // This is the default icon type, and unlike SUCCESS_OK it keeps the caller's positive
            // text.
            case IconType.SUCCESS: {
                titleTextView.setText("Success");
                popResultDialogIconImgView.setImageResource(R.drawable.icn_ip_thumb_v2);

                break;
            }
            case IconType.SUCCESS_RESET: {
                titleTextView.setText("Success");
                popResultDialogIconImgView.setImageResource(R.drawable.icn_ip_mobilerecharge_locked_v2);

                break;
            }

            case IconType.FAILED_NOT_FINISH: {
                titleTextView.setText("Failed");
                okButton.setText("Ok");

                popResultDialogIconImgView.setImageResource(R.drawable.icn_ip_mobilerecharge_error_v2);
                break;
            }
            // FAILED, FAILED_FINISH and FAILED_NOT_FINISH all show the same title, icon and "Ok"
            // text here.
            case IconType.FAILED:
            case IconType.FAILED_FINISH: {
                titleTextView.setText("Failed");
                okButton.setText("Ok");

                popResultDialogIconImgView.setImageResource(R.drawable.icn_ip_mobilerecharge_error_v2);
                break;
            }
            case IconType.NO_INTERNET: {
                titleTextView.setText("No internet Connection Found");
                popResultDialogIconImgView.setImageResource(R.drawable.icn_ip_mobilerecharge_nointernet_v2);

                // A null cancelButtonText leaves the visible button with empty text, since
                // TextView treats null as an empty string.
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancelButtonText);
                break;
            }
            case IconType.CALL: {
                titleTextView.setText("Call");
                popResultDialogIconImgView.setImageResource(R.drawable.calling);

                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancelButtonText);
                break;
            }
            case IconType.DIRECTION: {
                titleTextView.setText(getResources().getString(R.string.get_direction));
                popResultDialogIconImgView.setImageResource(R.drawable.ico_direction_map);

                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancelButtonText);
                break;
            }
            // The only case that shows the title passed to setTitle; the other types use fixed
            // titles, and the default case keeps the layout's title.
            case IconType.NORMAL: {
                titleTextView.setText(title);
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancelButtonText);
                break;
            }
            default:
                break;
        }
        // Sets the body again without a null check, so a null message clears any text the layout
        // provided, unlike the guarded set at the top.
        bodyTextView.setText(messageBody);
    }

    /**
     * Adds this fragment with commitAllowingStateLoss, so showing it after the host's state is
     * saved does not throw; the transaction can then be lost if the host is restored.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The system recreates fragments through this no-argument constructor, and setter values live
     * only in fields, so a recreated dialog falls back to the defaults.
     */
    public PopUpResultDialogV2() {

    }


    private void setImageLogo(int logoId) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap; the dialog stays open until the listener or the caller dismisses
        // it.
        switch (v.getId()) {
            case R.id.popResultDialogPositiveBtn:
                if (listener != null) {
                    listener.onPositiveButtonPressedPopUpDialogV2();
                }
                break;
            case R.id.popResultDialogNegativeBtn:
                if (listener != null) {
                    listener.onNegativeButtonPressedPopUpDialogV2();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Public wrapper over dismiss, so a listener can close the dialog after handling a button tap.
     */
    public void closeDialog() {
        dismiss();
    }

    /**
     * The codes are not in declaration order; a new type needs a unique value, an entry in the
     * IntDef list and a case in init, or it falls to the default branch.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IconType.SUCCESS, IconType.FAILED, IconType.NO_INTERNET, IconType.SUCCESS_RESET, IconType.FAILED_FINISH
            , IconType.CALL, IconType.DIRECTION, IconType.NORMAL, IconType.SUCCESS_OK, IconType.FAILED_NOT_FINISH})
    public @interface IconType {
        int SUCCESS = 0;
        int FAILED = 1;
        int FAILED_FINISH = 4;
        int FAILED_NOT_FINISH = 9;
        int NO_INTERNET = 2;
        int SUCCESS_RESET = 3;
        int CALL = 5;
        int DIRECTION = 6;
        int NORMAL = 7;
        int SUCCESS_OK = 8;
    }
}
