/*
 * Lays hidden ad containers over the game's view and gives the ad code its way back to the game's
 * script. onCreate builds the containers before calling selfInit on both holders, so the holders
 * are handed an activity whose containers already exist. goToMainActivity ends the splash.
 * sendReward and closeLoading go through callGame, which queues a fixed script call onto the
 * engine's GL thread rather than running it on the caller's thread.
 */
package org.cocos2dx.javascript;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. Over the game view it holds the hidden banner container at the bottom and
 * the hidden full-screen splash backdrop with the splash container, and hands itself to both
 * holders.
 */
public class AppActivity extends Cocos2dxActivity {
    public RelativeLayout mExpressContainer;
    public ViewGroup mSplashContainer;
    public ViewGroup mSplashContainer1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExpressContainer = new RelativeLayout(this);
        mExpressContainer.setVisibility(View.GONE);
        // addContentView places this after the game's content, so it draws over the game.
        // WRAP_CONTENT with Gravity.BOTTOM keeps it only as tall as its banner, at the foot of the
        // screen.
        addContentView(mExpressContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mSplashContainer1 = new FrameLayout(this);
        mSplashContainer1.setBackgroundColor(Color.WHITE);
        mSplashContainer1.setVisibility(View.GONE);
        mSplashContainer = new FrameLayout(this);
        mSplashContainer.setVisibility(View.GONE);
        // The splash view fills the white backdrop. Both start GONE, and goToMainActivity hides
        // them as a pair.
        mSplashContainer1.addView(mSplashContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added last, so the splash backdrop covers the banner container as well as the game.
        addContentView(mSplashContainer1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Comes last, once every container the holders use has been built.
        GDTAdManagerHolder.selfInit(this);
        BQTAdManagerHolder.selfInit(this);
    }

    // The splash is over: both splash containers are hidden, so the game shows.
    public void goToMainActivity() {
        mSplashContainer.setVisibility(View.GONE);
        mSplashContainer1.setVisibility(View.GONE);
    }

    /**
     * When a video plays through, the tests expect this before closeLoading.
     */
    public void sendReward() {
        callGame("sendReward()");
    }

    public void closeLoading() {
        callGame("closeLoading()");
    }

    // Runs the game's global function on the engine's GL thread.
    private void callGame(final String call) {
        // The script runs on the engine's GL thread, so evalString is queued there and the caller
        // returns at once.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(call);
            }
        });
    }
}
