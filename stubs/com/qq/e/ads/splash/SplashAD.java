// Stand-in for the GDT SDK's splash: puts a plain splash view into the container, dismissed after 3 s.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Nothing is fetched and onADTick is never called. A plain view shows after 200 ms for 3 s,
     * whereas the GDT SDK fetches an ad and counts it down.
     */
    public void fetchAndShowIn(final ViewGroup container) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (GlobalSetting.failRequests) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            final View ad = new View(context);
            ad.setBackgroundColor(Color.GREEN);
            container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
            listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
            listener.onADPresent();
            listener.onADExposure();
            handler.postDelayed(() -> {
                container.removeView(ad);
                listener.onADDismissed();
            }, 3000);
        }, 200);
    }

    public Map<String, String> getExt() {
        return null;
    }

    public String getECPMLevel() {
        return null;
    }
}
