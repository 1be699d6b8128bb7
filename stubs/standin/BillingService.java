// Stands in for Google Play's billing service: the service GoogleBillingController binds with the intent
// action "com.android.vending.billing.InAppBillingService.BIND", package "com.android.vending".
// Settings section "billing":
//   "products": [{"productId", "type" ("inapp" or "subs"; "inapp" when missing), "price",
//                 "price_amount_micros", "price_currency_code", "title", "description"}, ...]
//   the items getSkuDetails describes and getBuyIntent sells (others answer ITEM_UNAVAILABLE, 4).
// It answers unpaid: nothing is owned and every buy flow (BillingBuyActivity) ends cancelled by the user.
// Only code in src/test may set paid = true: then a buy flow pays and the item is owned until consumed.
// Bind it under Robolectric: create it with Robolectric.setupService(BillingService.class) and register
// its onBind(intent) for new Intent(ACTION).setPackage(PACKAGE) with
// shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(...).
package standin;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingService extends Service {
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";

    /** Unpaid unless a test sets it. */
    public static boolean paid = false;

    /** Purchases paid for and not consumed: {item type, INAPP_PURCHASE_DATA json}. */
    static final List<String[]> owned = Collections.synchronizedList(new ArrayList<String[]>());

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                JSONObject product = product(sku, type);
                if (product != null) {
                    details.add(product.toString());
                }
            }
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", 0);
            reply.putStringArrayList("DETAILS_LIST", details);
            return reply;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle reply = new Bundle();
            if (product(sku, type) == null) {
                reply.putInt("RESPONSE_CODE", 4);
            } else if (find(sku, "productId") != null) {
                reply.putInt("RESPONSE_CODE", 7);
            } else {
                Intent buy = new Intent(BillingService.this, BillingBuyActivity.class)
                        .putExtra("packageName", packageName).putExtra("productId", sku)
                        .putExtra("type", type).putExtra("developerPayload", developerPayload);
                reply.putInt("RESPONSE_CODE", 0);
                reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(BillingService.this, 0, buy,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            return reply;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> items = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            synchronized (owned) {
                for (String[] purchase : owned) {
                    if (purchase[0].equals(type)) {
                        items.add(field(purchase[1], "productId"));
                        data.add(purchase[1]);
                        signatures.add("");
                    }
                }
            }
            Bundle reply = new Bundle();
            reply.putInt("RESPONSE_CODE", 0);
            reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return reply;
        }

        @Override
        public int b(int apiVersion, String packageName, String purchaseToken) {
            String[] purchase = find(purchaseToken, "purchaseToken");
            return purchase != null && owned.remove(purchase) ? 0 : 8;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The settings' product with this id and type, as a details json, or null. */
    static JSONObject product(String sku, String type) {
        JSONArray products = Settings.section("billing").optJSONArray("products");
        for (int i = 0; products != null && i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (sku.equals(product.optString("productId")) && type.equals(product.optString("type", "inapp"))) {
                try {
                    return new JSONObject(product.toString()).put("type", type);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** The owned purchase whose json field key equals value, or null. */
    static String[] find(String value, String key) {
        synchronized (owned) {
            for (String[] purchase : owned) {
                if (value.equals(field(purchase[1], key))) {
                    return purchase;
                }
            }
        }
        return null;
    }

    private static String field(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
