/*
 * Supplies the shared application base with this game's fixed Params, its launcher icon and app
 * name read from resources, a null getJianKangZhongGao drawable, and GameActivity as the class
 * getGameActivity returns.
 */
package com.bratabex.android;

import android.graphics.drawable.Drawable;

import game.happy.sdk.MainApplication;
import game.happy.sdk.Params;

public class GameApplication extends MainApplication {

    /**
     * The label name is the config that stubs/labels serves.
     */
    @Override
    public Params getParams_2() {
        return new Params("bratabex", "233", "", "kefu@bratabex.example", "bratabex-ad233", 1001, 1002, 1003, 0);
    }

    @Override
    public Drawable getJianKangZhongGao() {
        return null;
    }

    @Override
    public Drawable getAppIcon() {
        return getDrawable(R.mipmap.ic_launcher);
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    protected Class<?> getGameActivity() {
        return GameActivity.class;
    }
}
