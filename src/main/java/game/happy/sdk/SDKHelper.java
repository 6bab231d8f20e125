/*
 * Schedules ads inside the game activity. initSDKHelper reads timing values and switches from
 * LabelUtil, shows the floating button and a banner, then posts the first interstitial attempt
 * after interStart seconds. Each attempt tries an AdAdapter first, then an Ad233Util video or
 * interstitial chosen by isInterOfVideo. Each Ad233Util callback posts the next attempt after
 * interJianGe seconds and refreshes the banner, so the loop runs until the "cp" label is off or an
 * ad never reports back. The public initSDKHelper must run first, since the other methods use the
 * activity it stores.
 */
package game.happy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.elvilia.ad233.Ad233Util;
import com.elvilia.ad233.AdCallback;

import game.happy.afloat.FloatBtn;

public class SDKHelper {

    private static SDKHelper sdkHelper;

    public static synchronized SDKHelper getInstance() {
        if (sdkHelper == null) {
            sdkHelper = new SDKHelper();
        }
        return sdkHelper;
    }

    private Activity mActivity;
    /**
     * Both are seconds, default 30, and are replaced from the "cptlsj" and "cpsj" labels in
     * initSDKHelper.
     */
    int interStart = 30;//插屏广告启动时间
    int interJianGe = 30;//插屏广告间隔时间

    /**
     * Each becomes 30 when its label ("cpqy" or "bannerqy") is on and -1 otherwise.
     */
    int interCloseSize = 30; //插屏控制页面疏密
    int bannerCloseSize = 30; //banner控制页面疏密
    /**
     * Only updated when ctrlBanner is true, and then forwarded to Ad233Util.setBanner.
     */
    boolean canShowBanner = false;//是否显示banner
    boolean bannerCount = false;//banner是否计入

    /**
     * Each message runs one ad attempt; posting to this Handler is the only way attempts are
     * scheduled, and it runs on the looper of the thread that creates the singleton.
     */
    private Handler interHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showInterAd();
        }
    };
    /**
     * Read only inside initSDKHelper, so setControllerBanner must be called before it to take
     * effect.
     */
    private boolean ctrlBanner = false;//该banner是否服务器控制

    public void setControllerBanner(boolean isBanner) {
        this.ctrlBanner = isBanner;
    }

    private void initSDKHelper(Activity mActivity) {
        this.mActivity = mActivity;
        FloatBtn.getInstance().show(mActivity);
        interStart = LabelUtil.getInstance().labelValue(this.mActivity, "cptlsj", 30);
        //是否开启修改后台疏密

        interCloseSize = LabelUtil.getInstance().labelValue(this.mActivity, "cpqy") ? 30 : -1;
        bannerCloseSize = LabelUtil.getInstance().labelValue(this.mActivity, "bannerqy") ? 30 : -1;
        interJianGe = LabelUtil.getInstance().labelValue(this.mActivity, "cpsj", 30);

        if (ctrlBanner) {
            canShowBanner = LabelUtil.getInstance().labelValue(this.mActivity, "banner");
            bannerCount = LabelUtil.getInstance().labelValue(this.mActivity, "banner1");
            Ad233Util.getInstance().setBanner(canShowBanner, bannerCount);

        }

        Log.e("233SDKHelper", "cptlsj:" + interStart + ".....cpsj:" + interJianGe);

        // With interStart 30 the first attempt is posted 30000 ms later; the int product overflows
        // for values above 2147483 seconds.
        showBannerAd();
        interHandler.sendEmptyMessageDelayed(1, interStart * 1000);
    }

    public void setFloatViewPosition(float x) {
        FloatBtn.getInstance().setFloatViewPosition(x);
    }

    /**
     * The adapter is stored before the private setup runs, so the first banner and every
     * interstitial attempt can use it.
     */
    public void initSDKHelper(Activity mActivity, AdAdapter adAdapter) {
        this.adAdapter = adAdapter;
        initSDKHelper(mActivity);

    }

    private AdAdapter adAdapter;

    /**
     * Nothing happens unless the "banner" label is on. An adapter that returns true takes over;
     * otherwise Ad233Util is asked only when the banner id is positive, and all its outcomes are
     * ignored here.
     */
    private void showBannerAd() {
        if (LabelUtil.getInstance().labelValue(mActivity, "banner")) {
            if (adAdapter != null && adAdapter.showBannerAd()) {
                Log.e("SDKHelper", "自己实现banner");
            } else {
                if (MainApplication.application.params.getAd233BannerId() > 0) {
                    Ad233Util.getInstance().showBannerAd(mActivity, MainApplication.application.params.getAd233BannerId(), new AdCallback() {
                        @Override
                        public void noSupportAd() {

                        }

                        @Override
                        public void onReward() {

                        }

                        @Override
                        public void onClose(boolean closeAd) {

                        }
                    });
                }
            }
        }

    }

    /**
     * Set through switchInterIsInter; any value other than 1 or 2 behaves like 0.
     */
    private int isInterOfVideo = 0;// 0 插屏 1 激励视频 2 用插屏id播放视频

    public void switchInterIsInter(int isInterOfVideo) {
        this.isInterOfVideo = isInterOfVideo;
    }

    /**
     * Example: mode 2 with reward id 7 and interstitial id 5 skips the video branch because the
     * mode is not 1, then plays a video using id 5 as the placement.
     */
    private void showInterAd() {
        if (LabelUtil.getInstance().labelValue(mActivity, "cp")) {
            // When the adapter returns true, only its showNextInter call schedules the next
            // attempt; if it never calls it, attempts stop.
            if (adAdapter != null && adAdapter.showInterAd(new InterCallback() {//第一优先级
                @Override
                public void showNextInter() {
                    interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                    showBannerAd();
                }
            })) {
                return;
            }
            // The reward id is used only in mode 1; without it mode 1 falls back to the
            // interstitial. Every callback reschedules with the same gap and refreshes the banner.
            if (MainApplication.application.params.getAd233RewardId() > 0 && isInterOfVideo == 1) {//第二优先级
                Ad233Util.getInstance().showVideoAd(mActivity, MainApplication.application.params.getAd233RewardId(), new AdCallback() {
                    @Override
                    public void onReward() {
                        interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                        showBannerAd();
                    }

                    @Override
                    public void onClose(boolean closeAd) {
                        interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                        showBannerAd();

                    }

                    @Override
                    public void noSupportAd() {
                        interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                        showBannerAd();
                    }
                });
                return;
            }
            // With no positive interstitial id the else branch only logs and reposts, so the loop
            // keeps running without showing anything.
            if (MainApplication.application.params.getAd233InterId() > 0) {//第三优先级
                if (isInterOfVideo != 2) {
                    Ad233Util.getInstance().showChaPing(mActivity, MainApplication.application.params.getAd233InterId(), new AdCallback() {
                        @Override
                        public void onReward() {
                            interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                            showBannerAd();
                        }

                        @Override
                        public void onClose(boolean closeAd) {
                            interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                            showBannerAd();
                        }

                        @Override
                        public void noSupportAd() {
                            interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                            showBannerAd();
                        }
                    });

                } else if (isInterOfVideo == 2) {
                    Ad233Util.getInstance().showVideoAd(mActivity, MainApplication.application.params.getAd233InterId(), new AdCallback() {
                        @Override
                        public void onReward() {
                            interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                            showBannerAd();
                        }

                        @Override
                        public void onClose(boolean closeAd) {
                            interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                            showBannerAd();
                        }

                        @Override
                        public void noSupportAd() {
                            interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                            showBannerAd();
                        }
                    });
                }
            } else {
                Log.e("SDKHelper", "激励参数null");
                interHandler.sendEmptyMessageDelayed(1, interJianGe * 1000);
                showBannerAd();
            }
        }

    }

    /**
     * type 0 shows the support email dialog, type 1 opens PrivacyPolicyActivity, and other values
     * only log; mActivity must be set by initSDKHelper first.
     */
    public void showBtnUI(final int type) {

        Log.e("App", "显示：" + (type == 0 ? "客服" : "隐私"));
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("联系客服");
                    builder.setMessage("客服邮箱：" + MainApplication.application.params.getKeFuEmail());
                    builder.setPositiveButton("确定", null);
                    builder.show();
                } else if (type == 1) {
                    mActivity.startActivity(new Intent(mActivity, PrivacyPolicyActivity.class));
                }
            }
        });
    }

    private long exitTime = 0;

    /**
     * Example: exitTime starts at 0, so a press at 10000 ms shows the toast and records 10000; a
     * press at 11500 ms is 1500 ms later and exits, while one at 12500 ms is 2500 ms later and
     * shows the toast again.
     */
    public void exitGame(final Activity activity) {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
                }
            });
            exitTime = System.currentTimeMillis();

        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                    // finish alone would leave the process running; System.exit ends it right
                    // after the activity is finished.
                    System.exit(0);
                }
            });
        }
    }

    @Deprecated
    private boolean canShowBtn(int i) {
        if (i == 0 || i == 1) {
            return true;
        } else {
            return false;
        }
    }

}
