/*
 * Bridges HttpRequester to API listeners: it takes the raw reply string from args[0], parses it
 * with ApiRequest.parseResponse and hands the JSONObject to the wrapped listener, which must not
 * be null.
 */
package com.elrenix.devsdk;

public class RequestCallback implements AdFinishListener
{
    AdFinishListener callback;

    public RequestCallback(AdFinishListener callback)
    {
        this.callback = callback;
    }

    @Override
    public void onFinished(Object... args)
    {
        String response = (String) args[0];

        callback.onFinished(ApiRequest.parseResponse(response));
    }
}
