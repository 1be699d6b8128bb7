/*
 * Handles the server reply to a code redeem submission for the activity held by submitListener. A
 * successful reply dismisses that activity's progress dialog, credits the prize through
 * LSDevSDK.listener.onAddCoin, clears the code field and shows a confirmation dialog whose button
 * runs CodeRedeemSuccessDismissListener. A failed reply becomes a localized error message chosen
 * by its resultCode. A reply that cannot be parsed shows a connection error whose button runs
 * errorAlertClickListener.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

class CodeRedeemSubmitCallback extends APICallback {
    /**
     * Gives access to the activity whose progressDialog is dismissed and whose finishing state
     * gates every dialog; it is also handed to the success dismiss listener.
     */
    private final CodeRedeemSubmitListener submitListener;
    private final EditText codeEditText;
    /**
     * Runs only when the user confirms the dialog shown for an unparsable reply; the dialog for
     * server-reported errors has no button listener.
     */
    private final DialogInterface.OnClickListener errorAlertClickListener;

    CodeRedeemSubmitCallback(CodeRedeemSubmitListener submitListener, EditText codeEditText, DialogInterface.OnClickListener errorAlertClickListener) {
        this.submitListener = submitListener;
        this.codeEditText = codeEditText;
        this.errorAlertClickListener = errorAlertClickListener;
    }

    @Override
    public void onFinished(Object... args) {
        // The reply must carry result, resultCode and data even on failure; any missing key or
        // wrong type throws JSONException and ends in the catch block.
        JSONObject reply = (JSONObject) args[0];
        try {
            boolean result = reply.getBoolean("result");
            String resultCode = reply.getString("resultCode");
            JSONObject data = reply.getJSONObject("data");

            if(result) {
                int prize = data.getInt("prize");

                // Coins are credited before the finishing check, so the prize is granted even when
                // no dialog can be shown.
                submitListener.activity.progressDialog.dismiss();
                LSDevSDK.listener.onAddCoin(prize);

                if(!submitListener.activity.isFinishing()) {
                    codeEditText.setText("");
                    // For example a prize of 50 fills the message with "50" and the unit from
                    // LSDevSDK.getUnit(); the dialog is not cancelable, so only its confirm button
                    // closes it.
                    new AlertDialog.Builder(submitListener.activity)
                            .setMessage(LocaleUtils.getString(ResourceIds.alert_message_code_redeem_complete, new String[]{Integer.toString(prize), LSDevSDK.getUnit()}))
                            .setTitle(LocaleUtils.getString(ResourceIds.alert_title_congratulations))
                            .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), new CodeRedeemSuccessDismissListener(submitListener))
                            .setCancelable(false)
                            .show();
                }
            }else{
                // Each of the eight known result codes picks its own message, so
                // "offerwall_code_redeem_redeem_3" shows error_3; any other code falls back to the
                // connection error text.
                String errorMessage;
                if(resultCode.equals("offerwall_code_redeem_redeem_1")){
                    errorMessage = LocaleUtils.getString(ResourceIds.alert_message_code_redeem_redeem_error_1);
                }else if(resultCode.equals("offerwall_code_redeem_redeem_2")){
                    errorMessage = LocaleUtils.getString(ResourceIds.alert_message_code_redeem_redeem_error_2);
                }else if(resultCode.equals("offerwall_code_redeem_redeem_3")){
                    errorMessage = LocaleUtils.getString(ResourceIds.alert_message_code_redeem_redeem_error_3);
                }else if(resultCode.equals("offerwall_code_redeem_redeem_4")){
                    errorMessage = LocaleUtils.getString(ResourceIds.alert_message_code_redeem_redeem_error_4);
                }else if(resultCode.equals("offerwall_code_redeem_redeem_5")){
                    errorMessage = LocaleUtils.getString(ResourceIds.alert_message_code_redeem_redeem_error_5);
                }else if(resultCode.equals("offerwall_code_redeem_redeem_6")){
                    errorMessage = LocaleUtils.getString(ResourceIds.alert_message_code_redeem_redeem_error_6);
                }else if(resultCode.equals("offerwall_code_redeem_redeem_7")){
                    errorMessage = LocaleUtils.getString(ResourceIds.alert_message_code_redeem_redeem_error_7);
                }else if(resultCode.equals("offerwall_code_redeem_redeem_8")){
                    errorMessage = LocaleUtils.getString(ResourceIds.alert_message_code_redeem_redeem_error_8);
                }else{
                    errorMessage = LocaleUtils.getString(ResourceIds.alert_message_connection_error);
                }

                if(!submitListener.activity.isFinishing()){
                    submitListener.activity.progressDialog.dismiss();
                    // A null button listener only closes the dialog, leaving the user on the form
                    // to try again.
                    new AlertDialog.Builder(submitListener.activity)
                            .setMessage(errorMessage)
                            .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
                            .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), null)
                            .setCancelable(false)
                            .show();
                }
            }
        } catch (JSONException e) {
            // Also reached by a success reply without a prize, which throws before onAddCoin, so
            // nothing is credited.
            submitListener.activity.progressDialog.dismiss();
            if(!submitListener.activity.isFinishing()) {
                new AlertDialog.Builder(submitListener.activity)
                        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
                        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
                        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), errorAlertClickListener)
                        .setCancelable(false)
                        .show();
            }
        }
    }
}
