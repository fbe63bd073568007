package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.tap;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.type;
import static org.junit.Assert.assertEquals;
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
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class AgentRegistrationTest {

    /** RAGENT up to the registration form: the new agent's number typed and checked with the server. */
    private static FragmentActivity openForm(String agent) {
        FragmentActivity a = RegistrationSteps.open(IconMapper.getFragmentLayoutIdFromIconCode("RAGENT"), "Register Agent");
        await(a, ValidateAgentForREGNFragment.class);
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

    /** RAGENT: the new agent's number checked, business, contacts, bank and documents, the wallet PIN, registered. */
    @Test
    public void distributorRegistersAnAgent() {
        String agent = "985" + RegistrationSteps.newNumber().substring(3);
        FragmentActivity r = openForm(agent);
        fillAndSubmit(r, Ledger.PIN);
        RegistrationSteps.awaitThat("the welcome dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_started) != null);

        BackendStandIn.Request sent = RegistrationSteps.sent("AgentApp/AgentREGNRequest");
        assertEquals(agent, sent.get("AgentMsisdn"));
        assertEquals("Everest Traders", sent.get("AgentName"));
        assertEquals("4001", sent.get("Municipality"));
        assertEquals(4, sent.fileNames.size());
    }

    /** A number that is an agent already is refused before the form; a wrong wallet PIN is refused by the server. */
    @Test
    public void refusesAnExistingAgentAndAWrongPin() {
        FragmentActivity a = RegistrationSteps.open(IconMapper.getFragmentLayoutIdFromIconCode("RAGENT"), "Register Agent");
        await(a, ValidateAgentForREGNFragment.class);
        RegistrationSteps.type(a, R.id.et_mobileNumber, "9851000021");
        RegistrationSteps.tap(a, R.id.fab);
        RegistrationSteps.awaitThat("the refusal", () -> "9851000021 is already an agent.".equals(RegistrationSteps.toast()));
        assertTrue(RegistrationSteps.top(a) instanceof ValidateAgentForREGNFragment);

        FragmentActivity r = openForm("985" + RegistrationSteps.newNumber().substring(3));
        fillAndSubmit(r, "9999");
        RegistrationSteps.awaitThat("the refusal", () -> "Incorrect PIN.".equals(RegistrationSteps.toast()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_started) == null);
    }
}
