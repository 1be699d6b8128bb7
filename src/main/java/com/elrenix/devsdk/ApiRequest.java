/*
 * Builds signed request parameters, sends them asynchronously, and turns the raw reply into a JSON
 * object with the keys result, resultCode and data. buildParams collects fixed fields from
 * LSDevSDK's static state and signs them through sign, which in turn hashes with md5. request
 * hands the map to HttpRequester with a RequestCallback, which later feeds the reply string to
 * parseResponse. For a successful reply, parseResponse recomputes the signature over result,
 * resultCode and data and compares it with the reply's hash. Empty, unparseable and unverified
 * replies come back with result false, a request_ code and an empty data object.
 */
package com.elrenix.devsdk;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest
{
    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, two characters per byte (32 in all), or an
     * empty string if the digest or the encoding lookup throws.
     */
    private static String md5(String raw)
    {
        String hash = "";

        byte[] bytes;

        try
        {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            bytes = digest.digest(raw.getBytes("UTF-8"));
        }
        catch (Exception e)
        {
            return hash;
        }

        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (byte b : bytes)
        {
            // Masking undoes sign extension: byte -1 becomes 255 and prints as "ff", where the raw
            // value would print as "ffffffff".
            int i = b & 0xFF;

            // Pads single-digit values so 0x0a gives "0a" rather than "a", which keeps every byte
            // at two characters.
            if (i < 0x10)
            {
                sb.append('0');
            }

            sb.append(Integer.toHexString(i));
        }

        hash = sb.toString();

        return hash;
    }

    // Joins the values in key order with "|", appends the app secret and hashes the result.
    private static String sign(Map<String, String> params)
    {
        // A TreeSet sorts the keys, so the joined string does not depend on HashMap order; for
        // example {b:"2", a:"1"} joins as "1|2" before the secret is added.
        SortedSet<String> keys = new TreeSet<>(params.keySet());

        Boolean first = true;
        String hash = "";

        for (String key : keys)
        {
            String value = params.get(key);

            if (first)
            {
                first = false;
            }
            else
            {
                hash += "|";
            }

            // A null value contributes an empty string but still keeps its separator, so the
            // number of "|" stays fixed.
            hash += (value != null ? value : "");
        }

        hash += LSDevSDK.secret;

        hash = md5(hash);

        return hash;
    }

    private static Map<String, String> buildParams(String action, JSONObject data)
    {
        Map<String, String> params = new HashMap<>();

        params.put("action", action);
        params.put("appKey", LSDevSDK.appKey);
        params.put("data", data.toString());
        params.put("uid", LSDevSDK.uid);
        params.put("lang", LSDevSDK.lang);
        params.put("deviceId", LSDevSDK.deviceId);
        params.put("version", "17");
        params.put("appVersionCode", LSDevSDK.appVersionCode);
        // The hash is computed before it is put into the map, so the signature covers only the
        // eight other fields; moving this line earlier would change the signature.
        params.put("hash", sign(params));

        return params;
    }

    protected static JSONObject parseResponse(String response)
    {
        JSONObject result = new JSONObject();

        try
        {
            // An empty reply never reaches the JSON parser and is reported as request_1.
            if ("".equals(response))
            {
                result.put("result", false);
                result.put("resultCode", "request_1");
                result.put("data", new JSONObject());
            }
            else
            {
                JSONObject object = new JSONObject(response);
                // Holds only the three fields the server signature is checked against, in the same
                // form sign expects.
                Map<String, String> params = new HashMap<>();

                params.put("result", object.getString("result"));
                params.put("resultCode", object.getString("resultCode"));
                params.put("data", object.getString("data"));

                String data = object.getString("data");
                // Only the exact string "true" counts as success; any other value gives false.
                boolean status = object.getString("result").compareTo("true") == 0;

                result.put("result", status);
                result.put("resultCode", object.getString("resultCode"));

                // A server "[]" is mapped to an empty object, because new JSONObject("[]") would
                // throw and turn the reply into request_3.
                if (data.compareTo("[]") == 0)
                {
                    result.put("data", new JSONObject());
                }
                else
                {
                    result.put("data", new JSONObject(data));
                }

                // Only successful replies are verified; a mismatch replaces the result with
                // request_2 and empty data, so callers never see unverified success data.
                if (status)
                {
                    String hash = object.getString("hash");
                    object.remove("hash");

                    if (sign(params).compareTo(hash) != 0)
                    {
                        result.put("result", false);
                        result.put("resultCode", "request_2");
                        result.put("data", new JSONObject());
                    }
                }
            }
        }
        catch (Exception e)
        {
            // A parse failure or a missing key lands here and is reported as request_3.
            e.printStackTrace();

            try
            {
                result.put("result", false);
                result.put("resultCode", "request_3");
                result.put("data", new JSONObject());
            }
            catch (JSONException e1) { }
        }

        return result;
    }

    public void request(String action, JSONObject data, AdFinishListener callback)
    {
        Map<String, String> params = buildParams(action, data);

        // The call returns at once; the listener later receives the parsed JSONObject that
        // RequestCallback gets from parseResponse.
        new HttpRequester().requestAsync(SdkConfig.getServerUrl("http://api.gameservice.example/devsdk/v13/"), params, new RequestCallback(callback));
    }
}
