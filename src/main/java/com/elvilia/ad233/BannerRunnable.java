/*
 * Carries a banner request from Ad233Util.showBannerAd onto the UI thread, where run asks the SDK
 * to show it with a BannerAdCallback that reads these fields back.
 */
package com.elvilia.ad233;

import com.meta.android.mpg.cm.MetaAdApi;

class BannerRunnable implements Runnable {
    final Ad233Util ad233Util;
    final int adBannerId;
    final AdCallback adCallback;

    BannerRunnable(Ad233Util ad233Util, int adBannerId, AdCallback adCallback) {
        this.ad233Util = ad233Util;
        this.adBannerId = adBannerId;
        this.adCallback = adCallback;
    }

    @Override
    public void run() {
        MetaAdApi.get().showBannerAd(adBannerId, new BannerAdCallback(this));
    }
}
