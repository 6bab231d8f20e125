/*
 * Receives the SDK's banner events for one BannerRunnable request: a shown banner blocks further
 * banners in Ad233Util for one minute and may bump closeCount, while failure and close go to the
 * request's AdCallback.
 */
package com.elvilia.ad233;

import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;

class BannerAdCallback implements IAdCallback {
    final BannerRunnable runnable;

    BannerAdCallback(BannerRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdShow() {
        runnable.ad233Util.canShowBanner = false;
        if (!runnable.ad233Util.isBannerCount)
            runnable.ad233Util.closeCount++;
        // 1 * 60 * 1000 is 60000 ms; the timer ignores the message code and just re-enables
        // banners.
        runnable.ad233Util.timer.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
    }

    @Override
    public void onAdShowFailed(int code, String msg) {
        Log.e("jsAd233Util", "banner onAdShowFailed:" + code + "...." + msg);
        runnable.adCallback.noSupportAd();
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
        runnable.adCallback.onClose(false);
    }
}
