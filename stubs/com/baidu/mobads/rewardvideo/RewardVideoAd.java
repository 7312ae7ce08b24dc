// Stand-in for the Baidu SDK's reward video: loads a moment after load and, once shown, plays through in 1 s.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.AdView;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void load() {
        handler.postDelayed(() -> {
            if (AdView.failRequests) {
                listener.onAdFailed("no ad");
                return;
            }
            ready = true;
            listener.onVideoDownloadSuccess();
        }, 200);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always reports a full play (1f) after 1.2 s, whereas the Baidu SDK plays a real video that
     * the user may close early.
     */
    public void show() {
        handler.postDelayed(() -> listener.onAdShow(), 200);
        handler.postDelayed(() -> {
            ready = false;
            listener.playCompletion();
            listener.onAdClose(1f);
        }, 1200);
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
