// Stand-in for the Baidu SDK's splash: puts a plain splash view into the container, dismissed after 3 s.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    /**
     * adPlaceId and timeout are ignored. A plain view shows after 200 ms for 3 s, whereas the
     * Baidu SDK fetches a real ad.
     */
    public SplashAd(Context context, final ViewGroup container, final SplashLpCloseListener listener, String adPlaceId,
                    boolean canClick, Object requestParameters, int timeout, boolean displayDownloadInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final View ad = new View(context);
        handler.postDelayed(() -> {
            if (AdView.failRequests) {
                listener.onAdFailed("no ad");
                return;
            }
            ad.setBackgroundColor(Color.MAGENTA);
            container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
            listener.onADLoaded();
            listener.onAdPresent();
            handler.postDelayed(() -> {
                container.removeView(ad);
                listener.onAdDismissed();
            }, 3000);
        }, 200);
    }
}
