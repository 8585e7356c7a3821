// Stand-in for the myTarget SDK (com.my.target): only the members the app calls; never reaches the network.
package com.my.target.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: loading shows a plain coloured box and reports it loaded. */
public class MyTargetView extends FrameLayout {
    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);
        void onNoAd(String reason, MyTargetView view);
        void onShow(MyTargetView view);
        void onClick(MyTargetView view);
    }

    public static final class AdSize {
        public static final AdSize ADSIZE_320x50 = new AdSize(320, 50);
        public static final AdSize ADSIZE_728x90 = new AdSize(728, 90);

        private final int width;
        private final int height;

        private AdSize(int width, int height) { this.width = width; this.height = height; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }

    private MyTargetViewListener listener;

    public MyTargetView(Context context) { super(context); }

    public void setAdSize(AdSize size) {}
    public void setSlotId(int slotId) {}
    public void setRefreshAd(boolean refresh) {}
    public void withTestDevices(String... ids) {}
    public void setListener(MyTargetViewListener listener) { this.listener = listener; }

    /**
     * The slot id set above is ignored, so every load posts onLoad with a grey box, unlike the
     * real view, which may report onNoAd.
     */
    public void load() {
        setBackgroundColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onLoad(this); });
    }

    public void destroy() {}
}
