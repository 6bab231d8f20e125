/*
 * Wraps the MetaAdApi ad SDK in one shared instance that gates interstitial, rewarded video and
 * banner requests. initOnApplication starts the SDK and records which ad kinds the SDK version
 * supports. Each show method checks those flags and the shared state, then calls the SDK on the
 * activity's UI thread and reports back through AdCallback. While showVideoAd's video is pending,
 * interstitial requests are refused; banners are throttled by canShowBanner, which
 * BannerAdCallback clears when a banner appears and the timer Handler sets again a minute later.
 */
package com.elvilia.ad233;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

public class Ad233Util {
    /**
     * Created on the first getInstance call and shared afterwards, so every caller sees the same
     * support flags and banner state.
     */
    private static Ad233Util mAd233Util;

    public static Ad233Util getInstance() {
        if (mAd233Util == null) {
            mAd233Util = new Ad233Util();
        }
        return mAd233Util;
    }

    /**
     * supportVideo and supportInter start false and only initOnApplication can set them, so until
     * it runs showVideoAd and showChaPing refuse; supportBanner starts true and nothing shown
     * changes it.
     */
    private boolean supportVideo = false;
    private boolean supportInter = false;
    private boolean supportBanner = true;

    public void initOnApplication(Application application, String appKey, InitCallback initCallback) {
        //初始化
        MetaAdApi.get().init(application, appKey, new com.meta.android.mpg.cm.api.InitCallback() {
            @Override
            public void onInitSuccess() {
                // initCallback may be null; both outcomes are then dropped silently.
                if (initCallback != null) {
                    initCallback.onInitSuccess();
                }
            }

            @Override
            public void onInitFailed(int code, String msg) {
                if (initCallback != null) {
                    // Code and message are joined into one string, e.g. code 5 with msg "x"
                    // becomes "code:5-------------msg:x".
                    initCallback.onInitFailed("code:" + code + "-------------msg:" + msg);
                }
            }
        });
        // The version checks run right after init is requested, not inside onInitSuccess, so the
        // flags are set from the SDK version even if init later fails.
        if (MetaAdApi.get().isInSupportVersion(1)) {
            supportVideo = true;
        }
        if (MetaAdApi.get().isInSupportVersion(3)) {
            supportInter = true;
        }
    }

    /**
     * adCallback must be non-null, since the refusal paths call it directly; refusals happen
     * synchronously on the caller's thread, while show results arrive from the SDK later.
     */
    public void showChaPing(final Activity mActivity, final int interId, final AdCallback adCallback) {
        Log.d("jsAd233Util", "===>>>JS调Java插屏广告3");

        //判断是否支持广告授权
        if (!supportInter) {
            Log.e("jsAd233Util", "chaping noSupportAd");
            adCallback.noSupportAd();
            return;
        }
        // showingVideo is set by showVideoAd and cleared only when that video fails or closes, so
        // no interstitial is requested on top of a pending video.
        if (showingVideo) {
            Log.e("jsAd233Util", "chaping video showing");
            adCallback.noSupportAd();
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MetaAdApi.get().showInterstitialAd(interId, new IAdCallback() {
                    @Override
                    public void onAdShow() {
                        // hideBanner is invoked as soon as the interstitial is on screen.
                        hideBanner(mActivity);
                    }

                    @Override
                    public void onAdShowFailed(int code, String msg) {
                        adCallback.noSupportAd();
                        Log.e("jsAd233Util", "chaping onAdShowFailed:" + msg);
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("jsAd233Util", "chaping onAdClose:");
                        // Interstitials report onClose(true), while a closed video without reward
                        // reports onClose(false).
                        adCallback.onClose(true);
                    }
                });
            }
        });
    }
    /**
     * Returns at once when supportBanner is false; otherwise makes a banner call to the SDK on the
     * UI thread with the fixed id 666 and a callback that ignores every event.
     */
    public void hideBanner(final Activity activity){
        if(!supportBanner){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MetaAdApi.get().showBannerAd(666, new IAdCallback() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdShowFailed(int code, String msg) {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }
                });
            }
        });
    }
    /**
     * isCanShowBanner defaults to true; isBannerCount is read by BannerAdCallback, which
     * increments closeCount for each shown banner only while it is false.
     */
    private boolean isCanShowBanner = true;
    boolean isBannerCount = false;
    /**
     * Called by SDKHelper only when server control of the banner is on; otherwise both defaults
     * stay.
     */
    public void setBanner(boolean isCanShowBanner, boolean isBannerCount) {
        this.isCanShowBanner = isCanShowBanner;
        this.isBannerCount = isBannerCount;
    }
    /**
     * Refuses with noSupportAd when setBanner turned banners off or a banner shown within the last
     * minute still blocks it.
     */
    public void showBannerAd(final Activity activity, final int bannerId,final AdCallback callback) {
        // canShowBanner is false for one minute after a banner is shown, so repeated calls inside
        // that window get noSupportAd.
        if (!isCanShowBanner || !canShowBanner) {
            Log.e("jsAd233Util", "banner noSupportAd");
            callback.noSupportAd();
            return;
        }
        // BannerRunnable carries this instance, the id and the callback onto the UI thread.
        activity.runOnUiThread(new BannerRunnable(this, bannerId, callback));
    }
    /**
     * reward is reset at the start of each showVideoAd call and set by the SDK's reward event;
     * closeCount is only incremented, by BannerAdCallback.
     */
    boolean reward = false;
    boolean showingVideo = false;//是否正在播放广告
    int closeCount = 0;
    /**
     * Refuses with noSupportAd when video is unsupported. Otherwise exactly one callback follows:
     * noSupportAd when the video fails, onReward when it closes after a reward, else onClose.
     */
    public void showVideoAd(final Activity activity,final int rewardId, final AdCallback adCallback) {
        if (!supportVideo) {
            Log.e("jsAd233Util", "video noSupportAd");
            adCallback.noSupportAd();
            return;
        }
        // Set before posting to the UI thread, so a showChaPing that arrives before the video
        // starts is already refused.
        showingVideo = true;
        // Cleared so a reward earned in an earlier video cannot turn this video's close into
        // onReward.
        reward = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MetaAdApi.get().showVideoAd(rewardId, new IAdCallback.IVideoIAdCallback() {
                    @Override
                    public void onAdReward() {
                        reward = true;
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdShowFailed(int code, String msg) {
                        showingVideo = false;
                        Log.e("jsAd233Util", "video onAdShowFailed:" + msg);
                        adCallback.noSupportAd();
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Cleared before the callback runs, so a callback that requests another ad
                        // is not refused by showChaPing.
                        showingVideo = false;
                        if (reward) {
                            adCallback.onReward();
                        } else {
                            adCallback.onClose(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Any message to timer sets canShowBanner back to true; the no-argument Handler constructor
     * binds it to the looper of the thread that creates this instance, so the first getInstance
     * call needs a thread with a looper.
     */
    boolean canShowBanner = true;
    Handler timer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            canShowBanner = true;
        }
    };
}
