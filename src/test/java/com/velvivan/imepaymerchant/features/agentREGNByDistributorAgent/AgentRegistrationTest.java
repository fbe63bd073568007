package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.choose;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.page;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.tap;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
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
        Fragment one = page(r, FragmentAgentREGNOne.class);
        type(one, R.id.et_agentName, "Everest Traders");
        choose(r, one, R.id.spn_registrationType, "Proprietorship");
        choose(r, one, R.id.spn_bussinessType, "Retail Shop");
        choose(r, one, R.id.spn_state, "Gandaki");
        choose(r, one, R.id.spn_district, "Kaski");
        choose(r, one, R.id.spn_municipality, "Pokhara Metropolitan City");
        type(one, R.id.et_wardNumber, "6");
        type(one, R.id.et_city, "Pokhara");
        type(one, R.id.et_tole, "Lakeside");
        tap(one, R.id.fab);

        Fragment two = page(r, FragmentAgentREGNTwo.class);
        type(two, R.id.coi_contactName, "Mina Gurung");
        type(two, R.id.coi_mobileNumber, "9846000001");
        type(two, R.id.coi_phoneNumber, "061465000");
        type(two, R.id.coi_email, "mina@example.com");
        tap(two, R.id.fab);

        Fragment three = page(r, FragmentAgentREGNThree.class);
        choose(r, three, R.id.coi_bankName, "Nabil Bank");
        type(three, R.id.coi_accountNumber, "0100017500001");
        type(three, R.id.coi_bankAccountName, "Everest Traders");
        tap(three, R.id.fab);

        Fragment four = page(r, FragmentAgentREGNFour.class);
        type(four, R.id.input_panNumber, "601234567");
        type(four, R.id.input_regNumber, "12345/076");
        type(four, R.id.input_citizenship_number, "40-01-75-00123");
        type(four, R.id.input_citizenship_issued_date, "2060-05-12");
        choose(r, four, R.id.input_citizenship_issued_place, "Kaski");
        RegistrationSteps.grantCamera();
        for (int id : new int[]{R.id.imgPan, R.id.imgFront, R.id.imgBack, R.id.imgCompanyRegisterDocument}) {
            tap(four, id);
            RegistrationSteps.choosePhoto(r);
        }
        tap(four, R.id.fab);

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
