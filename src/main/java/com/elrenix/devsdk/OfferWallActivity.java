/*
 * Shows the offer wall, a list of offers fetched from the "offerwall_list" API. onCreate builds
 * the header, the list and its adapter over the offers list. Every onResume calls loadOffers,
 * which empties the list, shows a blocking progress dialog, then fills the list with the offer
 * types it recognizes that report themselves available. The loading flag keeps requests from
 * overlapping, and progressDialog is shared by the load callback, onDestroy and
 * finishAfterRefresh.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferWallActivity extends LSDevSDKBaseActivity {
    ListView listView;

    /**
     * The same list object is handed to the adapter, so loads mutate it in place and call
     * notifyDataSetChanged rather than replacing it.
     */
    ArrayList<OfferItem> offers;
    OfferWallAdapter offerAdapter;

    SwipeRefreshLayout swipeLayout;
    /**
     * Null until the first load and replaced by each load; the null checks cover a destroy or
     * finish before any load.
     */
    ProgressDialog progressDialog = null;
    /**
     * True from the start of a request until its callback runs.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * Make sure SDK is initialized
         */
        if(!LSDevSDK.isInit){
            // Finishing in onCreate skips onStart and onResume, so loadOffers never runs against
            // the views left unset here.
            finish();
            return;
        }

        setContentView(R.layout.offer_wall);

        TextView title = (TextView)findViewById(R.id.OfferWallHeadTitle);
        title.setText(LocaleUtils.getString(ResourceIds.offer_wall_title_default, new String[]{LSDevSDK.getUnit()}));

        ImageView backButton = (ImageView)findViewById(R.id.OfferWallHeadBack);
        backButton.setOnClickListener(new OfferWallBackClickListener(this));

        ImageView userContributionOpen = (ImageView)findViewById(R.id.OfferWallSignButton);
        userContributionOpen.setOnClickListener(new OfferWallContributionOpenListener(this));

        /*
         * Offer list
         */
        listView = (ListView)findViewById(R.id.OfferWallList);
        offers = new ArrayList<OfferItem>();

        /*
         * Swipe body
         */
        swipeLayout = (SwipeRefreshLayout)findViewById(R.id.OfferWallSwipeLayout);
        listView.setOnScrollListener(new OfferWallScrollListener(this));
        offerAdapter = new OfferWallAdapter(OfferWallActivity.this, offers);
        listView.setAdapter(offerAdapter);
        listView.setOnItemClickListener(new OfferWallItemClickListener(this));
        swipeLayout.setOnRefreshListener(new OfferWallRefreshListener(this));
    }

    /**
     * Used for every load failure; the retry listener runs when the user confirms, and the
     * finishing check keeps a dialog from being shown for a closing activity.
     */
    final void showConnectionError(){
        if(!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
                    .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
                    .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), new OfferWallRetryListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    final void loadOffers(){
        // Avoid repeat load
        if(loading){
            return;
        }

        loading = true;
        // Indeterminate and not cancelable, so the user cannot close it; only the load callback,
        // onDestroy or finishAfterRefresh dismiss it.
        progressDialog = ProgressDialog.show(this, "", LocaleUtils.getString(ResourceIds.dialog_message_processing), true, false);
        JSONObject parameters = new JSONObject();

        // Emptied before the request, so on any failure the list stays empty behind the error
        // dialog.
        offers.clear();
        offerAdapter.notifyDataSetChanged();

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.request("offerwall_list", parameters, new APICallback() {
            @Override
            public void onFinished(Object... param) {
                // Reset before parsing so that a malformed reply still lets the retry start a new
                // load.
                loading = false;

                JSONObject obj = (JSONObject) param[0];
                try {
                    boolean result = obj.getBoolean("result");
                    // The value is unused, but a reply without resultCode throws and is treated as
                    // a connection error.
                    obj.getString("resultCode");
                    JSONObject data = obj.getJSONObject("data");
                    swipeLayout.setRefreshing(false);

                    if(result) {
                        progressDialog.dismiss();

                        // Set offer wall title
                        TextView title = (TextView)findViewById(R.id.OfferWallHeadTitle);
                        title.setText(LocaleUtils.getString(ResourceIds.offer_wall_title_default, new String[]{LSDevSDK.getUnit()}));

                        // Set offer wall reminder
                        String reminder = data.getString("reminder");
                        TextView reminderView = (TextView)findViewById(R.id.OfferWallReminder);
                        // An empty reminder hides the banner; any other text is shown.
                        if(reminder.compareTo("") != 0) {
                            reminderView.setVisibility(View.VISIBLE);
                            reminderView.setText(reminder);
                        }else{
                            reminderView.setVisibility(View.GONE);
                        }

                        // Get offer list
                        JSONArray list = data.getJSONArray("wall");
                        for(int i=0;i<list.length();i++){
                            JSONObject item = list.getJSONObject(i);

                            // type picks the class for "download", "rate", "rewarded_video_ad",
                            // "code_redeem" and "facebook_invite_friend"; an unknown type leaves
                            // offerItem null and the entry is skipped, as is any offer whose
                            // isAvailable returns false.
                            OfferItem offerItem = null;
                            if(item.getString("type").compareTo("download") == 0){
                                offerItem = new DownloadOffer(item);
                            }else if(item.getString("type").compareTo("rate") == 0){
                                offerItem = new OfferRateItem(item);
                            }else if(item.getString("type").compareTo("rewarded_video_ad") == 0){
                                offerItem = new OfferWallOffer(item);
                            }else if(item.getString("type").compareTo("code_redeem") == 0){
                                offerItem = new CodeRedeemOffer(item);
                            }else if(item.getString("type").compareTo("facebook_invite_friend") == 0) {
                                offerItem = new FacebookInviteOffer(item);
                            }

                            // Check whether this offer is available
                            if(offerItem != null && offerItem.isAvailable(OfferWallActivity.this)) {
                                offers.add(offerItem);
                            }
                        }

                        // One notification after the loop refreshes the whole list at once.
                        offerAdapter.notifyDataSetChanged();
                        TextView msgText = (TextView)findViewById(R.id.OfferWallNoListText);
                        // With no kept offers the list is hidden and the empty-list text shown
                        // instead.
                        if(offers.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            msgText.setVisibility(View.GONE);
                        }else{
                            listView.setVisibility(View.GONE);
                            msgText.setVisibility(View.VISIBLE);
                        }
                    }else{
                        progressDialog.dismiss();
                        showConnectionError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    showConnectionError();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the activity comes to the front, including right after onCreate.
        loadOffers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Closes the dialog and the refresh spinner before finishing, so neither outlives the
     * activity.
     */
    final void finishAfterRefresh(){
        if (progressDialog != null)
            progressDialog.dismiss();
        swipeLayout.setRefreshing(false);
        this.finish();
    }
}
