// Stand-in for Google Analytics' CampaignTrackingReceiver: the install referrer is printed as a campaign.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("[analytics stand-in] campaign " + intent.getStringExtra("referrer"));
    }
}
