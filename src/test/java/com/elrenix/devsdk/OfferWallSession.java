package com.elrenix.devsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.GameServer;
import standin.Runner;

/** A game session as Unity starts it: the SDK set up for a player, then the offer wall opened. */
abstract class OfferWallSession {
	final Runner runner = new Runner();
	final Application app = RuntimeEnvironment.getApplication();

	@After
	public void stopServer() {
		GameServer.stop();
	}

	void openWall() throws Exception {
		runner.start();
		startSdk();
		runner.step("call ShowOfferWall");
	}

	void startSdk() throws Exception {
		runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
		runner.step("call SetUID player-1");
	}

	/** The offer names the wall lists. */
	List<String> wall() {
		ListView list = (ListView) runner.find("OfferWallList");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.ItemTitle)).getText().toString());
		return names;
	}

	static JSONObject read(String path) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
	}

	/** Writes json to a temporary file and names it in the system property (server.data, standin.settings). */
	static void use(String property, JSONObject json) throws Exception {
		File file = File.createTempFile(property, ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty(property, file.getPath());
	}

	String text(String id) {
		return ((TextView) runner.find(id)).getText().toString();
	}

	boolean shown(String id) {
		return runner.find(id).getVisibility() == View.VISIBLE;
	}

	String dialog() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	String string(int id, Object... args) {
		return app.getString(id, args);
	}

	/** The data of the implicit intents started since the last call (store listings, app launches). */
	List<String> startedLinks() {
		List<String> links = new ArrayList<String>();
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
			if (i.getData() != null) links.add(i.getData().toString());
		return links;
	}

	boolean unityGot(String message) {
		return UnityPlayer.messages.contains(message);
	}
}
