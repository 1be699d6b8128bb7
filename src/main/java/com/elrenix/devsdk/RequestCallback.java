package com.elrenix.devsdk;

public class RequestCallback implements ResultCallback
{
    ResultCallback callback;

    public RequestCallback(ResultCallback callback)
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
