package com.velvivan.imepaymerchant.features.customerREGNandKYC;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.tap;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNDocumentSelection;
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


@RunWith(RobolectricTestRunner.class)
public class CustomerRegistrationTest {

    /**
     * RCUST: the number confirmed by OTP, the privilege card holder's details, forms one and two, the document
     * chosen, form three with its photos picked and cropped, the KYC upload; the customer then shows in the agent's customers.
     */
    @Test
    public void registersACustomerWithAPrivilegeCard() {
        String customer = RegistrationSteps.newNumber();
        FragmentActivity a = confirmedByOtp(customer);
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
        await(kyc, CustomerREGNDocumentSelection.class);
        tap(kyc, R.id.documentLayout);
        tap(kyc, R.id.tv_citizenship);
        tap(kyc, R.id.tv_done);
        tap(kyc, R.id.saveContinue);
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
        BackendStandIn.Request upload = RegistrationSteps.sent("AgentApp/CustomerOnBoardingByAgent");
        assertEquals(customer, upload.key("customer_msisdn"));
        assertEquals("27-01-70-12345", upload.get("IdNumber"));
        assertEquals("Basnet", upload.get("LastName"));
        assertEquals(3, upload.fileNames.size());

        // The customer registered now shows in the agent's customers.
        FragmentActivity mine = RegistrationSteps.open(R.layout.fragment_my_customer_input, "My Customers");
        type(mine, R.id.et_mobile_number_first_name, customer);
        tap(mine, R.id.btn_search);
        RegistrationSteps.awaitThat("the new customer listed", () -> AppTestSupport.texts(mine.getWindow().getDecorView()).contains("Card Basnet"));
    }

    /**
     * The rules on the way: a number that is not 10 digits hides the button; a number that has a wallet, a wrong
     * OTP and a short card number are refused with the reason, on the same screen.
     */
    @Test
    public void refusesABadNumberAWrongOtpAndAShortCard() {
        FragmentActivity a = RegistrationSteps.open(IconMapper.getFragmentLayoutIdFromIconCode("RCUST"), "Register Customer");
        await(a, ValidateCustomerForREGNFragment.class);
        type(a, R.id.et_mobileNumber, "98410");
        assertEquals(View.GONE, RegistrationSteps.view(a, R.id.fab).getVisibility());
        type(a, R.id.et_mobileNumber, "9841000011");
        tap(a, R.id.fab);
        RegistrationSteps.awaitThat("the refusal", () -> "9841000011 already has a wallet.".equals(RegistrationSteps.toast()));
        assertTrue(RegistrationSteps.top(a) instanceof ValidateCustomerForREGNFragment);

        type(a, R.id.et_mobileNumber, RegistrationSteps.newNumber());
        tap(a, R.id.fab);
        await(a, VerifiedCustomerForREGNFragment.class);
        type(a, R.id.otp_pin_entry, "1111");
        tap(a, R.id.rl_btn_next);
        RegistrationSteps.awaitThat("the refusal", () -> "The OTP you entered is incorrect.".equals(RegistrationSteps.toast()));
        assertTrue(RegistrationSteps.top(a) instanceof VerifiedCustomerForREGNFragment);

        type(a, R.id.otp_pin_entry, "4321");
        tap(a, R.id.rl_btn_next);
        await(a, PrevilageCardConfirmFragment.class);
        tap(a, R.id.tv_yes);
        await(a, OneStepVerificationFragment.class);
        type(a, R.id.et_cardnumber, "1234");
        tap(a, R.id.btn_continue);
        assertEquals(a.getString(R.string.error_privileg_validation), RegistrationSteps.toast());
        assertTrue(RegistrationSteps.top(a) instanceof OneStepVerificationFragment);
    }

    /** Without a privilege card the forms start empty: form one stays while a name is missing or has digits. */
    @Test
    public void formOneWithoutACardNeedsValidNames() {
        String customer = RegistrationSteps.newNumber();
        FragmentActivity a = confirmedByOtp(customer);
        tap(a, R.id.tv_no);

        FragmentActivity kyc = (FragmentActivity) RegistrationSteps.next(a);
        await(kyc, CustomerREGNFormOne.class);
        tap(kyc, R.id.fab);
        assertTrue(RegistrationSteps.top(kyc) instanceof CustomerREGNFormOne);
        type(kyc, R.id.input_first_name, "Ram");
        type(kyc, R.id.input_last_name, "Thapa2");
        tap(kyc, R.id.fab);
        assertTrue(RegistrationSteps.top(kyc) instanceof CustomerREGNFormOne);
    }

    /** RCUST opened from its menu code, the new customer's number confirmed by the OTP: the privilege card question. */
    private static FragmentActivity confirmedByOtp(String customer) {
        FragmentActivity a = RegistrationSteps.open(IconMapper.getFragmentLayoutIdFromIconCode("RCUST"), "Register Customer");
        await(a, ValidateCustomerForREGNFragment.class);
        type(a, R.id.et_mobileNumber, customer);
        tap(a, R.id.fab);
        await(a, VerifiedCustomerForREGNFragment.class);
        type(a, R.id.otp_pin_entry, "4321");
        tap(a, R.id.rl_btn_next);
        await(a, PrevilageCardConfirmFragment.class);
        return a;
    }
}
