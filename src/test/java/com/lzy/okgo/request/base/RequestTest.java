/*
 * Starts the local BackendServer once for the class, and for each CacheMode sends a GET to base
 * plus "token", collecting the response bodies in callbacks. waitFor, taken from
 * StatusAllDataActivityTest, holds the test until every mode has answered; each body must then
 * contain the "token" key.
 */
package com.lzy.okgo.request.base;

import static org.junit.Assert.assertTrue;
import static videodownloader.allhd.video.downloaderfast.Activity.StatusAllDataActivityTest.waitFor;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.callback.StringCallback;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    static String base;

    @BeforeClass
    public static void startBackend() throws Exception {
        // base is the running server's baseUrl, and each request path is built by appending
        // "token" to it.
        base = BackendServer.start(BackendServer.DEFAULT_PORT).baseUrl;
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Every cache mode runs the request; the cache keeps no responses, so each answer comes from the server. */
    @Test
    public void eachCacheModeRunsTheRequest() throws Exception {
        List<String> bodies = new ArrayList<>();
        for (CacheMode mode : CacheMode.values()) {
            GetRequest<String> request = new GetRequest<>(base + "token");
            request.cacheMode = mode;
            // The callbacks arrive asynchronously, so the bodies are gathered in a list rather
            // than checked here.
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    bodies.add(response.body);
                }
            });
        }
        // Only onSuccess is overridden, so a mode that fails adds nothing and this count is never
        // reached.
        waitFor(() -> bodies.size() == CacheMode.values().length);
        for (String body : bodies) {
            // The body is the failure message, so a wrong answer is printed in full.
            assertTrue(body, body.contains("\"token\""));
        }
    }
}
