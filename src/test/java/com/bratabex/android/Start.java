package com.bratabex.android;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import game.happy.sdk.FirstActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (README: start the label server first). Does the host's part:
 * grants the permissions, opens FirstActivity, then the game screen it asks for, lets the ad cycle
 * run a few minutes and prints the app's log. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        Intent game = null;
        for (int i = 0; i < 100 && game == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            game = shadowOf(first).getNextStartedActivity();
        }
        Robolectric.buildActivity(GameActivity.class, game).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
