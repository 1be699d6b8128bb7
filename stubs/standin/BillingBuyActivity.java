// Stands in for Google Play's purchase screen, which the billing stand-in's BUY_INTENT opens.
// Unpaid (always, unless a test set BillingService.paid) it ends at once as a purchase the user cancelled:
// RESULT_CANCELED with RESPONSE_CODE 1. Paid, it ends RESULT_OK with RESPONSE_CODE 0, INAPP_PURCHASE_DATA
// and an empty INAPP_DATA_SIGNATURE, and the item is owned until consumed.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class BillingBuyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        if (BillingService.paid) {
            String token = UUID.randomUUID().toString();
            JSONObject purchase = new JSONObject();
            try {
                purchase.put("orderId", "standin." + token)
                        .put("packageName", request.getStringExtra("packageName"))
                        .put("productId", request.getStringExtra("productId"))
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("developerPayload", request.getStringExtra("developerPayload"))
                        .put("purchaseToken", token);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            BillingService.owned.add(new String[] {request.getStringExtra("type"), purchase.toString()});
            setResult(RESULT_OK, result.putExtra("RESPONSE_CODE", 0)
                    .putExtra("INAPP_PURCHASE_DATA", purchase.toString()).putExtra("INAPP_DATA_SIGNATURE", ""));
        } else {
            setResult(RESULT_CANCELED, result.putExtra("RESPONSE_CODE", 1));
        }
        finish();
    }
}
