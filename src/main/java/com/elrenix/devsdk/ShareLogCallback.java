package com.elrenix.devsdk;

class ShareLogCallback extends APICallback
{
    @Override
    public void onFinished(Object... args)
    {
        // The server response is not used.
    }
}
