/*
 * Shows the details of one deal chosen on another screen and shared through an activity-scoped
 * GenericViewModel. onCreateView inflates the layout, sets the toolbar title from the
 * "toolbarTitle" argument, binds the view fields and sizes the banner. onViewCreated then starts
 * observing the shared selection, and each selected ParticularDealFromParticularMerchant is
 * written into the bound views. The redeem button opens the pay-with-QR-or-manually screen in a
 * new activity. Bindings made in onCreateView are released in onDestroyView, so the views may only
 * be touched between those two calls.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant.ParticularDealFromParticularMerchant;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

import java.util.Objects;

public class ParticularDealsFromParticularMerchantFragment extends BaseTransactionWithLaterPinRequestFragment {


    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;

    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.product_deals_special)
    TextView productDealsSpecial;
    @BindView(R.id.product_title)
    TextView productTitle;
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.product_description)
    TextView productDescription;
    @BindView(R.id.redeemInStoreProceedBtn)
    IMERedButton redeemInStoreProceedBtn;
    @BindView(R.id.linear_image_layout)
    LinearLayout bannerLayout;

    /**
     * Required by the base class; this screen takes no action when a PIN arrives.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_particular_deals_from_particular_merchant, container, false);
        if (getArguments() != null) {
            setTitleInToolbar(getArguments().getString("toolbarTitle"));
        }
        // Binding must run before initView, which reads bannerLayout.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listenLiveData();
    }

    private void initView() {
        // The banner height is 72% of the stored device width, truncated to an int. For example, a
        // width of 1080 gives 1080 * 0.72 = 777.6, which becomes a height of 777. When no width is
        // stored, both values are 0.
        int width = IMEPAYApplication.getStorage().getInt("deviceWidth", 0);
        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 0.72f);

    }

    private void listenLiveData() {
        // Scoped to the activity rather than the fragment, so this returns the same
        // GenericViewModel instance the selecting screen wrote to. requireNonNull throws if the
        // fragment is not attached.
        GenericViewModel selectedLiveData = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(GenericViewModel.class);
        // The fragment is the lifecycle owner, so LiveData stops delivering once it is destroyed.
        selectedLiveData.getSelected().observe(this, item -> {
            // The shared model can carry items of any type; anything other than this deal type is
            // ignored.
            if (item instanceof ParticularDealFromParticularMerchant) {
                ParticularDealFromParticularMerchant dealsFromParticularMerchant = (ParticularDealFromParticularMerchant) item;
                setupDataToView(dealsFromParticularMerchant);
            }
        });
    }

    private void setupDataToView(ParticularDealFromParticularMerchant dealsFromParticularMerchant) {

        redeemInStoreProceedBtn.setVisibility(View.VISIBLE);

        // Only the first image URL is shown; a deal with no image URLs loads nothing.
        Glide.with(getActivity())
                .asBitmap()
                .load(dealsFromParticularMerchant.getDealImageUrls().isEmpty() ? null : dealsFromParticularMerchant.getDealImageUrls().get(0))
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(productImage);

        productTitle.setText(dealsFromParticularMerchant.getDealName());
        // A null price shows "Rs. --"; otherwise the value is appended, so 500 shows as "Rs. 500".
        if (dealsFromParticularMerchant.getPrice() == null) {
            productPrice.setText("Rs. --");
        } else {
            productPrice.setText("Rs. " + dealsFromParticularMerchant.getPrice());
        }

        // The special text view shows the deal's terms and conditions and is hidden when there are
        // none. The setText below still runs, with null in that case.
        if (dealsFromParticularMerchant.getTermsAndCondition() == null) {
            productDealsSpecial.setVisibility(View.GONE);
        } else {
            productDealsSpecial.setVisibility(View.VISIBLE);
        }

        productDealsSpecial.setText(dealsFromParticularMerchant.getTermsAndCondition());

        productDescription.setText(dealsFromParticularMerchant.getDescription());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.redeemInStoreProceedBtn)
    public void onViewClicked() {
        // Opens the payment screen by its layout id, using the title mapped to that same layout.
        requestFragmentInNewActivity(R.layout.fragment_pay_with_qr_or_manually, FragmentTitleMapper.getFragmentName(R.layout.fragment_pay_with_qr_or_manually), null);
    }


}
