package com.elrenix.devsdk;

class ShareControllerCallbackOne extends APICallback
{
    @Override
    public void onFinished(Object... args)
    {
        // The server response is not used.
    }
}
