/*
 * Shows the Premier insurance bill that arrives through an activity-scoped GenericViewModel and,
 * on Proceed, sends a payment request built from it back through the same view model.
 * listenLiveData subscribes when the view is created, and each PremierBillResponse it sees is
 * stored in fetchDetailsResponse and rendered by setInView. onViewClicked later reads that stored
 * response, so it can only build a request after a bill has arrived. While the fragment is
 * resumed, a back-stack listener restores the toolbar title whenever this fragment is again the
 * one shown in the transaction container.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.PremierInsurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.InsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.PremierBillResponse;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;

public class PremierInsuranceBillDetailsFragment extends BaseTransactionWithLaterPinRequestFragment {

    @BindView(R.id.tv_customerID)
    TextView tvCustomerID;
    @BindView(R.id.tv_insuredName)
    TextView tvInsuredName;
    @BindView(R.id.tv_className)
    TextView tvClassName;
    @BindView(R.id.tv_vechileNo)
    TextView tvVechileNo;
    @BindView(R.id.ll_vehicleNo)
    LinearLayout llVehicleNo;
    @BindView(R.id.tv_sumInsured)
    TextView tvSumInsured;
    @BindView(R.id.ll_sumInsured)
    LinearLayout llSumInsured;
    @BindView(R.id.tv_amountToBePaid)
    TextView tvAmountToBePaid;
    @BindView(R.id.tv_serviceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.ll_serviceCharge)
    LinearLayout llServiceCharge;
    @BindView(R.id.tv_amountToBeCollected)
    TextView tvAmountToBeCollected;
    @BindView(R.id.btnProceed)
    Button btnProceed;
    /**
     * Last bill received from the shared view model; it is null until the first
     * PremierBillResponse is observed, and both setInView and onViewClicked read it.
     */
    PremierBillResponse fetchDetailsResponse;

    public PremierInsuranceBillDetailsFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premier_insurance_details, container, false
        );
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind, so the text views are already set when an observed value is
        // rendered.
        listenLiveData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void listenLiveData() {
        try {
            // Scoping to getActivity() returns the same GenericViewModel instance to every
            // fragment of this activity that asks for it, and that shared instance is how the bill
            // reaches this screen.
            GenericViewModel viewModel = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
            viewModel.getSelected().observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object charSequence) {
                    // The view model carries values of several types, including the
                    // InsertDetailsEntity this fragment publishes itself, so only a
                    // PremierBillResponse is taken and anything else is ignored.
                    if (charSequence instanceof PremierBillResponse) {
                        fetchDetailsResponse = (PremierBillResponse) charSequence;
                        setInView();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setInView() {
        if (fetchDetailsResponse != null) {
            tvCustomerID.setText(fetchDetailsResponse.getProperties().getProformaNo());
            tvClassName.setText(fetchDetailsResponse.getProperties().getClassName());
            tvInsuredName.setText(fetchDetailsResponse.getProperties().getInsured());
            // Amounts are shown by string concatenation with an "Rs " prefix; for example, a sum
            // insured of 50000 displays as "Rs 50000".
            tvSumInsured.setText("Rs " + fetchDetailsResponse.getProperties().getSumInsured());
            // A zero-length vehicle number hides the whole vehicle row. Any other value, even
            // whitespace, shows the row with that text.
            if (fetchDetailsResponse.getProperties().getVehicleNo().equalsIgnoreCase("")) {
                llVehicleNo.setVisibility(View.GONE);
            } else {
                llVehicleNo.setVisibility(View.VISIBLE);
                tvVechileNo.setText(fetchDetailsResponse.getProperties().getVehicleNo());
            }
            tvAmountToBePaid.setText("Rs " + fetchDetailsResponse.getProperties().getTotalPremium());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    /**
     * Builds the payment request from the stored bill. The proforma number becomes the request id,
     * and the insured, class and vehicle fields are copied. Sum insured and total premium are
     * turned into strings, and the amount comes from the response's top level rather than from its
     * properties.
     */
    @OnClick(R.id.btnProceed)
    public void onViewClicked() {
        try {
            InsertDetailsEntity requestModel = new InsertDetailsEntity();
            requestModel.setRequestId(fetchDetailsResponse.getProperties().getProformaNo());
            requestModel.setInsuredName(fetchDetailsResponse.getProperties().getInsured());
            requestModel.setClassName(fetchDetailsResponse.getProperties().getClassName());
            requestModel.setVehicleNo(fetchDetailsResponse.getProperties().getVehicleNo());
            requestModel.setSumInsured(String.valueOf(fetchDetailsResponse.getProperties().getSumInsured()));
            requestModel.setTotalPremium(String.valueOf(fetchDetailsResponse.getProperties().getTotalPremium()));
            requestModel.setAmount(fetchDetailsResponse.getAmount());
            Gson gson = new Gson();
            // The whole response is also serialised with Gson and attached, so the request carries
            // every field of the bill, not only the ones copied above.
            String json = gson.toJson(fetchDetailsResponse);
            requestModel.setJson(json);
            requestModel.setMerchantCode("PIPP");
            GenericViewModel viewModel = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
            // Publishing on the shared view model hands the request to other observers of it. This
            // fragment's own observer skips it because it is not a PremierBillResponse.
            viewModel.select(requestModel);

        } catch (Exception e) {
            // Any exception is only printed, so nothing is published. This includes the one raised
            // when Proceed is tapped before a bill has been stored.
            e.printStackTrace();
        }

    }

    /**
     * Resets the title only when the fragment in the transaction container is of this class.
     * getCurrentFragment returns null once the fragment is detached, and null fails the instanceof
     * test.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = () -> {
        if (getCurrentFragment() instanceof PremierInsuranceBillDetailsFragment)
            ((PremierInsuranceBillDetailsFragment) getCurrentFragment())
                    .setTitleInToolbar("Premier Insurance");
    };

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Removing before adding keeps a single registration when onResume runs repeatedly;
            // otherwise the same listener instance would be added each time.
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    public void onDestroy() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Unregistering stops the fragment manager from holding this listener, and through it
            // the fragment, after destruction.
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
        super.onDestroy();
    }

    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }

    /**
     * Does nothing on purpose. The binding's listener makes the root container clickable, so taps
     * on it are consumed here instead of reaching views beneath.
     */
    @OnClick(R.id.rootContainer)
    public void onRootViewClicked() {
    }
}
