/*
 * Unpacks the generic listener arguments into onPurchase. args must hold a Boolean, then the
 * receipt String, then the signature String, in that order; a shorter array or other types throw
 * before onPurchase runs.
 */
package com.elrenix.devsdk;

public abstract class PurchaseCallback implements AdFinishListener
{
    @Override
    public void onFinished(Object... args)
    {
        Boolean result = (Boolean) args[0];
        String receipt = (String) args[1];
        String signature = (String) args[2];

        this.onPurchase(result, receipt, signature);
    }

    public abstract void onPurchase(Boolean result, String receipt, String signature);
}
