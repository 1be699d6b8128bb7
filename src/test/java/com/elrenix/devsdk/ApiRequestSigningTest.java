/*
 * Tests the signing rules of ApiRequest from both ends. A config_get sent with the right key and
 * secret gets a good reply from GameServer. A wrong secret brings back hash_error, and no server
 * at all brings back request_1. The tests also call parseResponse directly. A reply whose MD5 hash
 * matches is accepted, with "result" turned into a boolean and "data" into an object. A tampered
 * body gives request_2, and a body that is not JSON gives request_3.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** The rule every server job rests on: requests are signed with the app secret and replies' hashes are checked. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestSigningTest {
    @After
    public void stop() {
        GameServer.stop();
    }

    @Test
    public void signedRequestIsAnsweredAndWrongSecretOrNoServerFails() throws Exception {
        // GameServer.start returns its address, and the devsdk.server property makes
        // SdkConfig.getServerUrl use it instead of the written URL.
        System.setProperty("devsdk.server", GameServer.start("stubs/server-data.json", 0));
        LSDevSDK.appKey = "example-app-key";
        LSDevSDK.secret = "example-app-secret";
        JSONObject reply = request("config_get");
        assertEquals(true, reply.getBoolean("result"));
        assertEquals("config_get_0", reply.getString("resultCode"));
        assertEquals("coins", reply.getJSONObject("data").getString("unit_en"));

        // Only the secret changes, so the signature no longer matches and the server answers
        // hash_error.
        LSDevSDK.secret = "another-secret";
        assertEquals("{\"result\":false,\"resultCode\":\"hash_error\",\"data\":{}}", request("config_get").toString());

        // With the server stopped the request cannot connect, and ApiRequest reports that as
        // request_1.
        GameServer.stop();
        assertEquals("{\"result\":false,\"resultCode\":\"request_1\",\"data\":{}}", request("config_get").toString());
    }

    @Test
    public void replyWithWrongHashOrMalformedIsRefused() throws Exception {
        LSDevSDK.secret = "example-app-secret";
        String data = "{\"prize\":100}";
        // The hash is the MD5 of data + "|" + result + "|" + resultCode + secret, printed as 32
        // lowercase hex digits. The %032x format keeps any leading zeros.
        String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((data + "|true|redeem_0example-app-secret").getBytes("UTF-8"))));
        // "result" and "data" are sent as strings; the expected output shows them parsed into true
        // and a nested object.
        String reply = new JSONObject().put("result", "true").put("resultCode", "redeem_0").put("data", data).put("hash", hash).toString();
        assertEquals("{\"result\":true,\"resultCode\":\"redeem_0\",\"data\":{\"prize\":100}}", ApiRequest.parseResponse(reply).toString());

        // Editing the body leaves the hash stale, so the check fails with request_2.
        assertEquals("{\"result\":false,\"resultCode\":\"request_2\",\"data\":{}}",
                ApiRequest.parseResponse(reply.replace("100", "900")).toString());
        assertEquals("{\"result\":false,\"resultCode\":\"request_3\",\"data\":{}}",
                ApiRequest.parseResponse("<html>502 Bad Gateway</html>").toString());
    }

    private static JSONObject request(String action) throws Exception {
        final JSONObject[] reply = new JSONObject[1];
        new ApiRequest().request(action, new JSONObject(), new AdFinishListener() {
            @Override
            public void onFinished(Object... args) {
                reply[0] = (JSONObject) args[0];
            }
        });
        // Waits up to 400 rounds of 50 ms, about 20 s. Each round idles the main looper so that
        // callbacks posted to it can run. Null is returned if no reply arrives in that time.
        for (int i = 0; i < 400 && reply[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }
}
