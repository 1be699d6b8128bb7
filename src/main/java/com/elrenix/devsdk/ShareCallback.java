/*
 * Turns the generic listener call into onShare by unboxing args[0]; a null or missing first
 * argument throws before onShare runs.
 */
package com.elrenix.devsdk;

public abstract class ShareCallback implements AdFinishListener
{
    @Override
    public void onFinished(Object... args)
    {
        this.onShare((Boolean) args[0]);
    }

    public abstract void onShare(boolean result);
}
