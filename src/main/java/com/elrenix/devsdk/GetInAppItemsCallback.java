package com.elrenix.devsdk;

/**
 * Gets the shop's items: onFinished(data, items) with the server's reply data and the items as
 * ArrayList&lt;HashMap&lt;String, Object&gt;&gt;, or onFinished((Object[]) null) when there are none to show.
 */
public abstract class GetInAppItemsCallback implements AdFinishListener {
}
