// Stand-in for a GDT banner: a plain solid view of its ADSize, shown once rendered.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends View {
    public Map<String, Object> ext = new HashMap<>();
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
    }

    /**
     * Only paints the view blue after 200 ms and never calls onRenderFail, whereas the GDT SDK
     * renders the ad's real content.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (destroyed) {
                return;
            }
            setBackgroundColor(Color.BLUE);
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        }, 200);
    }

    public void destroy() {
        destroyed = true;
        setBackground(null);
    }
}
