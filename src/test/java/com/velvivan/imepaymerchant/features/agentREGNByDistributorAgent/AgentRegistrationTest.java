package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.tap;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.FragmentAgentREGNFour;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.FragmentAgentREGNOne;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.FragmentAgentREGNThree;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.FragmentAgentREGNTwo;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment.ValidateAgentForREGNFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.features.myagents.MyAgentListingFragment;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


// A phone's height: Robolectric's default screen (470dp) leaves the profile rows above its list no room.
@RunWith(RobolectricTestRunner.class)
public class AgentRegistrationTest {

    /** The distributor logged in, Register Agent (RAGENT) from its home. */
    private static FragmentActivity open(FragmentActivity home) {
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapThrough(home, AppTestSupport.menuPath("RAGENT"));
        await(a, ValidateAgentForREGNFragment.class);
        return a;
    }

    /** Up to the registration form: the new agent's number typed and checked with the server. */
    private static FragmentActivity openForm(FragmentActivity home, String agent) {
        FragmentActivity a = open(home);
        RegistrationSteps.type(a, R.id.et_mobileNumber, agent);
        RegistrationSteps.tap(a, R.id.fab);
        FragmentActivity r = (FragmentActivity) RegistrationSteps.next(a);
        assertEquals(AgentREGNByDistributorAgentActivity.class, r.getClass());
        AppTestSupport.settle();
        return r;
    }

    /** Business, contacts, bank and documents filled in, submitted; the wallet PIN asked for and typed. */
    private static void fillAndSubmit(FragmentActivity r, String pin) {
        RegistrationSteps.fillAgentForm(r, "Everest Traders", FragmentAgentREGNOne.class, FragmentAgentREGNTwo.class,
                FragmentAgentREGNThree.class, FragmentAgentREGNFour.class, R.id.input_panNumber, R.id.input_regNumber,
                R.id.input_citizenship_number, R.id.input_citizenship_issued_date, R.id.input_citizenship_issued_place);

        WalletPinFragment pinScreen = await(r, WalletPinFragment.class);
        type(pinScreen, R.id.walletPinEditText, pin);
        tap(pinScreen, R.id.walletPinOkBtn);
    }

    /**
     * RAGENT by the distributor: the new agent's number checked, business, contacts, bank and documents (page four's
     * button enabled once its fields are valid), the wallet PIN, registered; the agent then is among the
     * distributor's agents.
     */
    @Test
    public void distributorRegistersAnAgent() {
        FragmentActivity home = RegistrationSteps.distributorHome();
        String agent = "985" + RegistrationSteps.newNumber().substring(3);
        FragmentActivity r = openForm(home, agent);
        fillAndSubmit(r, Ledger.PIN);
        RegistrationSteps.awaitThat("the welcome dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_started) != null);

        BackendStandIn.Request sent = RegistrationSteps.sent("AgentApp/AgentREGNRequest");
        assertEquals(agent, sent.get("AgentMsisdn"));
        assertEquals("Everest Traders", sent.get("AgentName"));
        assertEquals("4001", sent.get("Municipality"));
        assertEquals(4, sent.fileNames.size());
        AppTestSupport.tapThrough(r, "Done");
        assertTrue(r.isFinishing());

        FragmentActivity mine = (FragmentActivity) AppTestSupport.tapThrough(home, "Profile", "My Agents");
        await(mine, MyAgentListingFragment.class);
        RegistrationSteps.awaitThat("the new agent listed", () -> AppTestSupport.texts(mine.getWindow().getDecorView()).contains(agent));
    }

    /**
     * A number that is an agent already is refused before the form; page four's button stays hidden while a number
     * is too short; a wrong wallet PIN is refused by the server; page two's stays enabled when its optional second
     * contact name is typed and cleared.
     */
    @Test
    public void refusesAnExistingAgentAShortNumberAndAWrongPin() {
        FragmentActivity home = RegistrationSteps.distributorHome();
        FragmentActivity a = open(home);
        RegistrationSteps.type(a, R.id.et_mobileNumber, "9851000021");
        RegistrationSteps.tap(a, R.id.fab);
        RegistrationSteps.awaitThat("the refusal", () -> "9851000021 is already an agent.".equals(RegistrationSteps.toast()));
        assertTrue(RegistrationSteps.top(a) instanceof ValidateAgentForREGNFragment);

        FragmentActivity r = openForm(home, "985" + RegistrationSteps.newNumber().substring(3));
        fillAndSubmit(r, "9999");
        RegistrationSteps.awaitThat("the refusal", () -> "Incorrect PIN.".equals(RegistrationSteps.toast()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_started) == null);
        FragmentAgentREGNFour four = RegistrationSteps.page(r, FragmentAgentREGNFour.class);
        assertTrue(four.getView().findViewById(R.id.fab).isEnabled());
        type(four, R.id.input_panNumber, "60");
        assertFalse(four.getView().findViewById(R.id.fab).isEnabled());

        FragmentAgentREGNTwo two = RegistrationSteps.page(r, FragmentAgentREGNTwo.class);
        type(two, R.id.coi_contactName2, "Sita Gurung");
        type(two, R.id.coi_contactName2, "");
        assertTrue(two.getView().findViewById(R.id.fab).isEnabled());
    }
}
