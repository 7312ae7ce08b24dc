// Stand-in for the GDT SDK's reward video: loads a moment after loadAD and, once shown, plays through in 1 s.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.postDelayed(() -> {
            if (GlobalSetting.failRequests) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        }, 200);
    }

    /**
     * Always completes, rewards and closes after 1.2 s, whereas the GDT SDK plays a real video
     * that may be closed early.
     */
    public void showAD() {
        handler.postDelayed(() -> {
            listener.onADShow();
            listener.onADExpose();
        }, 200);
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        }, 1200);
    }
}
