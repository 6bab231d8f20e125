package com.meta.android.mpg.cm;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

/**
 * Stand-in for the 233 ad SDK, an ad service that is not served here. Init succeeds for a
 * non-empty app key; after that every ad type is supported and a shown ad is only logged.
 */
public class MetaAdApi {
    private static MetaAdApi metaAdApi;

    public static synchronized MetaAdApi get() {
        if (metaAdApi == null) {
            metaAdApi = new MetaAdApi();
        }
        return metaAdApi;
    }

    private boolean initialized = false;

    public void init(Application application, String appKey, InitCallback callback) {
        initialized = appKey != null && !appKey.isEmpty();
        if (initialized) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(-1, "empty app key");
        }
    }

    public boolean isInSupportVersion(int adType) {
        return initialized;
    }

    public void showInterstitialAd(int adId, IAdCallback callback) {
        if (show("interstitial", adId, callback)) {
            callback.onAdClose();
        }
    }

    public void showBannerAd(int adId, IAdCallback callback) {
        show("banner", adId, callback);
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        if (show("video", adId, callback)) {
            callback.onAdReward();
            callback.onAdClose();
        }
    }

    private boolean show(String kind, int adId, IAdCallback callback) {
        if (!initialized) {
            callback.onAdShowFailed(-2, "not initialized");
            return false;
        }
        Log.i("MetaAdApi", "show " + kind + " ad " + adId);
        callback.onAdShow();
        return true;
    }
}
