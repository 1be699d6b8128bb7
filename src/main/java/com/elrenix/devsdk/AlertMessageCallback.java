package com.elrenix.devsdk;

import android.app.Activity;

/**
 * An alert's answers. onFinished (the game confirming the alert) confirms it on the SDK's root
 * activity, the game's activity.
 */
public abstract class AlertMessageCallback implements AdFinishListener
{
	@Override
	public void onFinished(Object... args)
	{
		onConfirm(LSDevSDK.rootActivity);
	}

	public abstract void onConfirm(Activity activity);

	public abstract void onCancel(Activity activity);
}
