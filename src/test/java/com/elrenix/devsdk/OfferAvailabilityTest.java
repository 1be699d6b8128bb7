/*
 * Builds a custom offer wall from edited copies of the example server data's offers, writes it
 * back through use("server.data"), and checks which offer names the wall lists. A second test sets
 * an offer_sort rank in the offerwall_list reply and compares GetOfferCount before and after the
 * list is cached again from a restarted GameServer. The wall field collects offers in the order
 * offer is called. The example field must be set before the first call to offer.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class OfferAvailabilityTest extends OfferWallSession {
	private final JSONArray wall = new JSONArray();
	private JSONArray example;

	/** Puts on the wall a copy of the example wall's offer at index, named, with the changes given (null removes). */
	private void offer(int index, String name, Object... changes) throws Exception {
		// Round-tripping through toString parses a separate JSONObject, so edits never reach the
		// example array or other copies.
		JSONObject o = new JSONObject(example.getJSONObject(index).toString()).put("name", name);
		// Changes are name/value pairs. For example, ("status", "complete") sets a field and
		// ("is_recommend", null) removes it. An odd count of arguments throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < changes.length; i += 2)
			if (changes[i + 1] == null) o.remove((String) changes[i]); else o.put((String) changes[i], changes[i + 1]);
		wall.put(o);
	}

	@Test
	public void theWallShowsOnlyTheOffersTheirFieldsMakeAvailable() throws Exception {
		JSONObject data = read("stubs/server-data.json");
		example = data.getJSONArray("wall");
		offer(0, "download new");
		offer(0, "download installed", "package_id", app.getPackageName());
		offer(0, "download accepted", "package_id", app.getPackageName(), "status", "accept");
		offer(0, "download done", "status", "complete");
		offer(0, "download incomplete", "is_recommend", null);
		offer(1, "rate");
		offer(2, "code");
		offer(2, "code incomplete", "complete_count", null);
		offer(3, "video");
		offer(4, "invite");
		offer(4, "invite cooling down", "rewarded_share_cd", 3600);
		offer(4, "invite to collect", "status", "redeem", "rewarded_share_cd", 3600);
		offer(0, "survey", "type", "survey");
		data.put("wall", wall);
		use("server.data", data);
		openWall();

		// Of the thirteen offers, seven remain. "download installed" drops because its package_id
		// is this app's own package, yet "download accepted" stays with status accept. The
		// completed download, the two with a field removed, the cooling-down invite and the survey
		// type also drop. "invite to collect" stays despite its cooldown because its status is
		// redeem.
		assertEquals("[download new, download accepted, rate, code, video, invite, invite to collect]", wall().toString());
	}

	@Test
	public void aDownloadOfferCountsOnlyWhenItsOfferSortRankIsBelowTen() throws Exception {
		JSONObject data = read("stubs/server-data.json");
		JSONObject list = data.getJSONObject("replies").getJSONObject("offerwall_list");
		// Key "1" gets rank 12, which is at least ten, so that download offer is expected not to
		// count.
		list.put("offer_sort", new JSONObject().put("1", 12));
		use("server.data", data);
		runner.start();
		startSdk();
		int ranked12 = (Integer) runner.step("call GetOfferCount");

		list.put("offer_sort", new JSONObject().put("1", 3));
		use("server.data", data);
		// The GameServer is restarted with the rewritten file and its address is put in
		// devsdk.server, so the next cacheOfferList fetches the rank-3 data.
		System.setProperty("devsdk.server", GameServer.start(System.getProperty("server.data"), 0));
		LSDevSDK.cacheOfferList(runner.front());
		runner.settle();
		// Rank 3 is below ten, so the same offer now counts and the total is exactly one higher
		// than with rank 12.
		assertEquals(ranked12 + 1, runner.step("call GetOfferCount"));
	}
}
