/*
 * Calls GenericApiResponse's Retrofit callbacks directly with built responses and exceptions,
 * passing null as the Call. The listener records each call it gets as "kind:message". The tests
 * then check which of onSuccess, onError or onConnectionFailed fired, how many times, and with
 * what text.
 */
package com.velvivan.imepaymerchant.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

public class GenericApiResponseTest {

    /**
     * JUnit makes a new instance per test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private final GenericApiResponse<String> callback = new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<String>() {
        @Override
        public void onSuccess(String response) {
            calls.add("success:" + response);
        }

        @Override
        public void onError(String errorMessage) {
            calls.add("error:" + errorMessage);
        }

        @Override
        public void onConnectionFailed(String errorMessage) {
            calls.add("failed:" + errorMessage);
        }
    });

    /**
     * Wraps one error response with that status and a "{}" JSON body. Asserts that it produced
     * exactly one listener call and returns that call.
     */
    private String replyWith(int code) {
        calls.clear();
        callback.onResponse(null, Response.error(code, ResponseBody.create(MediaType.parse("application/json"), "{}")));
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    @Test
    public void errorCodesMapToTheirMessages() {
        assertTrue(replyWith(401).startsWith("error:You are unauthorized"));
        assertTrue(replyWith(403).startsWith("error:You are forbidden"));
        // Both 404 and 500 map to the same generic message, and startsWith allows further text
        // after it.
        assertTrue(replyWith(404).startsWith("error:Something went wrong while processing your request"));
        assertTrue(replyWith(500).startsWith("error:Something went wrong while processing your request"));
    }

    @Test
    public void successHandsOnTheBody() {
        callback.onResponse(null, Response.success("balance"));
        assertEquals("success:balance", calls.get(0));
    }

    @Test
    public void failedConnectionAndOtherFailuresGetDifferentMessages() {
        // Both failures reach onConnectionFailed. An IOException gets the no-internet message, and
        // any other exception, such as this IllegalStateException, gets the generic one.
        callback.onFailure(null, new IOException("no route"));
        callback.onFailure(null, new IllegalStateException("bad json"));
        assertEquals("failed:It seems you are not connected to the internet. Please connect and try again.", calls.get(0));
        assertEquals("failed:Something went wrong. Please try again.", calls.get(1));
    }
}
