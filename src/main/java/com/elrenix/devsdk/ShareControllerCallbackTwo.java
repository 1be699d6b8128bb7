package com.elrenix.devsdk;

class ShareControllerCallbackTwo extends APICallback
{
    @Override
    public void onFinished(Object... args)
    {
        // The server response is not used.
    }
}
