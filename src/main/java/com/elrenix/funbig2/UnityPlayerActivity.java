/*
 * Activity that makes a UnityPlayer its whole content view and forwards lifecycle, configuration,
 * focus and input events to it. The player is created in onCreate and quit in onDestroy, and every
 * other handler assumes it exists.
 */
package com.elrenix.funbig2;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer player;

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);

        getWindow().setFormat(PixelFormat.RGBX_8888);
        this.player = new UnityPlayer(this);

        // Full screen is applied unless the player's settings store hide_status_bar as false; a
        // missing key defaults to true.
        if (player.getSettings().getBoolean("hide_status_bar", true))
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(this.player);
        this.player.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // The player is shut down before the activity's own teardown runs.
        this.player.quit();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The superclass call comes first in both pause and resume, so the player pauses and
        // resumes after the activity does.
        super.onPause();
        this.player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.player.resume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.player.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.player.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE key events go straight to the player. All others take normal dispatch,
        // which reaches onKeyDown or onKeyUp and so the player as well.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE ? this.player.injectEvent(event) : super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key up and key down events from normal dispatch, along with touch and generic motion
        // events, are all injected into the player. Its return value tells Android whether each
        // event was consumed.
        return this.player.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.player.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.player.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.player.injectEvent(event);
    }
}
