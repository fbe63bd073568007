/*
 * Shows a message dialog with an optional banner image loaded from a URL, along with a title, a
 * body, up to two buttons and a close view. The setters store values in fields; onCreateDialog
 * binds the views and init() applies those values, so they must be set before the dialog is built.
 * The banner container's height is set from its width after the first layout pass. onResume starts
 * a Glide load when a URL is set, showing a progress bar until the load succeeds or fails. Clicks
 * report a positive or negative action to the optional PopMessageDialogListener and then dismiss
 * the dialog.
 */
package com.velvivan.imepaymerchant.views.components.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvivan.imepaymerchant.R;

public class PopMessageDialog extends DialogFragment implements View.OnClickListener {

    TextView okButton;
    TextView cancelButton;
    View closeDialog;

    private TextView titleTextView;
    private TextView messageTextView;

    private ImageView bannerImageView;
    private View bannerProgressBar;

    private View bannerContainerView;

    private boolean shouldBeCancelable = true;
    private String messageTitle = null;
    /**
     * A non-null URL puts the banner into loading mode in init(), selects the taller height ratio
     * and makes onResume start the Glide request.
     */
    private String imgUrl = null;
    private String messageBody = null;
    /**
     * Defaults to true, so the close view is hidden unless hideCloseButton(false) is called.
     */
    private boolean hideCloseButton = true;
    private String okButtonText = null;
    private String cancelButtonText = null;
    private PopMessageDialogListener listener;

    public interface PopMessageDialogListener {
        void onPositiveButtonPressedPopMessageDialog();

        void onNegativeButtonPressedPopMessageDialog();
    }

    public void setOnActionListener(PopMessageDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the view at once if it is already bound, and stores the flag so that a later
     * onCreateDialog applies it.
     */
    public void hideCloseButton(boolean hide) {
        if (closeDialog != null) {
            closeDialog.setVisibility(hide ? View.GONE : View.VISIBLE);
        }

        hideCloseButton = hide;
    }

    /**
     * Like the other setters, this only stores the value; init() applies it when the dialog is
     * built.
     */
    public void setTitle(String title) {
        this.messageTitle = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessage(String message) {
        this.messageBody = message;
    }

    public void setPositiveButtonText(String txt) {
        okButtonText = txt;
    }

    public void setNegativeButtonText(String txt) {
        cancelButtonText = txt;
    }

    public void setDialogCancellable(boolean b) {
        shouldBeCancelable = b;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pop_up_message, null);
        builder.setView(view);

        setCancelable(shouldBeCancelable);

        okButton = view.findViewById(R.id.popUpDialogOkButton);
        cancelButton = view.findViewById(R.id.popUpDialogCancelButton);
        closeDialog = view.findViewById(R.id.popUpDialogCloseView);

        closeDialog.setVisibility(hideCloseButton ? View.GONE : View.VISIBLE);

        titleTextView = view.findViewById(R.id.popUpDialogTitleTxtView);
        messageTextView = view.findViewById(R.id.popUpDialogMessageTxtView);

        bannerImageView = view.findViewById(R.id.popUpDialogBannerImgView);

        bannerProgressBar = view.findViewById(R.id.popUpDialogBannerProgressBar);
        bannerContainerView = view.findViewById(R.id.popUpDialogBannerContainerView);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeDialog.setOnClickListener(this);

        // init() must come after the findViewById calls above, because it writes to those views,
        // the banner views included.
        init();

        Dialog dialog = builder.create();
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideInAnimation;

        } catch (NullPointerException ignored) {}

        // The container's width is not known until layout, so its height is set in the first
        // global layout pass. The listener removes itself, so it runs once. For a width of 1000
        // px, the height becomes 440 px with a URL and 330 px without one.
        ViewTreeObserver viewTreeObserver = bannerContainerView.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ViewGroup.LayoutParams layoutParams = bannerContainerView.getLayoutParams();
                layoutParams.height = (int) (bannerContainerView.getWidth() * (imgUrl == null ? BANNER_IMAGE_HEIGHT_RATIO_DEFAULT : BANNER_IMAGE_HEIGHT_RATIO));

                bannerContainerView.setLayoutParams(layoutParams);
            }
        });

        return dialog;
    }

    /**
     * The banner's height as a fraction of the container's width: 0.44 when a URL is set, and 0.33
     * with no URL or after a failed load.
     */
    private static final float BANNER_IMAGE_HEIGHT_RATIO = 0.44f;
    private static final float BANNER_IMAGE_HEIGHT_RATIO_DEFAULT = 0.33f;

    private void init() {
        if (messageTitle != null) {
            titleTextView.setText(messageTitle);
        }

        if (messageBody != null) {
            messageTextView.setText(messageBody);
        }

        // The cancel-text branch below sets the cancel button's visibility again, so a non-null
        // negative text alone decides whether it shows.
        if (hideCloseButton) {
            cancelButton.setVisibility(View.GONE);
        }

        if (okButtonText != null) {
            okButton.setText(okButtonText);
        }

        if (cancelButtonText != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelButtonText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // With a URL, the image view is made INVISIBLE, which keeps its space, and the progress
        // bar shows until Glide finishes. Without a URL, the image view shows whatever content the
        // layout gives it.
        if (imgUrl != null) {
            bannerImageView.setVisibility(View.INVISIBLE);
            bannerProgressBar.setVisibility(View.VISIBLE);
        } else {
            bannerImageView.setVisibility(View.VISIBLE);
            bannerProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        // The window layout is set before the early returns below, so it applies on every resume,
        // even when no image is loaded.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // A visible image view here means either no URL or a load that has already ended, because
        // hideProgressBar makes it visible when its fade ends. In either case no new request is
        // made.
        if (imgUrl == null || bannerImageView.getVisibility() == View.VISIBLE) {
            return;
        }

        final Handler handler = new Handler();

        handler.postDelayed(() -> {
        }, 100);

        // Loads the URL as a Bitmap. Both callbacks return true, so Glide does not set the target
        // itself; the listener places the bitmap on success and leaves the image view as it is on
        // failure.
        Glide.
                with(bannerImageView.getContext()).
                asBitmap()
                .load(imgUrl)
                .listener(new RequestListener<Bitmap>() {
                    // Fades the progress bar to transparent over 100 ms, then removes it and
                    // reveals the image view, so the image stays hidden until the fade ends.
                    private void hideProgressBar() {
                        bannerProgressBar.animate()
                                .alpha(0)
                                .setDuration(100)
                                .setInterpolator(new AccelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        bannerProgressBar.setVisibility(View.GONE);
                                        bannerImageView.setVisibility(View.VISIBLE);
                                    }
                                })
                                .start();
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // A failed load shrinks the container back to the default ratio, for
                        // example from 440 px to 330 px for a width of 1000 px, and still fades
                        // out the progress bar.
                        ViewGroup.LayoutParams layoutParams = bannerContainerView.getLayoutParams();
                        layoutParams.height = (int) (bannerContainerView.getWidth() * BANNER_IMAGE_HEIGHT_RATIO_DEFAULT);
                        bannerContainerView.setLayoutParams(layoutParams);

                        hideProgressBar();

                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The bitmap is set by hand because returning true stops Glide from
                        // setting it on the target.
                        bannerImageView.setImageBitmap(resource);

                        hideProgressBar();

                        return true;
                    }
                })
                .into(bannerImageView);
    }

    @Override
    public void onClick(View view) {
        // The close view and the cancel button report a negative action, and the ok button reports
        // a positive one. The listener may be null and is called before dismissal; any other view
        // id only dismisses.
        switch (view.getId()) {
            case R.id.popUpDialogCloseView: {
                // Negative Button Case
                if (listener != null) {
                    listener.onNegativeButtonPressedPopMessageDialog();
                }

                closeDialog();
            }
            break;
            case R.id.popUpDialogOkButton: {
                // Positive Button Case
                if (listener != null) {
                    listener.onPositiveButtonPressedPopMessageDialog();
                }

                closeDialog();
            }
            break;
            case R.id.popUpDialogCancelButton: {
                // Negative Button Case
                if (listener != null) {
                    listener.onNegativeButtonPressedPopMessageDialog();
                }

                closeDialog();
            }
            break;
            default: {
                closeDialog();
            }
            break;
        }
    }

    private void closeDialog() {
        this.dismiss();
    }
}
