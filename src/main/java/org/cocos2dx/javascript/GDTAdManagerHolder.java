/*
 * Wraps the com.qq.e SDK so the game's AppActivity can show a banner, a splash ad and a rewarded
 * video. selfInit initialises the SDK with the activity and has to run before any load method. A
 * banner is requested at the screen's width and goes into mExpressContainer when it arrives. The
 * splash ad is fetched and shown in mSplashContainer, and it ends with goToMainActivity on
 * dismissal or when no ad is found. Static fields hold the current ad objects so that callbacks
 * and closeBanner can reach them.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTAdManagerHolder {
    public static String TAG = "cocos";
    /**
     * Created once when the class loads. getInstance returns it, but all the methods used here are
     * static.
     */
    private static GDTAdManagerHolder instance = new GDTAdManagerHolder();
    /**
     * Set only by selfInit. Every other method dereferences it.
     */
    public static AppActivity activity;


    /***** BANNER ******/
    private static String banner_codeid = "YOUR_BANNER_CODE_ID";
    public static NativeExpressAD nativeExpressAD;
    /**
     * The banner view on screen. onADLoaded sets it, and it is destroyed on the next load or by
     * closeBanner.
     */
    public static NativeExpressADView nativeExpressADView;

    /****** SPLASH ******/
    public static SplashAD splashAD;
    private static String splash_codeid = "YOUR_SPLASH_CODE_ID";
    private static final int AD_TIME_OUT = 3000;

    private boolean loadAdOnly = false;

    public static RewardVideoAD rewardVideoAD;

    private static String reward_codeid = "YOUR_REWARD_CODE_ID";

    public static void selfInit(AppActivity appActivity) {
        activity = appActivity;
        // Ads are built with this activity in later calls, so this SDK setup comes before any of
        // them.
        GDTADManager.getInstance().initWith(activity, "YOUR_GDT_APP_ID");

        GlobalSetting.setEnableMediationTool(true);
    }

    //获取单例
    public static GDTAdManagerHolder getInstance() {
        return instance;
    }

    public static void loadBanner(String codeId) {
        Log.e(TAG,"打开banner");
        // Read on the calling thread before the request. The ad is asked for at this full width
        // and 240 in height.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the visibility change is posted to the UI thread. The ad is created and
                // loaded on the calling thread.
                activity.mExpressContainer.setVisibility(View.VISIBLE);
            }
        });

        nativeExpressAD = new NativeExpressAD(activity, new ADSize(width, 240), banner_codeid,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        // Only logs, so the container keeps whatever it was showing before.
                        Log.e(TAG,
                                String.format("onNoAD, error code: %d, error msg: %s",
                                        error.getErrorCode(), error.getErrorMsg()));
                    }
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        Log.e(TAG, "onADLoaded: " + adList.size());
                        // The banner from an earlier load is destroyed and taken out of the
                        // container before the new one takes its place in nativeExpressADView.
                        if (nativeExpressADView != null) {
                            nativeExpressADView.destroy();
                            activity.mExpressContainer.removeView(nativeExpressADView);

                        }
                        // Takes the first ad. loadAD(1) asks for a single one.
                        nativeExpressADView = adList.get(0);
                        activity.mExpressContainer.addView(nativeExpressADView);
                        // Rendering starts after the view is in the container. The render success
                        // and failure callbacks only log.
                        nativeExpressADView.render();

                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        // Logs the click target from the view's ext map.
                        Log.e(TAG, "onADClicked" + nativeExpressADView.ext.get("clickUrl"));
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "onADCloseOverlay");
                    }
                });

        // Requests one ad. The result comes back through onNoAD or onADLoaded.
        nativeExpressAD.loadAD(1);
    }

    //隐藏banner广告
    public static void closeBanner() {
        Log.e(TAG,"隐藏banner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();

                }
                // Removes every child of the container. GONE also stops the container from taking
                // layout space.
                activity.mExpressContainer.removeAllViews();
                activity.mExpressContainer.setVisibility(View.GONE);

            }
        });
    }

    //加载开屏广告
    public static void loadSplashAd() {
        Log.e(TAG,"loadSplashAd");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener reads the splashAD field, so it acts on the ad created by the
                // latest call.
                splashAD = new SplashAD(activity, splash_codeid, new SplashADListener() {
                    @Override
                    public void onADPresent() {
                        Log.e("AD_DEMO", "SplashADPresent");
                    }

                    @Override
                    public void onADClicked() {
                        // getExt may return null, and in that case an empty string is logged
                        // instead of the click URL.
                        Log.e(TAG, "SplashADClicked clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {
                        // Countdown ticks are only logged. Only dismissal or no ad ends the
                        // splash.
                        Log.e(TAG, "SplashADTick " + millisUntilFinished + "ms");
                    }

                    @Override
                    public void onADExposure() {
                        Log.e(TAG, "SplashADExposure");
                    }

                    @Override
                    public void onADLoaded(long expireTimestamp) {
                        Log.e(TAG, "SplashADFetch expireTimestamp: "
                                + expireTimestamp + ", eCPMLevel = " + splashAD.getECPMLevel());
                    }

                    @Override
                    public void onADDismissed() {
                        // Dismissal and no ad both call goToMainActivity, so the app moves on
                        // whether or not an ad was shown.
                        activity.goToMainActivity();

                        Log.e(TAG, "SplashADDismissed");

                    }

                    @Override
                    public void onNoAD(AdError error) {
                        String msg = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                                error.getErrorCode(), error.getErrorMsg());
                        Log.e(TAG, msg);
                        activity.goToMainActivity();


                    }
                });
                // Both containers are visible before the fetch, so the ad appears in a place the
                // user can see.
                activity.mSplashContainer.setVisibility(View.VISIBLE);
                activity.mSplashContainer1.setVisibility(View.VISIBLE);
                // Loads the ad and shows it in mSplashContainer in one call. The outcome arrives
                // through the listener above.
                splashAD.fetchAndShowIn(activity.mSplashContainer);
            }
    });

    }

    //加载视频广告

    public static void loadAd(String codeId, String supportDeepLink) {
        // Shows the ad as soon as it loads. The reward is sent on onReward, once the video has been
        // watched to its reward, and closeLoading runs when the ad is closed. An error only closes
        // the loading state.
        rewardVideoAD = new RewardVideoAD(activity,reward_codeid, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // Shows as soon as loading completes, without waiting for onVideoCached.
                rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward() {
                // The only place the reward is sent. Closing the ad before this callback gives
                // nothing.
                activity.sendReward();
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                activity.closeLoading();
            }

            @Override
            public void onError(AdError error) {
                // Ends the loading state the same way a close does, with no reward.
                activity.closeLoading();
            }
        }, true);

        // Starts the request. Showing, the reward and cleanup all come through the listener.
        rewardVideoAD.loadAD();
    }

}
