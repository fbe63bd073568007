package com.velvivan.imepaymerchant.features.customerREGNandKYC;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.tap;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNDocumentSelection;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNFormOne;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNFormThree;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.CustomerREGNFormTwo;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.OneStepVerificationFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.PrevilageCardConfirmFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.ValidateCustomerForREGNFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments.VerifiedCustomerForREGNFragment;
import com.velvivan.imepaymerchant.features.mycustomers.MyCustomerListingFragment;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


// A phone's height: Robolectric's default screen (470dp) leaves the profile rows above its list no room.
@RunWith(RobolectricTestRunner.class)
public class CustomerRegistrationTest {

    /** Register Customer (RCUST) from home. */
    private static FragmentActivity open() {
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome(AppTestSupport.menuPath("RCUST"));
        await(a, ValidateCustomerForREGNFragment.class);
        return a;
    }

    /**
     * RCUST: the number confirmed by OTP, the privilege card holder's details, forms one and two, the document
     * chosen, form three with its photos picked and cropped, the KYC upload; the customer then shows in the agent's
     * customers (Profile, My Customers).
     */
    @Test
    public void registersACustomerWithAPrivilegeCard() {
        String customer = RegistrationSteps.newNumber();
        FragmentActivity kyc = formOneAfterAPrivilegeCard(customer);
        assertTrue(AppTestSupport.texts(kyc.getWindow().getDecorView()).toString(),
                AppTestSupport.texts(kyc.getWindow().getDecorView()).contains("Basnet"));
        toFormThreeWith(kyc, "Citizenship");
        type(kyc, R.id.input_id_number, "27-01-70-12345");
        tap(kyc, R.id.input_id_issue_place);
        RegistrationSteps.resultOf(kyc, list -> RegistrationSteps.pick(list, "Lalitpur"));
        RegistrationSteps.grantCamera();
        for (String photo : new String[]{"Profile photo", "Citizenship front", "Citizenship back"}) {
            AppTestSupport.tapThrough(kyc, photo);
            RegistrationSteps.choosePhoto(kyc);
            RegistrationSteps.resultOf(kyc, cropper -> RegistrationSteps.pick(cropper, "Crop"));
        }
        RegistrationSteps.pick(kyc, "Save and Continue");

        RegistrationSteps.awaitThat("the registered dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_started) != null);
        BackendStandIn.Request upload = RegistrationSteps.sent("AgentApp/CustomerOnBoardingByAgent");
        assertEquals(customer, upload.key("customer_msisdn"));
        assertEquals("27-01-70-12345", upload.get("IdNumber"));
        assertEquals("Basnet", upload.get("LastName"));
        assertEquals(3, upload.fileNames.size());
        AppTestSupport.tapThrough(kyc, "Done");
        assertTrue(kyc.isFinishing());

        // The customer registered now shows in the agent's customers.
        FragmentActivity mine = (FragmentActivity) AppTestSupport.tapFromHome("Profile", "My Customers");
        await(mine, MyCustomerListingFragment.class);
        type(mine, R.id.et_mobile_number_first_name, customer);
        RegistrationSteps.pick(mine, "Search");
        RegistrationSteps.awaitThat("the new customer listed", () -> AppTestSupport.texts(mine.getWindow().getDecorView()).contains("Card Basnet"));
    }

    /** A driving licence picked as the customer's document leads on to form three, as a citizenship does. */
    @Test
    public void aDrivingLicenceLeadsOnToFormThree() {
        FragmentActivity kyc = formOneAfterAPrivilegeCard(RegistrationSteps.newNumber());
        toFormThreeWith(kyc, "Driving Licence");
    }

    /** The customer confirmed by OTP, a privilege card typed and the terms accepted, on to form one. */
    private static FragmentActivity formOneAfterAPrivilegeCard(String customer) {
        FragmentActivity a = confirmedByOtp(customer);
        RegistrationSteps.pick(a, "Yes");
        await(a, OneStepVerificationFragment.class);
        type(a, R.id.et_cardnumber, "12345678");
        tap(a, R.id.acceptTerms);
        RegistrationSteps.pick(a, "Continue");
        FragmentActivity kyc = (FragmentActivity) RegistrationSteps.next(a);
        assertEquals(CustomerREGNKYCUploadActivity.class, kyc.getClass());
        await(kyc, CustomerREGNFormOne.class);
        return kyc;
    }

    /** From form one, on through form two and the document picked, to form three. */
    private static void toFormThreeWith(FragmentActivity kyc, String document) {
        tap(kyc, R.id.fab);
        await(kyc, CustomerREGNFormTwo.class);
        tap(kyc, R.id.fab);
        await(kyc, CustomerREGNDocumentSelection.class);
        RegistrationSteps.pick(kyc, "Select document type");
        RegistrationSteps.pick(kyc, document);
        RegistrationSteps.pick(kyc, "Done");
        RegistrationSteps.pick(kyc, "Save and Continue");
        await(kyc, CustomerREGNFormThree.class);
    }

    /**
     * The rules on the way: a number that is not 10 digits hides the button; a number that has a wallet, a wrong
     * OTP and a short card number are refused with the reason, on the same screen.
     */
    @Test
    public void refusesABadNumberAWrongOtpAndAShortCard() {
        FragmentActivity a = open();
        type(a, R.id.et_mobileNumber, "98410");
        assertFalse(RegistrationSteps.view(a, R.id.fab).isShown());
        type(a, R.id.et_mobileNumber, "9841000011");
        tap(a, R.id.fab);
        RegistrationSteps.awaitThat("the refusal", () -> "9841000011 already has a wallet.".equals(RegistrationSteps.toast()));
        assertTrue(RegistrationSteps.top(a) instanceof ValidateCustomerForREGNFragment);

        type(a, R.id.et_mobileNumber, RegistrationSteps.newNumber());
        tap(a, R.id.fab);
        await(a, VerifiedCustomerForREGNFragment.class);
        type(a, R.id.otp_pin_entry, "1111");
        RegistrationSteps.pick(a, "Verify");
        RegistrationSteps.awaitThat("the refusal", () -> "The OTP you entered is incorrect.".equals(RegistrationSteps.toast()));
        assertTrue(RegistrationSteps.top(a) instanceof VerifiedCustomerForREGNFragment);

        type(a, R.id.otp_pin_entry, "4321");
        RegistrationSteps.pick(a, "Verify");
        await(a, PrevilageCardConfirmFragment.class);
        RegistrationSteps.pick(a, "Yes");
        await(a, OneStepVerificationFragment.class);
        type(a, R.id.et_cardnumber, "1234");
        RegistrationSteps.pick(a, "Continue");
        assertEquals(a.getString(R.string.error_privileg_validation), RegistrationSteps.toast());
        assertTrue(RegistrationSteps.top(a) instanceof OneStepVerificationFragment);
    }

    /** The phone turned while the OTP is being verified: the app goes on, the job shown again from its first screen. */
    @Test
    public void turningThePhoneWhileTheOtpIsVerified() {
        FragmentActivity a = open();
        type(a, R.id.et_mobileNumber, RegistrationSteps.newNumber());
        tap(a, R.id.fab);
        await(a, VerifiedCustomerForREGNFragment.class);
        type(a, R.id.otp_pin_entry, "4321");
        RegistrationSteps.view(a, R.id.rl_btn_next).performClick();
        FragmentActivity turned = (FragmentActivity) AppTestSupport.turn(a);
        AppTestSupport.settle();
        assertTrue(RegistrationSteps.top(turned) instanceof ValidateCustomerForREGNFragment);
    }

    /** Without a privilege card the forms start empty: form one goes on only once the names are valid. */
    @Test
    public void formOneWithoutACardNeedsValidNames() {
        String customer = RegistrationSteps.newNumber();
        FragmentActivity a = confirmedByOtp(customer);
        RegistrationSteps.pick(a, "No");

        FragmentActivity kyc = (FragmentActivity) RegistrationSteps.next(a);
        await(kyc, CustomerREGNFormOne.class);
        assertFalse(RegistrationSteps.view(kyc, R.id.fab).isEnabled());
        type(kyc, R.id.input_first_name, "Ram");
        type(kyc, R.id.input_last_name, "Thapa2");
        assertFalse(RegistrationSteps.view(kyc, R.id.fab).isEnabled());
    }

    /** A touch on the number field's contact icon asks the contacts app for a number; the one picked fills the field. */
    @Test
    public void theContactIconFillsTheNumberPicked() {
        FragmentActivity a = open();
        BillsFlow.pickContact(a, R.id.et_mobileNumber, BillsFlow.contacts().add("Ram Customer", "+977 9841-234567"));
        assertEquals("9841234567", ((CustomOuterInput) RegistrationSteps.view(a, R.id.et_mobileNumber)).getEditText().getText().toString());
    }

    /** RCUST opened from home, the new customer's number confirmed by the OTP: the privilege card question. */
    private static FragmentActivity confirmedByOtp(String customer) {
        FragmentActivity a = open();
        type(a, R.id.et_mobileNumber, customer);
        tap(a, R.id.fab);
        await(a, VerifiedCustomerForREGNFragment.class);
        type(a, R.id.otp_pin_entry, "4321");
        RegistrationSteps.pick(a, "Verify");
        await(a, PrevilageCardConfirmFragment.class);
        return a;
    }
}
