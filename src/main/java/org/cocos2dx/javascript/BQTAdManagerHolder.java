/*
 * Wraps the com.baidu.mobads SDK so the game's AppActivity can show a banner, a splash ad and a
 * rewarded video. selfInit has to run first, because every other method reads the stored activity
 * for its containers and its callbacks. Banner and splash work is posted to the UI thread, and the
 * current ad objects sit in static fields so that a later call can destroy or replace them. Splash
 * outcomes that end the ad hand control to goToMainActivity, while reward outcomes call sendReward
 * or closeLoading on the activity.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.baidu.mobads.rewardvideo.RewardVideoAd;

import org.json.JSONObject;

public class BQTAdManagerHolder {
    public static String TAG = "cocos";
    /**
     * Created once when the class loads. The class has no instance fields and every method is
     * static, so this object carries no state.
     */
    private static BQTAdManagerHolder instance = new BQTAdManagerHolder();
    /**
     * Set only by selfInit. Until then it is null, and every other method dereferences it.
     */
    public static AppActivity activity;


    /***** BANNER ******/
    private static String banner_codeid = "YOUR_BANNER_CODE_ID";
    /**
     * The current banner. bindBannerView replaces it, and both loadBanner and closeBanner destroy
     * it.
     */
    public static AdView adView;

    /****** SPLASH ******/
    public static SplashAd splashAd;
    private static String splash_codeid = "YOUR_SPLASH_CODE_ID";
    private static final int AD_TIME_OUT = 3000;

    /**
     * Replaced on each loadAd call. The listener reads this field, so its calls act on the most
     * recent ad.
     */
    public static RewardVideoAd mRewardVideoAd;
    private static String reward_codeid = "YOUR_REWARD_CODE_ID";

    /**
     * Stores the activity and does nothing else. No SDK setup happens here.
     */
    public static void selfInit(AppActivity appActivity) {
        activity = appActivity;
    }

    //获取单例
    public static BQTAdManagerHolder getInstance() {
        return instance;
    }


    public static void loadBanner(final String codeId) {
        Log.e(TAG,"打开banner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner from an earlier load is destroyed and taken out of the container.
                if (adView != null) {
                    adView.destroy();
                    activity.mExpressContainer.removeView(adView);
                }
            // Builds the new AdView for banner_codeid inside bindBannerView, which posts its own
            // runnable to the UI thread.
            bindBannerView(activity.mExpressContainer,banner_codeid,2 ,1);
                activity.mExpressContainer.setVisibility(View.VISIBLE);
                //添加广告view到布局
                double width = activity.getWindowManager().getDefaultDisplay().getWidth();
                // The number of whole 228 px steps that fit the screen's width: 320 px gives 1, and
                // 1080 gives 4.
                int multiple = (int) (width/228);
                int WIDTH = 228*multiple;
                // Keeps a 20:3 ratio. Multiple 1 gives 228 x 34, and multiple 4 gives 912 x 136.
                int HEIGHT = WIDTH*3/20;
                // Adds the banner at the computed pixel size, so the layout does not size it from
                // its content.
                activity.mExpressContainer.addView(adView,new RelativeLayout.LayoutParams(WIDTH, HEIGHT));

            }
        });

    }

    //隐藏banner广告
    public static void closeBanner() {
        Log.e(TAG,"隐藏banner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.destroy();
                }
                // Removes every child of the container, not only the banner. GONE also stops the
                // container from taking layout space.
                activity.mExpressContainer.removeAllViews();
                activity.mExpressContainer.setVisibility(View.GONE);

            }
        });
    }
    /**
     * Builds an AdView for codeId on the UI thread and stores it in adView. It does not add the
     * view to any layout, and its listener only logs.
     */
    public static void bindBannerView(final RelativeLayout Container, final String codeId, final int animationType, final int wrapContent) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"打开banner2");
                // Overwrites the reference without destroying the old view, so the caller has to
                // do that first, as loadBanner does.
                adView = new AdView(activity, codeId);
                // 设置广告曝光回调接口
                adView.setListener(new AdViewListener() {
                    @Override
                    public void onAdSwitch() {
                        Log.e(TAG,"onAdSwitch");
                    }

                    @Override
                    public void onAdShow(JSONObject info) {
                        Log.e(TAG,"onAdShow " + info.toString());
                    }

                    @Override
                    public void onAdReady(AdView view) {
                        Log.e(TAG,"onAdReady " + view);
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        Log.e(TAG,"onAdFailed " + reason);
                    }

                    @Override
                    public void onAdClick(JSONObject info) {
                    }

                    @Override
                    public void onAdClose(JSONObject info) {
                        Log.e(TAG,"onAdClose" );

                    }
                });
            }
        });

    }
    //加载开屏广告
    public static void loadSplashAd() {

        Log.e(TAG,"loadSplashAd111");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // Three outcomes send the player on through goToMainActivity: the landing page closing,
        // the ad being dismissed, and a failed load. Load, present and click only log.
        SplashLpCloseListener listener = new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                Log.e(TAG, "onAdClosed");
                activity.goToMainActivity();
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG, "onAdDismissed");
                activity.goToMainActivity();
            }

            @Override
            public void onADLoaded() {
                Log.e(TAG, "onADLoaded");
            }

            @Override
            public void onAdFailed(String reason) {
                Log.e(TAG, "onAdFailed:" + reason);
                activity.goToMainActivity();
            }

            @Override
            public void onAdPresent() {
                Log.e(TAG, "onAdPresent");
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "onAdClick");
            }
        };

        // The ad is given mSplashContainer to draw into, along with the listener above.
        splashAd = new SplashAd(activity, activity.mSplashContainer, listener, splash_codeid, true,
                null,
                150 * 28, true);
        // Both splash containers are made visible in the same UI-thread step that creates the ad.
        activity.mSplashContainer.setVisibility(View.VISIBLE);
        activity.mSplashContainer1.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Unlike the banner and splash methods, this runs on the calling thread.
     */
    public static void loadAd(final String codeId, String supportDeepLink) {

        // Shows the video as soon as it has downloaded. The reward is sent on playCompletion, and
        // closeLoading runs when the ad is closed or fails.
        mRewardVideoAd = new RewardVideoAd(activity, reward_codeid, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {
                Log.e(TAG, "onVideoDownloadSuccess,isReady=" + mRewardVideoAd.isReady());
                // Shows the ad as soon as its video has downloaded, with no separate show call
                // from outside.
                mRewardVideoAd.show();
            }

            @Override
            public void playCompletion() {
                Log.e(TAG, "playCompletion");
                // The reward depends on playCompletion alone. A video closed early reaches
                // onAdClose without it.
                activity.sendReward();
            }

            @Override
            public void onVideoDownloadFailed() {
                // Only logs.
                Log.e(TAG, "onVideoDownloadFailed");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow");
            }

            @Override
            public void onAdClose(float playScale) {
                Log.e(TAG, "onAdClose" + playScale);
                // Called on every close, whether or not the reward was sent.
                activity.closeLoading();
            }

            @Override
            public void onAdFailed(String reason) {
                Log.e(TAG, "onAdFailed:" + reason);
                activity.closeLoading();
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "onAdClick");
            }

        }, true);

        // 加载广告数据
        mRewardVideoAd.load();

    }
}
