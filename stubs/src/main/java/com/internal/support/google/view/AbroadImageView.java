package com.internal.support.google.view;

import android.app.Activity;

/**
 * Stand-in for outside code that can't be had here. FirstActivity calls both methods around its
 * onCreate; here they do nothing.
 */
public class AbroadImageView {

    public static void sbco(Activity activity) {
    }

    public static void jkduv(Activity activity) {
    }
}
