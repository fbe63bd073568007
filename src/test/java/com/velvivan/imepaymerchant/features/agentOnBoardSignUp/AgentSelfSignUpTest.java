package com.velvivan.imepaymerchant.features.agentOnBoardSignUp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        RegistrationSteps.fillAgentForm(s, "Himal Stores", FragmentAgentOnBoardOne.class, FragmentAgentOnBoardTwo.class,
                FragmentAgentOnBoardThree.class, FragmentAgentOnBoardFour.class, R.id.panNumber, R.id.registrationNumber,
                R.id.citizenNumber, R.id.issueDate, R.id.issuedPlace);

        Intent[] review = new Intent[1];
        RegistrationSteps.awaitThat("the review screen", () -> (review[0] = shadowOf(s).getNextStartedActivity()) != null);
        assertEquals("signUp", review[0].getStringExtra("from"));
        assertEquals("Thank you Himal Stores. Your registration is under review.", review[0].getStringExtra("message"));
        assertEquals(number, RegistrationSteps.sent("JsonRx/AgentSelfRegistration").get("AgentMsisdn"));
    }
}
