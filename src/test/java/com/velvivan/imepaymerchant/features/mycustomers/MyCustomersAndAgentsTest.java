package com.velvivan.imepaymerchant.features.mycustomers;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.tap;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.type;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.features.myagents.MyAgentListingFragment;
import com.velvivan.imepaymerchant.features.myagents.mycustomerdetail.MyAgentDetailFragment;
import com.velvivan.imepaymerchant.features.mycustomers.mycustomerdetail.MyCustomerDetailFragment;
import com.velvivan.imepaymerchant.features.mycustomers.mycustomerinput.MyCustomersInputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCustomersAndAgentsTest {

    private static List<String> shown(FragmentActivity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView());
    }

    /** My customers: the search typed, the customers found listed, one opened in detail. */
    @Test
    public void searchesMyCustomersAndOpensOne() {
        FragmentActivity a = RegistrationSteps.open(R.layout.fragment_my_customer_input, "My Customers");
        await(a, MyCustomersInputFragment.class);
        type(a, R.id.et_mobile_number_first_name, "Sita");
        tap(a, R.id.btn_search);
        await(a, MyCustomerListingFragment.class);
        RegistrationSteps.awaitThat("the customer listed", () -> shown(a).contains("Sita Sharma"));
        assertTrue(shown(a).toString(), shown(a).contains("9841000011"));
        RegistrationSteps.pick(a, "Sita Sharma");
        FragmentActivity detail = (FragmentActivity) RegistrationSteps.next(a);
        await(detail, MyCustomerDetailFragment.class);
        assertTrue(shown(detail).toString(), shown(detail).contains("Sita Sharma"));
        assertTrue(shown(detail).toString(), shown(detail).contains("9841000011"));
    }

    /** A search that matches nobody says so instead of a list. */
    @Test
    public void aSearchMatchingNobodySaysSo() {
        FragmentActivity a = RegistrationSteps.open(R.layout.fragment_my_customer_input, "My Customers");
        await(a, MyCustomersInputFragment.class);
        type(a, R.id.et_mobile_number_first_name, "Nobody Here");
        tap(a, R.id.btn_search);
        await(a, MyCustomerListingFragment.class);
        RegistrationSteps.awaitThat("the empty result", () -> shown(a).contains("We could not find any customers according to your search filters"));
    }

    /** My agents: the agents registered listed, one searched by name and opened in detail. */
    @Test
    public void listsMyAgentsAndOpensOne() {
        FragmentActivity a = RegistrationSteps.open(R.layout.fragment_my_agent_listing, "My Agents");
        await(a, MyAgentListingFragment.class);
        RegistrationSteps.awaitThat("the agents listed", () -> shown(a).contains("ACTIVE"));
        type(a, R.id.et_mobile_number_first_name, "Ram Store");
        tap(a, R.id.btnSearch);
        RegistrationSteps.awaitThat("the agent found", () -> shown(a).contains("Ram Store"));
        RegistrationSteps.pick(a, "Ram Store");
        FragmentActivity detail = (FragmentActivity) RegistrationSteps.next(a);
        await(detail, MyAgentDetailFragment.class);
        assertTrue(shown(detail).toString(), shown(detail).contains("9851000021"));
    }
}
