package com.bratabex.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import game.happy.sdk.SDKHelper;

/**
 * The game screen. The game engine's own view is not part of this project, so it stays empty.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        SDKHelper.getInstance().initSDKHelper(this, null);
    }

    @Override
    public void onBackPressed() {
        SDKHelper.getInstance().exitGame(this);
    }
}
