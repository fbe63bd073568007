/*
 * Signs up a fresh number as an agent through the OTP login. The login ends on the sign-up confirm
 * screen, and its registration button opens the four-page on-boarding activity. A shared helper
 * then fills the pages using this screen's own field ids. The submission leads to a review screen
 * whose text is checked, and the request sent to the self-registration endpoint is read back for
 * the number and the business name.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardFour;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardOne;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardThree;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment.FragmentAgentOnBoardTwo;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentSelfSignUpTest {

    /**
     * A number that is not an agent logs in with the OTP and signs itself up: business, contacts, bank, documents
     * (page four's button enabled once its fields are valid); the server takes the request and the review screen
     * thanks the agent.
     */
    @Test
    public void newNumberSignsItselfUpAsAnAgent() {
        // Replaces the first three characters of a fresh number with 986 and keeps the rest, so
        // the number is still one not yet used.
        String number = "986" + RegistrationSteps.newNumber().substring(3);
        Activity confirm = RegistrationSteps.loggedIn(number);
        assertEquals(AgentSignUpConfirmActivity.class, confirm.getClass());

        FragmentActivity s = (FragmentActivity) AppTestSupport.tapThrough(confirm, "Agent registration");
        assertEquals(AgentOnBoardSignUpActivity.class, s.getClass());
        RegistrationSteps.fillAgentForm(s, "Himal Stores", FragmentAgentOnBoardOne.class, FragmentAgentOnBoardTwo.class,
                FragmentAgentOnBoardThree.class, FragmentAgentOnBoardFour.class, R.id.panNumber, R.id.registrationNumber,
                R.id.citizenNumber, R.id.issueDate, R.id.issuedPlace);

        // Submits the last page and returns the activity that is started next.
        Activity review = RegistrationSteps.next(s);
        String shown = AppTestSupport.texts(review.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Thanks for your interest"));
        assertEquals(number, RegistrationSteps.sent("JsonRx/AgentSelfRegistration").get("AgentMsisdn"));
        assertEquals("Himal Stores", RegistrationSteps.sent("JsonRx/AgentSelfRegistration").get("AgentName"));
    }
}
