// Stand-in for Verizon Ads Standard Edition (com.verizon.ads): only the members the app calls; never reaches the network.
package com.verizon.ads.inlineplacement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.verizon.ads.Bid;
import com.verizon.ads.BidRequestListener;
import com.verizon.ads.ErrorInfo;
import com.verizon.ads.RequestMetadata;
import java.util.List;

/** Loading gives a plain banner view; bid requests end without a bid. */
public class InlineAdFactory {
    public interface InlineAdFactoryListener {
        void onLoaded(InlineAdFactory factory, InlineAdView view);
        void onError(InlineAdFactory factory, ErrorInfo error);
    }

    private final Context context;
    private InlineAdFactoryListener listener;

    public InlineAdFactory(Context context, String placementId, List<AdSize> adSizes, InlineAdFactoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListener(InlineAdFactoryListener listener) { this.listener = listener; }

    /**
     * The ad listener is ignored and onError never fires here: every load posts onLoaded with a
     * new grey view, unlike the real factory.
     */
    public void load(InlineAdView.InlineAdListener adListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLoaded(this, new InlineAdView(context));
        });
    }

    public void load(Bid bid, InlineAdView.InlineAdListener adListener) { load(adListener); }

    /**
     * Every bid request posts a null bid with a "No fill" error, unlike the real factory, which
     * can return a bid.
     */
    public static void requestBid(Context context, String placementId, List<AdSize> adSizes,
                                  RequestMetadata metadata, BidRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(null, new ErrorInfo("VerizonAds", "No fill", -1)));
    }
}
