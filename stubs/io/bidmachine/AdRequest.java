// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

/** A bid request: the auction always ends in no fill. */
public abstract class AdRequest<SelfType extends AdRequest<SelfType>> {
    public interface AdRequestListener<AdRequestType extends AdRequest<AdRequestType>> {
        void onRequestSuccess(AdRequestType request, AuctionResult result);
        void onRequestFailed(AdRequestType request, BMError error);
        void onRequestExpired(AdRequestType request);
    }

    private AdRequestListener<SelfType> listener;

    protected AdRequest(AdRequestListener<SelfType> listener) { this.listener = listener; }

    @SuppressWarnings("unchecked")
    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRequestFailed((SelfType) this, BMError.NoContent);
        });
    }

    public void removeListener(AdRequestListener<SelfType> listener) {
        if (this.listener == listener) this.listener = null;
    }

    /** Builder shared by the request types. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, R>, R extends AdRequest<R>> {
        protected AdRequestListener<R> listener;

        /**
         * Both setters drop their argument in this stub, so a built request carries no targeting
         * or price floors, unlike BidMachine, whose builder keeps them for the auction.
         */
        public B setTargetingParams(TargetingParams params) { return (B) this; }
        public B setPriceFloorParams(PriceFloorParams params) { return (B) this; }
        public B setListener(AdRequestListener<R> listener) { this.listener = listener; return (B) this; }
        public abstract R build();
    }
}
