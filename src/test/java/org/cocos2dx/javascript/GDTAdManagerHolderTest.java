/*
 * Robolectric tests of GDTAdManagerHolder, and home of the helpers the Baidu tests share. pass
 * advances simulated time on the main looper so posted ad callbacks run. told reads back every
 * script call, which the bridge logs under its tag. assertSplash checks both splash containers
 * together. Each test builds a fresh AppActivity. GlobalSetting.failRequests, which makes GDT
 * requests fail, is static and is reset after each test.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.setting.GlobalSetting;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GDTAdManagerHolderTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void reset() {
        GlobalSetting.failRequests = false;
    }

    /**
     * Time moves only when this is called. A task posted with a delay runs once the total time
     * passed reaches that delay, so a 200 ms load fires within pass(500).
     */
    static void pass(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // The lines that the game's script was handed.
    static List<String> told() {
        // Reads ShadowLog, which Robolectric clears between tests, so each test sees only its own
        // calls.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Checks the backdrop and the inner container together, since they are shown and hidden as a
     * pair.
     */
    static void assertSplash(AppActivity activity, int visibility) {
        assertEquals(visibility, activity.mSplashContainer1.getVisibility());
        assertEquals(visibility, activity.mSplashContainer.getVisibility());
    }

    // Both holders' splash: shown with the ad in mSplashContainer, then dismissed so the game shows.
    static void assertSplashShowsThenGivesWay(AppActivity activity, Runnable loadSplashAd) {
        loadSplashAd.run();
        // 500 ms covers the 200 ms before the splash ad is added. The later 4 s passes its 3 s
        // display, after which it is dismissed and both containers are hidden.
        pass(500);
        assertSplash(activity, View.VISIBLE);
        // The only child is the ad view the SDK added, and it is removed again on dismissal.
        assertEquals(1, activity.mSplashContainer.getChildCount());
        pass(4000);
        assertSplash(activity, View.GONE);
    }

    @Test
    public void splashShowsThenGivesWayToTheGame() {
        assertSplashShowsThenGivesWay(activity, GDTAdManagerHolder::loadSplashAd);
    }

    @Test
    public void splashWithNoAdGoesToTheGame() {
        // With no ad, the splash must not stay up: 500 ms after the call, both containers are
        // hidden.
        GlobalSetting.failRequests = true;
        GDTAdManagerHolder.loadSplashAd();
        pass(500);
        assertSplash(activity, View.GONE);
    }

    @Test
    public void bannerOpensRenderedAtFullWidthBy240() {
        GDTAdManagerHolder.loadBanner("");
        pass(1000);
        assertEquals(View.VISIBLE, activity.mExpressContainer.getVisibility());
        NativeExpressADView ad = (NativeExpressADView) activity.mExpressContainer.getChildAt(0);
        // The layout params carry the ADSize that reached the banner: 320 wide, the full width of
        // the default screen, by 240.
        assertEquals(320, ad.getLayoutParams().width);
        assertEquals(240, ad.getLayoutParams().height);
        // The background is painted only when a render succeeds.
        assertNotNull(ad.getBackground());
    }

    @Test
    public void bannerWithNoAdShowsNothing() {
        GlobalSetting.failRequests = true;
        GDTAdManagerHolder.loadBanner("");
        pass(1000);
        // onNoAD leaves the container empty.
        assertEquals(0, activity.mExpressContainer.getChildCount());
    }

    @Test
    public void closeBannerDestroysItAndHidesTheContainer() {
        // With no banner held, closeBanner must still hide the container and must not fail on the
        // null.
        GDTAdManagerHolder.nativeExpressADView = null;
        GDTAdManagerHolder.closeBanner();
        assertEquals(View.GONE, activity.mExpressContainer.getVisibility());

        GDTAdManagerHolder.loadBanner("");
        pass(1000);
        View ad = activity.mExpressContainer.getChildAt(0);
        GDTAdManagerHolder.closeBanner();
        // A destroyed banner drops its background, so null here shows closeBanner destroyed the
        // view it had shown.
        assertNull(ad.getBackground());
        assertEquals(0, activity.mExpressContainer.getChildCount());
        assertEquals(View.GONE, activity.mExpressContainer.getVisibility());
    }

    @Test
    public void rewardVideoWatchedThroughRewardsThenClosesLoading() {
        GDTAdManagerHolder.loadAd("", "");
        // The 3 s covers the 200 ms load and the 1.2 s play after showAD. The reward must come
        // before closeLoading.
        pass(3000);
        assertEquals(Arrays.asList("sendReward()", "closeLoading()"), told());
    }

    @Test
    public void rewardVideoErrorClosesLoading() {
        GlobalSetting.failRequests = true;
        GDTAdManagerHolder.loadAd("", "");
        // An error must still close the game's loading screen, and no reward is sent.
        pass(3000);
        assertEquals(Collections.singletonList("closeLoading()"), told());
    }
}
