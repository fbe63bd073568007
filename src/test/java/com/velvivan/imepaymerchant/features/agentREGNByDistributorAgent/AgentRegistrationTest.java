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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgentRegistrationTest {

    /** RAGENT: the new agent's number checked, business, contacts, bank and documents, the wallet PIN, registered. */
    @Test
    public void distributorRegistersAnAgent() {
        String agent = "985" + RegistrationSteps.newNumber().substring(3);
        FragmentActivity a = RegistrationSteps.open(IconMapper.getFragmentLayoutIdFromIconCode("RAGENT"), "Register Agent");
        await(a, ValidateAgentForREGNFragment.class);
        RegistrationSteps.type(a, R.id.et_mobileNumber, agent);
        RegistrationSteps.tap(a, R.id.fab);

        FragmentActivity r = (FragmentActivity) RegistrationSteps.next(a);
        assertEquals(AgentREGNByDistributorAgentActivity.class, r.getClass());
        AppTestSupport.settle();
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

        WalletPinFragment pin = await(r, WalletPinFragment.class);
        type(pin, R.id.walletPinEditText, Ledger.PIN);
        tap(pin, R.id.walletPinOkBtn);
        RegistrationSteps.awaitThat("the welcome dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_started) != null);

        BackendStandIn.Request sent = last("AgentApp/AgentREGNRequest");
        assertEquals(agent, sent.get("AgentMsisdn"));
        assertEquals("Everest Traders", sent.get("AgentName"));
        assertEquals("4001", sent.get("Municipality"));
        assertEquals(4, sent.fileNames.size());
    }

    static BackendStandIn.Request last(String path) {
        List<BackendStandIn.Request> all = AppTestSupport.backend().received();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        throw new AssertionError("no request to " + path);
    }
}
