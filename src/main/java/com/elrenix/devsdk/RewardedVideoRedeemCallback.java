/*
 * Handles the server reply to a rewarded-video redeem for the screen held in
 * redeemListener.activity. A successful reply with a positive prize credits coins through
 * LSDevSDK.listener.onAddCoin and shows a congratulations alert. A zero or negative prize shows a
 * no-prize alert. An unsuccessful reply or malformed JSON shows the connection-error alert with
 * the supplied errorAlertClickListener.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

class RewardedVideoRedeemCallback extends APICallback
{
    final RewardedVideoRedeemClickListener redeemListener;
    private final DialogInterface.OnClickListener errorAlertClickListener;

    RewardedVideoRedeemCallback(RewardedVideoRedeemClickListener redeemListener, DialogInterface.OnClickListener errorAlertClickListener)
    {
        this.redeemListener = redeemListener;
        this.errorAlertClickListener = errorAlertClickListener;
    }

    @Override
    public void onFinished(Object... args)
    {
        JSONObject response = (JSONObject) args[0];

        try {
            boolean result = response.getBoolean("result");
            String resultCode = response.getString("resultCode");
            // Failure results from parseResponse (request_1 to request_3) still carry an empty
            // data object, so this read succeeds and they reach the unsuccessful branch rather
            // than the catch.
            JSONObject responseData = response.getJSONObject("data");

            if (result)
            {
                // prize is read before the dismissal, so a missing prize jumps to the catch, which
                // dismisses the dialog itself.
                int prize = responseData.getInt("prize");
                redeemListener.activity.progressDialog.dismiss();

                if (prize > 0)
                {
                    // Coins are credited even when the activity is finishing; only the alert is
                    // skipped in that case.
                    LSDevSDK.listener.onAddCoin(prize);

                    if (!this.redeemListener.activity.isFinishing())
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.redeemListener.activity);

                        // For example, a prize of 50 fills the message with "50" and the SDK unit.
                        builder.setMessage(LocaleUtils.getFormattedString(ResourceIds.alert_message_rewarded_video_ad_complete, new String[]{Integer.toString(prize), LSDevSDK.getUnit()}))
                                .setTitle(LocaleUtils.getString(ResourceIds.alert_title_congratulations))
                                .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), new RewardedVideoPrizeDialogListener(this))
                                .setCancelable(false)
                                .show();
                    }
                }
                else
                {
                    if (!this.redeemListener.activity.isFinishing())
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.redeemListener.activity);

                        builder.setMessage(LocaleUtils.getString(ResourceIds.alert_message_rewarded_video_ad_no_prize))
                                .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
                                .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), new RewardedVideoFailDialogListener(this))
                                .setCancelable(false)
                                .show();
                    }
                }
            }
            else
            {
                // Here the dismissal sits inside the finishing check, so a finishing activity
                // keeps its progress dialog on this path.
                if (!this.redeemListener.activity.isFinishing())
                {
                    this.redeemListener.activity.progressDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(this.redeemListener.activity);
                    builder.setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
                            .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
                            .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), this.errorAlertClickListener)
                            .setCancelable(false)
                            .show();
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();

            // Reached when result, resultCode, data or prize is missing or has the wrong type; the
            // dialog is dismissed before the finishing check.
            this.redeemListener.activity.progressDialog.dismiss();

            if (!this.redeemListener.activity.isFinishing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.redeemListener.activity);
                builder.setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
                        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
                        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), this.errorAlertClickListener)
                        .setCancelable(false)
                        .show();
            }
        }
    }
}
