package com.velvivan.imepaymerchant.features.mycustomers;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.features.myagents.MyAgentListingFragment;
import com.velvivan.imepaymerchant.features.myagents.mycustomerdetail.MyAgentDetailFragment;
import com.velvivan.imepaymerchant.features.mycustomers.mycustomerdetail.MyCustomerDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

// A phone's height: Robolectric's default screen (470dp) leaves the profile rows above its list no room.
@RunWith(RobolectricTestRunner.class)
public class MyCustomersAndAgentsTest {

    private static List<String> shown(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView());
    }

    /** The agent's customers from the Profile tab, searched by name and one opened; agents are not offered to an agent. */
    @Test
    public void searchesMyCustomersAndOpensOne() {
        Activity home = AppTestSupport.tapFromHome("Profile");
        assertFalse(shown(home).toString(), shown(home).contains("My Agents"));
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapThrough(home, "My Customers");
        await(a, MyCustomerListingFragment.class);
        type(a, R.id.et_mobile_number_first_name, "Sita");
        RegistrationSteps.pick(a, "Search");
        RegistrationSteps.awaitThat("the customer listed", () -> shown(a).contains("Sita Sharma"));
        assertTrue(shown(a).toString(), shown(a).contains("9841000011") && !shown(a).contains("No items found"));
        FragmentActivity detail = (FragmentActivity) AppTestSupport.tapThrough(a, "Sita Sharma");
        await(detail, MyCustomerDetailFragment.class);
        assertTrue(shown(detail).toString(), shown(detail).contains("Sita Sharma") && shown(detail).contains("9841000011"));
    }

    /** A search that matches nobody says so instead of a list. */
    @Test
    public void aSearchMatchingNobodySaysSo() {
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("Profile", "My Customers");
        await(a, MyCustomerListingFragment.class);
        type(a, R.id.et_mobile_number_first_name, "Nobody Here");
        RegistrationSteps.pick(a, "Search");
        RegistrationSteps.awaitThat("the empty result", () -> shown(a).contains("We could not find any customers according to your search filters"));
    }

    /** The distributor's agents (Profile, My Agents), one searched by name and opened in detail. */
    @Test
    public void theDistributorListsItsAgentsAndOpensOne() {
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapThrough(RegistrationSteps.distributorHome(), "Profile", "My Agents");
        await(a, MyAgentListingFragment.class);
        // Newest first: agents other tests register may push the seeded ones below the screen.
        RegistrationSteps.awaitThat("the agents listed", () -> shown(a).contains("ACTIVE"));
        type(a, R.id.et_mobile_number_first_name, "Ram");
        RegistrationSteps.pick(a, "Search");
        RegistrationSteps.awaitThat("the agent found", () -> shown(a).contains("Ram Store") && shown(a).indexOf("ACTIVE") == shown(a).lastIndexOf("ACTIVE"));
        FragmentActivity detail = (FragmentActivity) AppTestSupport.tapThrough(a, "Ram Store");
        await(detail, MyAgentDetailFragment.class);
        assertTrue(shown(detail).toString(), shown(detail).contains("9851000021"));
    }
}
