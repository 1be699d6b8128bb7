/*
 * Follows the wall from a failed open to a live list. Before startSdk, ShowOfferWall leaves the
 * Plugin activity in front with a connection error dialog. After startSdk, the wall lists the five
 * example offers. Registering the partner game's activity and firing the swipe layout's refresh
 * listener then drops the download offer, which shifts the row indexes.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvalia.androidplugin.Plugin;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest extends OfferWallSession {
	@Test
	public void theWallListsTheServersOffersRefreshesAndOpensThem() throws Exception {
		runner.start();
		runner.step("call ShowOfferWall");
		assertTrue(runner.front() instanceof Plugin);
		assertEquals(string(R.string.alert_message_connection_error), dialog());
		runner.step("button positive");

		startSdk();
		runner.step("call ShowOfferWall");
		assertTrue(runner.front() instanceof OfferWallActivity);
		assertEquals("[Partner Game, Rate this game, Redeem a code, Watch a video, Invite friends]", wall().toString());
		ListView list = (ListView) runner.find("OfferWallList");
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 is the download offer, whose prize label is the amount, a space, and the SDK's
		// unit.
		assertEquals("Install and open Partner Game", ((TextView) row.findViewById(R.id.ItemSubTitle1)).getText().toString());
		assertEquals("300 " + LSDevSDK.getUnit(), ((TextView) row.findViewById(R.id.ItemPrize)).getText().toString());

		// the partner game got installed meanwhile: a pull to refresh drops its offer
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.partnergame", "com.example.partnergame.Main"));
		// SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
		// reads it to call onRefresh as a pull gesture would. If that field is renamed,
		// getDeclaredField throws NoSuchFieldException.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(runner.find("OfferWallSwipeLayout"))).onRefresh();
		// settle lets the refresh's work finish before the list is read again.
		runner.settle();
		assertEquals("[Rate this game, Redeem a code, Watch a video, Invite friends]", wall().toString());

		// After the drop, row 1 is "Redeem a code" rather than "Rate this game", which is why the
		// code redeem activity is expected.
		runner.step("row OfferWallList 1");
		assertTrue(runner.front() instanceof OfferWallCodeRedeemOfferActivity);
	}
}
