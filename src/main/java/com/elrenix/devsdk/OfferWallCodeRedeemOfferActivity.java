/*
 * Shows a single code redeem offer with a field to enter a code. onCreate checks the SDK, sets the
 * header, hides the content and starts loadRedeemOffer. That method requests
 * "offerwall_code_redeem_get", turns the returned code_redeem_info into redeemOffer and calls
 * showRedeemOffer to fill the views and attach the code watcher and the submit listener. onResume
 * loads again; the loading flag makes the call right after onCreate return while that first
 * request is pending. Every load failure shows an alert whose button runs CodeRedeemRetryListener.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferWallCodeRedeemOfferActivity extends LSDevSDKBaseActivity {
    private ScrollView contentLayout;
    /**
     * Null until a reply with a code_redeem offer arrives; showRedeemOffer reads it.
     */
    CodeRedeemOffer redeemOffer;
    private com.d.a.c imageLoader;
    private com.d.a.l imageDisplayer;
    /**
     * CodeRedeemSubmitListener is built with this activity, and CodeRedeemSubmitCallback dismisses
     * submitListener.activity.progressDialog when a redeem reply arrives.
     */
    ProgressDialog progressDialog;

    /**
     * True from a request's start until its callback.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * Make sure SDK is initialized
         */
        if(!LSDevSDK.isInit){
            // Finishing here skips onResume, so no load is started without the layout.
            finish();
            return;
        }

        setContentView(R.layout.offer_wall_code_redeem_offer);
        ((TextView)findViewById(R.id.OfferWallHeadTitle)).setText(CodeRedeemOffer.getRedeemTypeLabel());

        ImageView backButton = (ImageView)findViewById(R.id.OfferWallHeadBack);
        backButton.setOnClickListener(new CodeRedeemBackClickListener(this));

        imageLoader = LSDevSDK.imageLoader;
        imageDisplayer = new com.d.a.l(imageLoader);
        contentLayout = (ScrollView)findViewById(R.id.OfferWallCodeRedeemOfferLayout);
        // Kept invisible until showRedeemOffer has filled it, so empty fields are never shown.
        contentLayout.setVisibility(View.INVISIBLE);

        loadRedeemOffer();
    }

    final void loadRedeemOffer(){
        // Avoid repeat load
        if(loading){
            return;
        }

        // Set before the dialog so a second call during the request returns at once.
        loading = true;
        progressDialog = ProgressDialog.show(this, "", LocaleUtils.getString(ResourceIds.dialog_message_loading), true, false);
        final JSONObject parameters = new JSONObject();

        // Construct error alert dialog listener
        final CodeRedeemRetryListener retryListener = new CodeRedeemRetryListener(this);

        // Send request
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.request("offerwall_code_redeem_get", parameters, new APICallback() {
            @Override
            public void onFinished(Object... param) {
                // Dismissed and reset before parsing, so every outcome, including a malformed
                // reply, leaves the screen free for the retry listener to load again.
                progressDialog.dismiss();
                loading = false;

                JSONObject obj = (JSONObject) param[0];
                try {
                    boolean result = obj.getBoolean("result");
                    obj.getString("resultCode");
                    JSONObject data = obj.getJSONObject("data");
                    // code_redeem_info is required even when result is false; without it the reply
                    // takes the connection error path instead of the offer-not-exists one.
                    JSONObject offer = data.getJSONObject("code_redeem_info");

                    // Both a true result and the type code_redeem are needed; otherwise the offer
                    // counts as missing.
                    if(result && offer.getString("type").compareTo("code_redeem") == 0) {
                        redeemOffer = new CodeRedeemOffer(offer);
                        showRedeemOffer();
                    }else{
                        if(!isFinishing()){
                            new AlertDialog.Builder(OfferWallCodeRedeemOfferActivity.this)
                                    .setMessage(LocaleUtils.getString(ResourceIds.alert_message_offer_not_exists))
                                    .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
                                    .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
                                    .setCancelable(false)
                                    .show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(!isFinishing()){
                        new AlertDialog.Builder(OfferWallCodeRedeemOfferActivity.this)
                                .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
                                .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
                                .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
                                .setCancelable(false)
                                .show();
                    }
                }
            }
        });
    }

    final void showRedeemOffer(){
        ImageView offerImage = (ImageView)findViewById(R.id.OfferWallCodeRedeemOfferImage);
        TextView offerTitle = (TextView)findViewById(R.id.OfferWallCodeRedeemOfferTitle);
        TextView offerSubTitle1 = (TextView)findViewById(R.id.OfferWallCodeRedeemOfferSubTitle1);
        TextView offerSubTitle2 = (TextView)findViewById(R.id.OfferWallCodeRedeemOfferSubTitle2);
        TextView offerPrize = (TextView)findViewById(R.id.OfferWallCodeRedeemOfferPrize);
        Button offerRedeemButton = (Button)findViewById(R.id.OfferWallCodeRedeemOfferRedeemButton);

        TextView actionDescription = (TextView)findViewById(R.id.OfferWallCodeRedeemOfferActionDescription);
        TextView actionStep = (TextView)findViewById(R.id.OfferWallCodeRedeemOfferActionStep);
        TextView description = (TextView)findViewById(R.id.OfferWallCodeRedeemOfferDescription);

        EditText redeemCodeEditText = (EditText)findViewById(R.id.OfferWallCodeRedeemOfferRedeemCodeEditText);

        offerRedeemButton.setVisibility(View.VISIBLE);

        imageDisplayer.a(offerImage, redeemOffer.getTitle());
        offerTitle.setText(redeemOffer.getSubtitle());
        offerSubTitle1.setText(redeemOffer.getUrl());
        offerSubTitle2.setText(redeemOffer.getRewardText());
        // Positive points show the formatted count and unit, e.g. Utils.formatCount(1200) followed
        // by a space and LSDevSDK.getUnit(); zero or negative points use the offer's own
        // formatPoints text.
        if(redeemOffer.getPoints() > 0){
            offerPrize.setText(new StringBuilder(String.valueOf(Utils.formatCount(redeemOffer.getPoints())))
                    .append(" ")
                    .append(LSDevSDK.getUnit())
                    .toString());

            offerPrize.setVisibility(View.VISIBLE);
        }else{
            offerPrize.setText(redeemOffer.formatPoints());
            offerPrize.setVisibility(View.VISIBLE);
        }

        // Featured offers show their prize in red, others in black.
        if(redeemOffer.featured){
            offerPrize.setTextColor(Color.RED);
        }else{
            offerPrize.setTextColor(Color.BLACK);
        }

        /*
         * Add event listener
         */
        redeemCodeEditText.addTextChangedListener(new RedeemCodeTextWatcher(this, redeemCodeEditText));
        offerRedeemButton.setOnClickListener(new CodeRedeemSubmitListener(this, redeemCodeEditText));


        /*
         * Set offer description
         */
        actionDescription.setText(LocaleUtils.getString(ResourceIds.offer_code_redeem_action_description));
        actionStep.setText(redeemOffer.getActionStep());
        description.setText(redeemOffer.getImageUrl());

        /*
         * Show content layout
         */
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes any progress dialog before finishing so the dialog does not outlive the activity.
     */
    final void dismissAndFinish(){
        if(progressDialog != null)
            progressDialog.dismiss();
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads again each time the activity returns to the front; the first call after onCreate
        // returns early while the request started there is pending.
        loadRedeemOffer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy so a dialog left open by an unfinished request does not outlive the
        // window.
        if(progressDialog != null)
            progressDialog.dismiss();
    }
}
