/*
 * Starts one BackendStandIn for the whole class and points APIClient at it through the
 * BASE_URL_PROPERTY system property. The tests then check both what the server recorded and what
 * the client parsed from its reply. The first test uses a Retrofit Call, and the second uses an
 * Observable built by the RxJava adapter. Both tests send the same Basic credentials.
 */
package com.velvivan.imepaymerchant.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import okhttp3.ResponseBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/** APIClient's service against the backend stand-in, pointed at it by the imepay.baseUrl setting. */
@RunWith(RobolectricTestRunner.class)
public class APIClientTest {

    /**
     * Basic credentials: "msisdn:password" encoded as UTF-8 bytes, then Base64. Tests compare the
     * recorded Authorization header with this exact string.
     */
    private static final String AUTH = "Basic " + Base64.getEncoder()
            .encodeToString((Ledger.AGENT_MSISDN + ":" + Ledger.AGENT_PASSWORD).getBytes(StandardCharsets.UTF_8));

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendStandIn();
        // Port 0 lets the server pick any free port, and the URL that start returns becomes the
        // base URL.
        System.setProperty(APIClient.BASE_URL_PROPERTY, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // System properties are JVM-wide, so the property is cleared so that later test classes do
        // not inherit the URL of a stopped server.
        System.clearProperty(APIClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * This is the newest recorded request, and it throws if the server has received none.
     */
    private static BackendStandIn.Request lastReceived() {
        List<BackendStandIn.Request> received = server.received();
        return received.get(received.size() - 1);
    }

    @Test
    public void aCallReachesItsPathWithHeaderAndBodyAndTheReplyFillsTheModel() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("MSISDN", Ledger.AGENT_MSISDN);
        body.addProperty("MessageBody", "CASH 9800000002 500 " + Ledger.PIN);

        // execute() is synchronous, so the request is already recorded when lastReceived runs.
        TransactionResponse reply = APIClient.getInstance().sendTransactionReq(AUTH, body).execute().body();

        BackendStandIn.Request received = lastReceived();
        assertEquals("JsonRx/Transaction", received.path);
        assertEquals(AUTH, received.headers.get("Authorization"));
        // JsonObject equality compares members, so the body the server parsed must match field for
        // field.
        assertEquals(body, received.body);
        List<Ledger.Txn> transactions = server.ledger.list();
        assertEquals(100, reply.getResponseCode());
        // The reply's id must equal the newest ledger entry's, which is the transaction this call
        // opened.
        assertEquals(transactions.get(transactions.size() - 1).id, reply.getTransactionId());
    }

    @Test
    public void observableCallsGoThroughTheRxJavaAdapter() {
        // blockingFirst waits for the first emission, so the request path can be checked right
        // after.
        Response<ResponseBody> response = APIClient.getInstance().getControlNumberDetail(AUTH, new JsonObject()).blockingFirst();

        assertNotNull(response);
        assertEquals("WebRx/GetRemitTransaction", lastReceived().path);
    }
}
