/*
 * Runs the code redeem screen (row 2 of the wall) against server refusals, using the runner and
 * helpers from OfferWallSession. The first test adds codes E2 to E9 to the server data, each
 * paired with offerwall_code_redeem_redeem_n. It then checks that every attempt shows its own
 * message. The second test finishes the screen before a reply arrives and checks that only the
 * progress dialog is closed.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CodeRedeemErrorsTest extends OfferWallSession {
	@Test
	public void eachServerRefusalShowsItsOwnMessage() throws Exception {
		JSONObject data = read("stubs/server-data.json");
		// Eight codes are added, E2 through E9; for example, E5 pairs with
		// offerwall_code_redeem_redeem_5.
		for (int n = 2; n <= 9; n++)
			data.getJSONObject("codes").put("E" + n, "offerwall_code_redeem_redeem_" + n);
		use("server.data", data);
		openWall();
		runner.step("row OfferWallList 2");

		// messages[n - 1] is the message expected for attempt n. The ninth entry, for E9, is the
		// general connection error.
		int[] messages = { R.string.alert_message_code_redeem_redeem_error_1, R.string.alert_message_code_redeem_redeem_error_2,
				R.string.alert_message_code_redeem_redeem_error_3, R.string.alert_message_code_redeem_redeem_error_4,
				R.string.alert_message_code_redeem_redeem_error_5, R.string.alert_message_code_redeem_redeem_error_6,
				R.string.alert_message_code_redeem_redeem_error_7, R.string.alert_message_code_redeem_redeem_error_8,
				R.string.alert_message_connection_error };
		for (int n = 1; n <= 9; n++) {
			// Attempt 1 types a code that is not in the list, and attempts 2 to 9 type E2 to E9.
			// For example, n = 4 types E4 and expects error_4.
			runner.step("type OfferWallCodeRedeemOfferRedeemCodeEditText " + (n == 1 ? "NO-SUCH-CODE" : "E" + n));
			runner.step("tap OfferWallCodeRedeemOfferRedeemButton");
			assertEquals("resultCode " + n, string(messages[n - 1]), dialog());
			// Each alert is closed so that dialog() reads the next attempt's alert.
			runner.step("button positive");
		}
	}

	@Test
	public void aMalformedReplyAfterThePlayerLeftOnlyClosesTheProgressDialog() throws Exception {
		openWall();
		runner.step("row OfferWallList 2");
		OfferWallCodeRedeemOfferActivity screen = (OfferWallCodeRedeemOfferActivity) runner.front();
		EditText code = (EditText) runner.find("OfferWallCodeRedeemOfferRedeemCodeEditText");
		code.setText("WELCOME100");
		// The listener is taken from the button so the test can call it directly and build a
		// callback on it.
		CodeRedeemSubmitListener submit = (CodeRedeemSubmitListener) shadowOf(runner.find("OfferWallCodeRedeemOfferRedeemButton")).getOnClickListener();
		submit.onClick(null);
		Dialog progress = ShadowDialog.getLatestDialog();
		// The screen is finished before the reply arrives, so the callback sees it as finishing.
		screen.finish();
		new CodeRedeemSubmitCallback(submit, code, null).onFinished(new JSONObject("{\"result\":true,\"resultCode\":\"x\",\"data\":{}}"));
		assertFalse(progress.isShowing());
		// The latest dialog is still the progress one, so no alert was created after it.
		assertSame(progress, ShadowDialog.getLatestDialog());
	}
}
