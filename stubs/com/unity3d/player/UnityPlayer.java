// Stand-in for Unity's player (com.unity3d.player.UnityPlayer), a host program that is not rebuilt.
// It is a plain view; what the game would receive through UnitySendMessage is printed and kept.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.InputEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends View {
    public static Activity currentActivity;
    /** The player settings; a run fills them from its settings file. */
    public static final Bundle settings = new Bundle();
    /** Every message sent to the game, as "gameObject.method(message)". */
    public static final List<String> messages = new ArrayList<String>();

    private boolean running = true;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        messages.add(line);
        System.out.println("[Unity] " + line);
    }

    public Bundle getSettings() {
        return settings;
    }

    public void quit() {
        running = false;
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void configurationChanged(Configuration config) {
        System.out.println("[Unity] configuration " + config);
    }

    public void windowFocusChanged(boolean hasFocus) {
        System.out.println("[Unity] focus " + hasFocus);
    }

    /** The game takes input only while it runs. */
    public boolean injectEvent(InputEvent event) {
        return running;
    }
}
