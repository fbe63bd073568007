package com.velvivan.imepaymerchant.features.agentLocator;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class AgentLocatorTest {

    /**
     * The agent locator: the agents around the place the GPS gives (Robolectric has no location service, so the fix
     * the list screen would hand on is given here), nearest first, within the distance chosen.
     */
    @Test
    public void listsTheAgentsAroundTheLocationNearestFirst() {
        FragmentActivity a = RegistrationSteps.open(R.layout.fragment_agent_locator, "Agent Locator");
        AgentLocatorFragmentMapHolder holder = await(a, AgentLocatorFragmentMapHolder.class);
        List<GenericMapBasedModelResponse> replies = new ArrayList<>();
        holder.subscribeToUpdateFavEvent("5", "27.7172", "85.3240", new Observer<GenericMapBasedModelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GenericMapBasedModelResponse r) {
                replies.add(r);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        });
        AppTestSupport.settleUntil(() -> !replies.isEmpty());
        List<String> names = new ArrayList<>();
        for (GenericMapBasedItemModel m : replies.get(0).getGenericMapBasedItemModelList()) names.add(m.getName());
        assertTrue(names.toString(), names.size() >= 2);
        assertEquals("Ram Store", names.get(0));
        assertTrue(names.toString(), names.contains("Hari Traders"));
        assertTrue(names.toString(), !names.contains("Pokhara Mart"));
    }
}
