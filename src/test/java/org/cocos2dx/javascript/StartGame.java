/*
 * Runs as a single Robolectric test that walks the whole ad flow for each network and prints a
 * snapshot after each step instead of asserting anything. jobs drives the splash, banner, banner
 * close and reward video, each followed by show. show advances simulated time, prints the
 * containers and the script calls, then clears the log, so each snapshot lists only that step's
 * calls. Finally the screen is widened to 1080 dp and a new activity is built to print the Baidu
 * banner at that width.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.GDTAdManagerHolderTest.pass;
import static org.cocos2dx.javascript.GDTAdManagerHolderTest.told;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: launches AppActivity under Robolectric, calls each holder's jobs as the
 * game's script would, and prints what the screen holds and what the game was told.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    private AppActivity activity;

    @Test
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        show("AppActivity started (" + activity.getPackageName() + ")", 0);
        jobs("GDT", GDTAdManagerHolder::loadSplashAd, () -> GDTAdManagerHolder.loadBanner(""),
                GDTAdManagerHolder::closeBanner, () -> GDTAdManagerHolder.loadAd("", ""));
        jobs("Baidu", BQTAdManagerHolder::loadSplashAd, () -> BQTAdManagerHolder.loadBanner(""),
                BQTAdManagerHolder::closeBanner, () -> BQTAdManagerHolder.loadAd("", ""));
        RuntimeEnvironment.setQualifiers("+w1080dp");
        // Built after the qualifier change, so this activity is created under the 1080 dp
        // configuration; show reads this new activity from here on.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        BQTAdManagerHolder.loadBanner("");
        show("Baidu loadBanner", 1000);
    }

    /**
     * The waits follow the SDK timings. 500 ms lets the splash appear and 4 s more lets it be
     * dismissed. 1 s lets the banner load and render, and 3 s lets the reward video finish.
     */
    private void jobs(String network, Runnable splash, Runnable banner, Runnable closeBanner, Runnable reward) {
        splash.run();
        show(network + " loadSplashAd", 500);
        show(network + " splash, 4 s later", 4000);
        banner.run();
        show(network + " loadBanner", 1000);
        closeBanner.run();
        // Closing takes effect at once, so no time is passed.
        show(network + " closeBanner", 0);
        reward.run();
        show(network + " loadAd", 3000);
    }

    private void show(String step, int millis) {
        pass(millis);
        System.out.println(step + ", screen " + activity.getWindowManager().getDefaultDisplay().getWidth() + " px wide:"
                + "\n  splash backdrop " + visibility(activity.mSplashContainer1)
                + ", splash " + describe(activity.mSplashContainer)
                + "\n  banner " + describe(activity.mExpressContainer)
                + "\n  the game was told: " + told());
        // Cleared so the next snapshot's list holds only the calls made since this one.
        ShadowLog.clear();
    }

    /**
     * Lists each child's class, laid-out size and whether it has a background ("solid") or not
     * ("blank"). An empty, hidden container prints as "GONE [ ]".
     */
    private static String describe(ViewGroup container) {
        StringBuilder children = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            children.append(' ').append(child.getClass().getSimpleName()).append(' ')
                    .append(child.getWidth()).append('x').append(child.getHeight())
                    .append(child.getBackground() == null ? " blank" : " solid");
        }
        return visibility(container) + " [" + children + " ]";
    }

    private static String visibility(View view) {
        // Anything not VISIBLE, INVISIBLE included, prints as GONE.
        return view.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE";
    }
}
