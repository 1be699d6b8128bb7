package com.elrenix.devsdk;

/**
 * No methods of its own; subclasses implement onFinished directly.
 */
public abstract class AlertMessageCallback implements AdFinishListener
{
}
