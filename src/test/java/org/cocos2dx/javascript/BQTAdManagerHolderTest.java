/*
 * Robolectric tests of BQTAdManagerHolder's splash, banner and reward video, each against a
 * freshly set-up AppActivity. They use the pass, told and splash helpers shared from
 * GDTAdManagerHolderTest. Each test starts a Baidu call, advances the main looper so the SDK's
 * delayed callbacks fire, then checks the activity's containers or the calls the script received.
 * AdView.failRequests makes every Baidu request fail. It is static, so it is cleared after each
 * test to keep it out of the next one.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.GDTAdManagerHolderTest.assertSplash;
import static org.cocos2dx.javascript.GDTAdManagerHolderTest.assertSplashShowsThenGivesWay;
import static org.cocos2dx.javascript.GDTAdManagerHolderTest.pass;
import static org.cocos2dx.javascript.GDTAdManagerHolderTest.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.baidu.mobads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BQTAdManagerHolderTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void reset() {
        AdView.failRequests = false;
    }

    /**
     * Loads a banner and waits 1 s. It then checks that the container is visible, that its first
     * child is the holder's adView with the given pixel size, and that the view has a background,
     * which it gets only once its ad is served.
     */
    private void assertBanner(int width, int height) {
        BQTAdManagerHolder.loadBanner("");
        pass(1000);
        assertEquals(View.VISIBLE, activity.mExpressContainer.getVisibility());
        View ad = activity.mExpressContainer.getChildAt(0);
        assertEquals(BQTAdManagerHolder.adView, ad);
        assertEquals(width, ad.getLayoutParams().width);
        assertEquals(height, ad.getLayoutParams().height);
        assertNotNull(ad.getBackground());
    }

    @Test
    public void splashShowsThenGivesWayToTheGame() {
        assertSplashShowsThenGivesWay(activity, BQTAdManagerHolder::loadSplashAd);
    }

    @Test
    public void failedSplashGoesToTheGame() {
        AdView.failRequests = true;
        BQTAdManagerHolder.loadSplashAd();
        pass(500);
        assertSplash(activity, View.GONE);
    }

    @Test
    public void bannerTakesWhole228StepsOfTheScreenAt20To3() {
        assertBanner(228, 34);
        BQTAdManagerHolder.closeBanner();
        // Widens the screen for the rest of this test only, since Robolectric resets qualifiers
        // between tests.
        RuntimeEnvironment.setQualifiers("+w1080dp");
        assertBanner(912, 136);
    }

    @Test
    public void bannerWithNoAdShowsNothing() {
        AdView.failRequests = true;
        BQTAdManagerHolder.loadBanner("");
        pass(1000);
        // The failed request skips painting, so adView is kept but has no background.
        assertNull(BQTAdManagerHolder.adView.getBackground());
    }

    @Test
    public void closeBannerDestroysItAndHidesTheContainer() {
        assertBanner(228, 34);
        BQTAdManagerHolder.closeBanner();
        // A destroyed AdView drops its background, so a null background shows that closeBanner
        // destroyed it.
        assertNull(BQTAdManagerHolder.adView.getBackground());
        assertEquals(0, activity.mExpressContainer.getChildCount());
        assertEquals(View.GONE, activity.mExpressContainer.getVisibility());
    }

    @Test
    public void rewardVideoWatchedThroughRewardsThenClosesLoading() {
        BQTAdManagerHolder.loadAd("", "");
        // The 3 s covers the 200 ms load plus the 1.2 s play-through after show. Both calls have
        // arrived by then, and in that order.
        pass(3000);
        assertEquals(Arrays.asList("sendReward()", "closeLoading()"), told());
    }

    @Test
    public void failedRewardVideoClosesLoading() {
        AdView.failRequests = true;
        BQTAdManagerHolder.loadAd("", "");
        pass(1000);
        // Requests work again after the first second. The further 3 s shows that the failure still
        // led to no reward, only closeLoading.
        AdView.failRequests = false;
        pass(3000);
        assertEquals(Arrays.asList("closeLoading()"), told());
    }
}
