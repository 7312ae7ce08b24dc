// Stand-in for a Baidu banner: a view that turns solid when its ad is served, a moment after it is built.
// failRequests, set by tests only, makes every request of this SDK's stand-ins fail.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public class AdView extends RelativeLayout {
    public static boolean failRequests;
    private AdViewListener listener;
    private boolean destroyed;

    /**
     * adPlaceId is ignored and nothing is requested. The ad comes after a fixed 200 ms, whereas
     * the Baidu SDK fetches it over the network.
     */
    public AdView(Context context, String adPlaceId) {
        super(context);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (destroyed) {
                return;
            }
            if (failRequests) {
                listener.onAdFailed("no ad");
                return;
            }
            setBackgroundColor(Color.RED);
            listener.onAdReady(this);
            listener.onAdShow(new JSONObject());
        }, 200);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
        setBackground(null);
    }
}
