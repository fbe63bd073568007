package com.velvivan.imepaymerchant.features.customerREGNandKYC;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.tap;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNFormOne;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNFormThree;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNFormTwo;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.OneStepVerificationFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.PrevilageCardConfirmFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.ValidateCustomerForREGNFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.VerifiedCustomerForREGNFragment;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerRegistrationTest {

    /** RCUST: the number confirmed by OTP, the privilege card holder's details, forms one to three, KYC upload. */
    @Test
    public void registersACustomerWithAPrivilegeCard() {
        String customer = RegistrationSteps.newNumber();
        FragmentActivity a = RegistrationSteps.open(IconMapper.getFragmentLayoutIdFromIconCode("RCUST"), "Register Customer");
        await(a, ValidateCustomerForREGNFragment.class);
        type(a, R.id.et_mobileNumber, customer);
        tap(a, R.id.fab);
        await(a, VerifiedCustomerForREGNFragment.class);
        type(a, R.id.otp_pin_entry, "4321");
        tap(a, R.id.rl_btn_next);
        await(a, PrevilageCardConfirmFragment.class);
        tap(a, R.id.tv_yes);
        await(a, OneStepVerificationFragment.class);
        type(a, R.id.et_cardnumber, "12345678");
        tap(a, R.id.btn_continue);

        FragmentActivity kyc = (FragmentActivity) RegistrationSteps.next(a);
        assertEquals(CustomerREGNKYCUploadActivity.class, kyc.getClass());
        await(kyc, CustomerREGNFormOne.class);
        assertTrue(AppTestSupport.texts(kyc.getWindow().getDecorView()).toString(),
                AppTestSupport.texts(kyc.getWindow().getDecorView()).contains("Basnet"));
        tap(kyc, R.id.fab);
        await(kyc, CustomerREGNFormTwo.class);
        tap(kyc, R.id.fab);
        await(kyc, CustomerREGNFormThree.class);
        type(kyc, R.id.input_id_number, "27-01-70-12345");
        tap(kyc, R.id.input_id_issue_place);
        RegistrationSteps.resultOf(kyc, list -> RegistrationSteps.pick(list, "Lalitpur"));
        RegistrationSteps.grantCamera();
        RegistrationSteps.attachPhoto(kyc, R.id.img_profile_image);
        RegistrationSteps.attachPhoto(kyc, R.id.img_document_front);
        RegistrationSteps.attachPhoto(kyc, R.id.img_document_back);
        tap(kyc, R.id.selfVerificationSaveAndContinueThree);

        RegistrationSteps.awaitThat("the registered dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_started) != null);
        BackendStandIn.Request upload = last("AgentApp/CustomerOnBoardingByAgent");
        assertEquals(customer, upload.key("customer_msisdn"));
        assertEquals("27-01-70-12345", upload.get("IdNumber"));
        assertEquals("Basnet", upload.get("LastName"));
        assertEquals(3, upload.fileNames.size());
    }

    static BackendStandIn.Request last(String path) {
        List<BackendStandIn.Request> all = AppTestSupport.backend().received();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        throw new AssertionError("no request to " + path);
    }
}
