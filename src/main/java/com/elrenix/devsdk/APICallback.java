/*
 * Base type for listeners passed to API requests; adds nothing to AdFinishListener.
 */
package com.elrenix.devsdk;

public abstract class APICallback implements AdFinishListener {
}
