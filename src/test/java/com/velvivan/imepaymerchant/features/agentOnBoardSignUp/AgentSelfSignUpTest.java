package com.velvivan.imepaymerchant.features.agentOnBoardSignUp;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.choose;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.page;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.tap;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardFour;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardOne;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardThree;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardTwo;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgentSelfSignUpTest {

    /**
     * A number that is not an agent (the OTP login left it with a blank password) signs itself up: business,
     * contacts, bank, documents; the server takes the request and the review screen tells its answer.
     */
    @Test
    public void newNumberSignsItselfUpAsAnAgent() {
        String number = "986" + RegistrationSteps.newNumber().substring(3);
        AppTestSupport.backend();
        RegistrationSteps.online();
        IMEPAYApplication.getStorage().edit().putString("user_mobile_number", number).apply();
        EncryptionManager.getInstance().savePassword(RuntimeEnvironment.getApplication(), "");
        FragmentActivity confirm = Robolectric.buildActivity(AgentSignUpConfirmActivity.class).setup().get();
        confirm.findViewById(R.id.btnRegister).performClick();

        FragmentActivity s = (FragmentActivity) RegistrationSteps.next(confirm);
        assertEquals(AgentOnBoardSignUpActivity.class, s.getClass());
        AppTestSupport.settle();
        Fragment one = page(s, FragmentAgentOnBoardOne.class);
        type(one, R.id.et_agentName, "Himal Stores");
        choose(s, one, R.id.spn_registrationType, "Proprietorship");
        choose(s, one, R.id.spn_bussinessType, "Retail Shop");
        choose(s, one, R.id.spn_state, "Bagmati");
        choose(s, one, R.id.spn_district, "Lalitpur");
        choose(s, one, R.id.spn_municipality, "Godawari Municipality");
        type(one, R.id.et_wardNumber, "3");
        type(one, R.id.et_city, "Lalitpur");
        type(one, R.id.et_tole, "Lagankhel");
        tap(one, R.id.fab);

        Fragment two = page(s, FragmentAgentOnBoardTwo.class);
        type(two, R.id.coi_contactName, "Hari Shrestha");
        type(two, R.id.coi_mobileNumber, "9841000099");
        type(two, R.id.coi_phoneNumber, "015550000");
        type(two, R.id.coi_email, "hari@example.com");
        tap(two, R.id.fab);

        Fragment three = page(s, FragmentAgentOnBoardThree.class);
        choose(s, three, R.id.coi_bankName, "NIC Asia Bank");
        type(three, R.id.coi_accountNumber, "2200001111");
        type(three, R.id.coi_bankAccountName, "Himal Stores");
        tap(three, R.id.fab);

        Fragment four = page(s, FragmentAgentOnBoardFour.class);
        type(four, R.id.panNumber, "609876543");
        type(four, R.id.registrationNumber, "2233/077");
        type(four, R.id.citizenNumber, "27-01-72-00456");
        type(four, R.id.issueDate, "2062-02-15");
        choose(s, four, R.id.issuedPlace, "Lalitpur");
        RegistrationSteps.grantCamera();
        for (int id : new int[]{R.id.imgPan, R.id.imgFront, R.id.imgBack, R.id.imgCompanyRegisterDocument}) {
            tap(four, id);
            RegistrationSteps.choosePhoto(s);
        }
        tap(four, R.id.fab);

        Intent[] review = new Intent[1];
        RegistrationSteps.awaitThat("the review screen", () -> (review[0] = shadowOf(s).getNextStartedActivity()) != null);
        assertEquals("signUp", review[0].getStringExtra("from"));
        assertEquals("Thank you Himal Stores. Your registration is under review.", review[0].getStringExtra("message"));
        assertEquals(number, RegistrationSteps.sent("JsonRx/AgentSelfRegistration").get("AgentMsisdn"));
    }
}
