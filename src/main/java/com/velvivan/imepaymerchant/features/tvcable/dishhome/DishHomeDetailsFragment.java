/*
 * Shows a DishHome customer's bill details and collects the amount to pay. onCreateView binds the
 * views, sets up the amount input, reads the bill and the denomination list from the fragment
 * arguments, and, when a bill is present, embeds a CustomerDetailsFragment listing its fields.
 * Tapping the amount field opens a bottom sheet of denominations. Choosing one or typing fires the
 * text watcher, which revalidates the amount so WidgetValidator can restyle the floating button.
 * Pressing that button bundles the amount with the customer fields and passes them to
 * requestForPinV2.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsFragment;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsMapper;
import com.velvivan.imepaymerchant.features.customerDetails.CustomerDetailsModel;
import com.velvivan.imepaymerchant.features.tvcable.dishhome.model.DishHomeBillResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class DishHomeDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    @BindView(R.id.ll_root)
    CoordinatorLayout llRoot;


    /**
     * Rows for the embedded CustomerDetailsFragment. This list is rebuilt from dishHomeDetails in
     * onCreateView.
     */
    private List<CustomerDetailsModel> customerDetailsModels = new ArrayList<>();
    /**
     * Bill read from the "dishHomeDetails" argument. onViewClicked reads its fields, so this
     * fragment expects that argument to be set.
     */
    private DishHomeBillResponse dishHomeDetails;
    /**
     * Replaced by the "denoList" argument in onCreateView. It becomes null when that argument is
     * absent, which openAvailableDenoList checks before use.
     */
    private List<GenericRecyclerViewModel> denoList = new ArrayList<>();
    private WidgetValidator validator;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dish_home_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        // init must run after ButterKnife.bind, because it uses inputAmount and llRoot, which bind
        // fills. It does not depend on the arguments read below.
        init();
        dishHomeDetails = getArguments().getParcelable("dishHomeDetails");
        denoList = getArguments().getParcelableArrayList("denoList");
        if (dishHomeDetails != null) {
            customerDetailsModels = new ArrayList<>();
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.ADDRESS), true, "Customer Location", dishHomeDetails.getAddress(), "text", ""));
            // Customer Name is the only optional row. Location, Customer Id and Package Type are
            // added even when their values are null.
            if (dishHomeDetails.getCustomerName() != null)
                customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.NAME), true, "Customer Name", dishHomeDetails.getCustomerName(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.CUSTOMERID), true, "Customer Id", dishHomeDetails.getCustomerId(), "text", ""));
            customerDetailsModels.add(new CustomerDetailsModel(CustomerDetailsMapper.getRespectiveSVGIcon(CustomerDetailsMapper.IconType.PACKAGE_TV), true, "Package Type", dishHomeDetails.getPackageName(), "text", ""));

            setCustomerDetailsFragment();
        }

        return view;
    }

    private void init() {
        // Setting a click listener, even null, makes llRoot clickable, so taps on the root are
        // consumed by it.
        llRoot.setOnClickListener(null);
        inputAmount.setHelperTextAndHintText("Amount", "Select your payment amount");
        inputAmount.setDrawable();
        // Tapping the text field opens the denomination sheet. A chosen value is then written into
        // the same field.
        inputAmount.getEditText().setOnClickListener(v -> openAvailableDenoList());
        inputAmount.setPrefixOnEditText(inputAmount,"Rs. ");

        validator = new WidgetValidator(this);
        // input_amount is the only registered widget, so its state alone triggers
        // onAllWidgetValidationSuccess or onAllWidgetValidationFailed.
        validator.registerWidgetForValidation(R.id.input_amount);

        setMaterialTextWatcher(inputAmount, R.id.input_amount);

    }

    /**
     * Revalidates on every text change. The id check makes the watcher do nothing for any other
     * input it is attached to.
     */
    private void setMaterialTextWatcher(CustomOuterInput input, int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (id == R.id.input_amount && inputAmount != null && inputAmount.getEditText() != null) {
                    validator.updateWidgetState(R.id.input_amount, validateAmount());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the field text as it stands, without stripping "Rs. " as validateAmount does. The
     * bundle also carries the bill's name, package and address, and goes to requestForPinV2.
     */
    @OnClick(R.id.fab)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("amount", inputAmount.getEditText().getText().toString());
        bundle.putString("name", dishHomeDetails.getCustomerName());
        bundle.putString("package",dishHomeDetails.getPackageName());
        bundle.putString("address",dishHomeDetails.getAddress());
        requestForPinV2(bundle);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * Releases the view bindings. Nulling unbinder keeps a repeated call from reaching unbind,
     * which throws "Bindings already cleared." on a second use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Puts customerDetailsModels into a new CustomerDetailsFragment inside
     * customerDetailsFrameLayout, and replace removes any earlier child there. The ArrayList cast
     * holds because the field is only ever assigned ArrayList instances.
     */
    private void setCustomerDetailsFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("customerDetailsModels", (ArrayList<? extends Parcelable>) customerDetailsModels);
        CustomerDetailsFragment customerDetailsFragment = new CustomerDetailsFragment();
        customerDetailsFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.customerDetailsFrameLayout, customerDetailsFragment);
        fragmentTransaction.commit();
    }

    /**
     * Strips "Rs. " and surrounding spaces, then accepts any number of at least 100, setting or
     * clearing the field error as it goes. For example, "Rs. 150" becomes "150" and returns true;
     * "99.5" fails with the minimum-amount warning; "abc" throws inside the try and gets "Enter
     * amount".
     */
    private boolean validateAmount() {
        String amount=inputAmount.getEditText().getText().toString().replace("Rs. ","").trim();

        if (amount.isEmpty()) {
            inputAmount.setError("Enter amount");
            return false;
        } else if(amount.length()>0) {
            try {
                if (Double.valueOf(amount) >= 100) {
                    inputAmount.setError(null);
                    return true;
                } else {
                    inputAmount.setError(getString(R.string.amount_must_be_minimum_100_rs_warning));
                    return false;
                }
            } catch (Exception exception) {
                inputAmount.setError("Enter amount");
                return false;
            }
        }
        inputAmount.setError(null);
        return false;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }

    /**
     * Converts denoList through getPackageDescription and then getRespectiveList, and shows the
     * result in a bottom sheet. The row listener writes the chosen title, minus "Rs. ", into the
     * field, which fires the text watcher and revalidates.
     */
    private void openAvailableDenoList() {
        if (denoList == null) return;
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The cast holds because getRespectiveList always builds an ArrayList.
        ArrayList<GenericOptionModel> genericOptionModelList = (ArrayList<GenericOptionModel>) getRespectiveList(getPackageDescription());
        bundle.putParcelableArrayList("genericModels", genericOptionModelList);
        bundle.putString("title", "Available Payment Amount");
        optionBottomSheetFragment.setArguments(bundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        optionBottomSheetFragment.setRowClickListener(dataModel -> {
            inputAmount.getEditText().setText(dataModel.getTitle().replace("Rs. ",""));
        });
    }

    /**
     * Each value becomes a model with id set to the raw value and name set to "Rs. " plus the
     * value with any "Rs " removed. For example, "Rs 500" and "500" both become "Rs. 500".
     */
    private List<UserKYCModel> getPackageDescription() {
        List<UserKYCModel> userKYCModels = new ArrayList<>();
        for (GenericRecyclerViewModel genericRecyclerViewModel : denoList) {
            userKYCModels.add(new UserKYCModel(genericRecyclerViewModel.getValue(), "Rs. " + genericRecyclerViewModel.getValue().replace("Rs ", "")));
        }

        return userKYCModels;
    }

    /**
     * Copies name into the title and id into both key and id. The sheet therefore shows the "Rs. "
     * label that the row listener later strips.
     */
    private List<GenericOptionModel> getRespectiveList(List<UserKYCModel> userKYCModels) {
        List<GenericOptionModel> genericOptionModelList = new ArrayList<>();
        for (UserKYCModel userKYCModel : userKYCModels) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(userKYCModel.getName());
            genericOptionModel.setKey(userKYCModel.getId());
            genericOptionModel.setId(userKYCModel.getId());
            genericOptionModelList.add(genericOptionModel);
        }
        return genericOptionModelList;
    }
}
