/*
 * Checks the ad layer against MetaAdApi, which logs each ad it shows. Init success or failure
 * decides whether interstitials show. The timed cycle follows the served labels and the mode set
 * by switchInterIsInter. An AdAdapter can take over until it calls showNextInter, banners are
 * limited to one a minute, and a video in progress blocks interstitials. The assertions count
 * ShadowLog lines, so the log text MetaAdApi writes is part of what is checked.
 */
package game.happy.sdk;

import android.app.Activity;

import com.bratabex.android.GameActivity;
import com.elvilia.ad233.Ad233Util;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AdTest extends AppTest {

    @Test
    public void initSuccessShowsInterstitialAndFailureRefusesIt() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MainApplication.application.initSDK();
        assertEquals(1, logged("233SDKHelper", "ad onInitSuccess"));
        Calls shown = new Calls();
        Ad233Util.getInstance().showChaPing(activity, 1001, shown);
        assertEquals(Collections.singletonList("onClose"), shown.calls);
        assertEquals(1, logged("MetaAdApi", "show interstitial ad 1001"));
        assertEquals(1, logged("MetaAdApi", "show banner ad 666"));

        // MetaAdApi is not among the dropped singletons, but its init resets its flag on each
        // call, and the empty app key makes init fail with code -1.
        dropSingletons();
        MainApplication.application.params.setAd233AppKey("");
        MainApplication.application.initSDK();
        assertEquals(1, logged("233SDKHelper", "onInitFailed:code:-1"));
        Calls refused = new Calls();
        Ad233Util.getInstance().showChaPing(activity, 1001, refused);
        // After the failed init, the interstitial gets only noSupportAd and no onClose.
        assertEquals(Collections.singletonList("noSupportAd"), refused.calls);
    }

    @Test
    public void cycleFollowsLabelsAndMode() throws Exception {
        // With cptlsj 5 and cpsj 7, the first interstitial comes 5000 ms after start and then one
        // ad every 7000 ms, as the idles below step through.
        labels("{\"cp\": true, \"cptlsj\": 5, \"cpsj\": 7}");
        MainApplication.application.initSDK();
        Robolectric.buildActivity(GameActivity.class).create();
        idle(4999);
        assertEquals(0, logged("MetaAdApi", "show"));
        idle(1);
        assertEquals(1, logged("MetaAdApi", "show interstitial ad 1001"));
        // Mode 1 turns the next timed ad into video 1002, and mode 2 into video 1001 with no
        // banner 1003.
        SDKHelper.getInstance().switchInterIsInter(1);
        idle(6999);
        assertEquals(0, logged("MetaAdApi", "show video"));
        idle(1);
        assertEquals(1, logged("MetaAdApi", "show video ad 1002"));
        SDKHelper.getInstance().switchInterIsInter(2);
        idle(7000);
        assertEquals(1, logged("MetaAdApi", "show video ad 1001"));
        assertEquals(0, logged("MetaAdApi", "show banner ad 1003"));
        // With the reward id set to 0, mode 1 falls back to interstitial 1001, which makes the
        // second such line.
        MainApplication.application.params.setAd233RewardId(0);
        SDKHelper.getInstance().switchInterIsInter(1);
        idle(7000);
        assertEquals(2, logged("MetaAdApi", "show interstitial ad 1001"));

        // Four ads have shown so far (two interstitials, two videos). cp false must stop the
        // cycle, so the count stays at 4 over the next 35 s; banner 666 lines are left out of the
        // count.
        labels("{\"cp\": false, \"cptlsj\": 6}");
        idle(7000 * 5);
        assertEquals(4, logged("MetaAdApi", "show") - logged("MetaAdApi", "show banner ad 666"));
    }

    @Test
    public void adapterTakesOverUntilShowNextInter() throws Exception {
        labels("{\"cp\": true, \"banner\": true, \"cptlsj\": 5, \"cpsj\": 7}");
        MainApplication.application.initSDK();
        final List<InterCallback> asked = new ArrayList<InterCallback>();
        final int[] banners = {0};
        SDKHelper.getInstance().initSDKHelper(Robolectric.setupActivity(Activity.class), new AdAdapter() {
            @Override
            public boolean showBannerAd() {
                banners[0]++;
                return true;
            }

            @Override
            public boolean showInterAd(InterCallback interCallback) {
                asked.add(interCallback);
                return true;
            }
        });
        // At 5000 ms the adapter is asked instead of MetaAdApi; because it returned true, no
        // further request comes, even over 60 s, until showNextInter.
        idle(5000);
        assertEquals(1, asked.size());
        idle(60000);
        assertEquals(1, asked.size());
        // showNextInter brings the adapter's banner count to 2, and the next interstitial request
        // follows 7000 ms later.
        asked.get(0).showNextInter();
        assertEquals(2, banners[0]);
        idle(7000);
        assertEquals(2, asked.size());
        // Every request went to the adapter, which returned true, so MetaAdApi logged no show at
        // all.
        assertEquals(0, logged("MetaAdApi", "show"));
    }

    @Test
    public void bannerBlockedForAMinuteAndBySetBanner() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MainApplication.application.initSDK();
        Ad233Util ad233Util = Ad233Util.getInstance();
        Calls calls = new Calls();
        ad233Util.showBannerAd(activity, 1003, calls);
        // The second call within the minute is refused with noSupportAd and logs nothing; after
        // 60000 ms a banner shows again.
        ad233Util.showBannerAd(activity, 1003, calls);
        assertEquals(1, logged("MetaAdApi", "show banner ad 1003"));
        assertEquals(Collections.singletonList("noSupportAd"), calls.calls);
        idle(60000);
        ad233Util.showBannerAd(activity, 1003, calls);
        assertEquals(2, logged("MetaAdApi", "show banner ad 1003"));
        idle(60000);
        // setBanner(false, false) blocks the banner even though a full minute has passed.
        ad233Util.setBanner(false, false);
        ad233Util.showBannerAd(activity, 1003, calls);
        assertEquals(2, logged("MetaAdApi", "show banner ad 1003"));
        assertEquals(Arrays.asList("noSupportAd", "noSupportAd"), calls.calls);
    }

    @Test
    public void videoFiresOneCallbackAndBlocksInterstitialWhileShowing() throws Exception {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        Calls unsupported = new Calls();
        // Before initSDK, the video is refused.
        Ad233Util.getInstance().showVideoAd(activity, 1002, unsupported);
        assertEquals(Collections.singletonList("noSupportAd"), unsupported.calls);

        MainApplication.application.initSDK();
        final Calls video = new Calls();
        // The video is shown from another thread; its callback is recorded only after the main
        // looper runs, and until then the interstitial below is refused.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Ad233Util.getInstance().showVideoAd(activity, 1002, video);
            }
        });
        thread.start();
        thread.join();
        Calls inter = new Calls();
        Ad233Util.getInstance().showChaPing(activity, 1001, inter);
        assertEquals(Collections.singletonList("noSupportAd"), inter.calls);
        idle(0);
        // Only onReward is recorded, not onClose, although MetaAdApi fires both for a video.
        assertEquals(Collections.singletonList("onReward"), video.calls);
        Ad233Util.getInstance().showChaPing(activity, 1001, inter);
        // Once the video's callback has run, interstitials are allowed again.
        assertEquals(Arrays.asList("noSupportAd", "onClose"), inter.calls);
    }
}
