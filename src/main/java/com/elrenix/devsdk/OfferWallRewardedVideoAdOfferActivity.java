/*
 * Shows one rewarded-video offer: it loads the offer from the server, binds it into the views and
 * exposes one of three buttons (redeem, watch or accept). loadOffer is guarded by the loading flag
 * and, on a valid reply, builds an OfferWallOffer and calls bindOffer. Watching a video to the end
 * reports completion to the server and reloads the offer if the screen is still resumed. The
 * isDirectAccess extra makes bindOffer move on toward playback without a tap. The flag is cleared
 * once used, so later reloads do not replay. The listener classes constructed with this activity
 * call back into its package-level methods.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferWallRewardedVideoAdOfferActivity extends LSDevSDKBaseActivity
{
    private com.d.a.c imageLoader;
    private com.d.a.l imageDisplayer;
    ProgressDialog progressDialog;
    ScrollView scrollLayout;
    SwipeRefreshLayout swipeLayout;
    OfferWallOffer offer;
    /**
     * True while a request is in flight; it is reset in the reply handler, so a reply that never
     * arrives blocks further loads.
     */
    boolean loading = false;
    private boolean canWatch = true;
    boolean resumed = false;
    private boolean directAccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Finishing inside onCreate makes Android skip onStart and onResume, so the loadOffer call
        // in onResume is not reached on this path.
        if (!LSDevSDK.isInit)
        {
            this.finish();
        }
        else
        {
            this.setContentView(R.layout.offer_wall_rewarded_video_ad_offer);

            Intent intent = this.getIntent();
            // Defaults to false when the extra is absent.
            this.directAccess = intent.getBooleanExtra("isDirectAccess", false);

            TextView pageTitle = findViewById(R.id.OfferWallHeadTitle);
            pageTitle.setText(OfferWallOffer.getTypeName());

            ImageView backImage = findViewById(R.id.OfferWallHeadBack);
            backImage.setOnClickListener(new RewardedVideoBackClickListener(this));

            this.imageLoader = LSDevSDK.imageLoader;
            this.imageDisplayer = new com.d.a.l(this.imageLoader);

            this.scrollLayout = findViewById(R.id.OfferWallRewardedVideoAdOfferScrollLayout);
            // Stays hidden until bindOffer succeeds, so failed or pending loads never show an
            // empty offer.
            this.scrollLayout.setVisibility(View.INVISIBLE);

            this.swipeLayout = findViewById(R.id.OfferWallRewardedVideoAdOfferSwipeLayout);

            this.scrollLayout.getViewTreeObserver().addOnScrollChangedListener(new RewardedVideoScrollListener(this));
            this.swipeLayout.setOnRefreshListener(new RewardedVideoRefreshListener(this));

            // onResume calls loadOffer right after this; the loading guard turns that second call
            // into a no-op while this request is pending.
            this.loadOffer();
        }
    }

    final void loadOffer()
    {
        if (!this.loading)
        {
            this.loading = true;

            // The dialog is indeterminate and not cancelable, so the user waits for the reply or
            // for one of the alerts below.
            this.progressDialog = ProgressDialog.show(
                    this,
                    "",
                    LocaleUtils.getString(ResourceIds.dialog_message_loading),
                    true,
                    false
            );

            JSONObject data = new JSONObject();

            RewardedVideoDialogListener dialogListener = new RewardedVideoDialogListener(this);

            new ApiRequest().request(
                    "offerwall_rewarded_video_ad_get",
                    data,
                    new APICallback()
                    {
                        @Override
                        public void onFinished(Object... args)
                        {
                            // The spinner, refresh state and flag are reset before parsing, so
                            // every outcome below still lets pull-to-refresh retry.
                            progressDialog.dismiss();
                            swipeLayout.setRefreshing(false);
                            loading = false;

                            JSONObject response = (JSONObject) args[0];

                            try {
                                boolean result = response.getBoolean("result");
                                response.getString("resultCode");
                                JSONObject responseData = response.getJSONObject("data");
                                JSONObject rewardedVideoAdInfo = responseData.getJSONObject("rewarded_video_ad_info");

                                // Failure replies from parseResponse carry empty data, so reading
                                // rewarded_video_ad_info throws and ends in the connection-error
                                // alert; the not-exists alert appears only for a well-formed reply
                                // whose result is false or whose type differs.
                                if (result && rewardedVideoAdInfo.getString("type").compareTo("rewarded_video_ad") == 0)
                                {
                                    offer = new OfferWallOffer(rewardedVideoAdInfo);
                                    bindOffer();
                                }
                                else
                                {
                                    // No alert is built for a finishing activity, which avoids
                                    // showing a dialog on a closing window; dialogListener decides
                                    // what confirm does.
                                    if (!isFinishing())
                                    {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(OfferWallRewardedVideoAdOfferActivity.this);

                                        builder.setMessage(LocaleUtils.getString(ResourceIds.alert_message_offer_not_exists))
                                                .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
                                                .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), dialogListener)
                                                .setCancelable(false)
                                                .show();
                                    }
                                }
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                                if (!isFinishing())
                                {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(OfferWallRewardedVideoAdOfferActivity.this);

                                    builder.setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
                                            .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
                                            .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), dialogListener)
                                            .setCancelable(false)
                                            .show();
                                }
                            }
                        }
                    }
            );
        }
    }

    final void bindOffer()
    {
        ImageView image = findViewById(R.id.OfferWallRewardedVideoAdOfferImage);

        TextView title = findViewById(R.id.OfferWallRewardedVideoAdOfferTitle);
        TextView subTitle1 = findViewById(R.id.OfferWallRewardedVideoAdOfferSubTitle1);
        TextView subTitle2 = findViewById(R.id.OfferWallRewardedVideoAdOfferSubTitle2);
        TextView prize = findViewById(R.id.OfferWallRewardedVideoAdOfferPrize);
        Button acceptButton = findViewById(R.id.OfferWallRewardedVideoAdOfferAcceptButton);
        Button watchButton = findViewById(R.id.OfferWallRewardedVideoAdOfferWatchButton);
        Button redeemButton = findViewById(R.id.OfferWallRewardedVideoAdOfferRedeemButton);
        TextView actionTitle = findViewById(R.id.OfferWallRewardedVideoAdOfferActionDescription);
        TextView actionContent = findViewById(R.id.OfferWallRewardedVideoAdOfferActionStep);
        TextView descriptionContent = findViewById(R.id.OfferWallRewardedVideoAdOfferDescription);

        // All three buttons start hidden so that exactly one is shown below, even when bindOffer
        // runs again after a reload.
        acceptButton.setVisibility(View.GONE);
        watchButton.setVisibility(View.GONE);
        redeemButton.setVisibility(View.GONE);

        this.imageDisplayer.a(image, offer.getTitle());

        title.setText(offer.getSubtitle());
        subTitle1.setText(offer.getUrl());
        subTitle2.setText(offer.getRewardText());

        // Both branches show the prize: a positive count is formatted with the unit, for example
        // 1500 points plus the unit, and otherwise formatPoints supplies the text.
        if (offer.getPoints() > 0)
        {
            prize.setText(Utils.formatCount(offer.getPoints()) + " " + LSDevSDK.getUnit());
            prize.setVisibility(View.VISIBLE);
        }
        else
        {
            prize.setText(offer.formatPoints());
            prize.setVisibility(View.VISIBLE);
        }

        if (offer.featured)
        {
            prize.setTextColor(Color.RED);
        }
        else
        {
            prize.setTextColor(Color.BLACK);
        }

        acceptButton.setOnClickListener(new RewardedVideoAcceptClickListener(this));
        watchButton.setOnClickListener(new RewardedVideoWatchClickListener(this));
        redeemButton.setOnClickListener(new RewardedVideoRedeemClickListener(this));

        // Positive points show redeem; otherwise canWatch, which is initialized true and not
        // changed in this class, selects watch, so a zero-point offer shows the watch button here.
        if (offer.getPoints() > 0)
        {
            redeemButton.setVisibility(View.VISIBLE);
        }
        else if (this.canWatch)
        {
            watchButton.setVisibility(View.VISIBLE);
        }
        else
        {
            acceptButton.setVisibility(View.VISIBLE);
        }

        actionTitle.setText(LocaleUtils.getString(ResourceIds.offer_rewarded_video_ad_action_description));
        actionContent.setText(offer.getActionStep());
        descriptionContent.setText(offer.getImageUrl());

        this.scrollLayout.setVisibility(View.VISIBLE);

        // With direct access, a visible accept button goes through showWatchButton, which plays
        // the video, and a visible watch button plays at once. When redeem is shown nothing starts
        // and directAccess stays set.
        if (this.directAccess)
        {
            if (acceptButton.getVisibility() == View.VISIBLE)
            {
                this.showWatchButton();
            }
            else if (watchButton.getVisibility() == View.VISIBLE)
            {
                this.playRewardedVideo();
            }
        }
    }

    /**
     * The dialog may be null if no load has started, hence the check before dismissing.
     */
    final void dismissAndFinish()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }

        this.finish();
    }

    final void showWatchButton()
    {
        Button acceptButton = findViewById(R.id.OfferWallRewardedVideoAdOfferAcceptButton);
        Button watchButton = findViewById(R.id.OfferWallRewardedVideoAdOfferWatchButton);
        Button redeemButton = findViewById(R.id.OfferWallRewardedVideoAdOfferRedeemButton);

        watchButton.setVisibility(View.VISIBLE);
        acceptButton.setVisibility(View.GONE);

        // The flag is cleared before playing, so a later bindOffer cannot start a second automatic
        // playback.
        if (this.directAccess)
        {
            this.directAccess = false;
            this.playRewardedVideo();
        }
    }

    final void playRewardedVideo()
    {
        // Clearing here covers the path where bindOffer calls playRewardedVideo directly, so the
        // reload after completion does not replay.
        if (this.directAccess)
        {
            this.directAccess = false;
        }

        // The listener's first argument must be a Boolean; only true reports completion to the
        // server.
        boolean showResult = LSDevSDK.showRewardedVideoAd(this, new AdFinishListener()
        {
            @Override
            public void onFinished(Object... args)
            {
                Boolean result = (Boolean) args[0];

                Log.v("showRewardedVideoAd callback finished: " + (result ? "true" : "false"));

                if (result)
                {
                    // The completion reply is not inspected; it only triggers a reload, and only
                    // while resumed, because a paused screen reloads itself in onResume.
                    new ApiRequest().request("offerwall_rewarded_video_ad_complete", new JSONObject(), new APICallback()
                    {
                        @Override
                        public void onFinished(Object... args)
                        {
                            if (resumed)
                            {
                                loadOffer();
                            }
                        }
                    });
                }
            }
        });

        // A false return means no ad was shown and the listener above will not report completion,
        // so the user gets the no-ad alert instead.
        if (!showResult)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(LocaleUtils.getString(ResourceIds.alert_message_rewarded_video_ad_no_ad))
                    .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
                    .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), null)
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Read by the completion callback to decide whether to reload at once or to leave it to
        // onResume.
        this.resumed = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        this.resumed = true;

        // Reloads on every return to the screen, so state changed elsewhere is picked up; the
        // loading guard drops overlapping calls.
        this.loadOffer();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Both fields can still be null if onCreate finished early, hence the checks; dismissing
        // avoids leaving a dialog attached to a destroyed window.
        if (this.swipeLayout != null)
        {
            this.swipeLayout.setRefreshing(false);
        }

        if (this.progressDialog != null)
        {
            this.progressDialog.dismiss();
        }
    }
}
