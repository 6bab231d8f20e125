package com.meta.android.mpg.cm.api;

/**
 * Stand-in for the 233 ad SDK's ad callback (the SDK is not served here).
 */
public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdReward();
    }
}
