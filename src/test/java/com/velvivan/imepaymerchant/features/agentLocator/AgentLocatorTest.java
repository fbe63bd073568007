package com.velvivan.imepaymerchant.features.agentLocator;

import static com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericMapBasedItemModel;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.RegistrationSteps;
import com.velvivan.imepaymerchant.features.nearestAgentViewer.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceLocation.PlayServices.class, DeviceLocation.Settings.class, DeviceLocation.Fused.class})
public class AgentLocatorTest {

    /**
     * The agent locator: the agents around the place the phone's GPS gives the screen, nearest first, within the
     * distance chosen (asked as the list does on picking a distance).
     */
    @Test
    public void listsTheAgentsAroundTheLocationNearestFirst() {
        DeviceLocation.at(27.7172, 85.3240);
        FragmentActivity a = RegistrationSteps.open(R.layout.fragment_agent_locator, "Agent Locator");
        AgentLocatorFragmentMapHolder holder = await(a, AgentLocatorFragmentMapHolder.class);
        List<GenericMapBasedModelResponse> replies = new ArrayList<>();
        AppTestSupport.settleUntil(() -> holder.getRecentGPSLocation() != null);
        Location here = holder.getRecentGPSLocation();
        holder.subscribeToUpdateFavEvent("5", here.getLatitude() + "", here.getLongitude() + "", new Observer<GenericMapBasedModelResponse>() {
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
