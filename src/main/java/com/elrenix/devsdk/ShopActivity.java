/*
 * Shows a list of shop items passed in through the launching intent, and buys the tapped one
 * through LSDevSDK.purchaseWithGoogleBilling. show() packs the item list and a finish flag into
 * the intent. onCreate reads both back, binds each map's "name" and "price" to the two lines of a
 * row, and on a tap passes that row's "product_id" to the purchase. The screen closes only when
 * the purchase reports success and the flag was set.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The purchase-discount shop: lists the shop's items (name and price) and buys the tapped one through
 * the Google billing flow.
 */
public class ShopActivity extends LSDevSDKBaseActivity {

	/**
	 * The list is stored as a Serializable extra, so every value inside the maps must itself be
	 * serializable.
	 */
	public static void show(Activity activity, ArrayList<HashMap<String, Object>> items, boolean finishAfterPurchase) {
		Intent intent = new Intent(activity, ShopActivity.class);
		intent.putExtra("items", items);
		intent.putExtra("finishAfterPurchase", finishAfterPurchase);
		activity.startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);

		final ArrayList<HashMap<String, Object>> items = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra("items");
		ListView list = (ListView) findViewById(R.id.shop_list);
		list.setAdapter(new SimpleAdapter(this, items, android.R.layout.simple_list_item_2,
				new String[] { "name", "price" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// String.valueOf turns a missing "product_id" into the text "null" instead of
				// throwing. The empty second argument is passed as given.
				LSDevSDK.purchaseWithGoogleBilling(ShopActivity.this, String.valueOf(items.get(position).get("product_id")), "", new PurchaseCallback() {
					@Override
					public void onPurchase(Boolean result, String orderId, String productId) {
						Log.v("ShopActivity purchase: " + result + " " + orderId + " " + productId);
						// The flag is read from the intent again on each purchase result and is
						// false when the extra is absent.
						if (result && getIntent().getBooleanExtra("finishAfterPurchase", false)) {
							finish();
						}
					}
				});
			}
		});
	}
}
