/*
 * Once a NativeAd is delivered, subscribes to its state stream on the main scheduler with a
 * CompletedPath handler. The subscription goes into the presenter's disposables, so it ends when
 * the lifecycle is destroyed.
 */
package app.nativead;

import com.smaato.sdk.flow.Action1;
import com.smaato.sdk.nativead.NativeAd;

import java.util.Objects;

public final class NativeAdStateSubscriber implements Action1 {
    public final NativeAd.Listener listener;
    public final NativeAdLifecycleObserver presenter;

    public NativeAdStateSubscriber(NativeAdLifecycleObserver nativeAdLifecycleObserver, NativeAd.Listener listener) {
        this.presenter = nativeAdLifecycleObserver;
        this.listener = listener;
    }

    @Override
    public final void invoke(Object object) {
        NativeAdLifecycleObserver nativeAdLifecycleObserver = this.presenter;
        NativeAd.Listener listener = this.listener;
        NativeAd nativeAd = (NativeAd)object;
        // A null presenter fails here with NullPointerException, before any subscription is made.
        Objects.requireNonNull(nativeAdLifecycleObserver);
        nativeAd.states().state().observeOn(nativeAdLifecycleObserver.schedulers.main()).subscribe(new CompletedPath(nativeAdLifecycleObserver, listener, nativeAd)).addTo(nativeAdLifecycleObserver.disposables);
    }
}
