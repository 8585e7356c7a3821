/*
 * Starts loading a native ad once its presenter is available. It registers the presenter with the
 * lifecycle, then builds the flow that loads the ad and routes the result to the listener. The
 * subscription is stored in the presenter's disposables, so the lifecycle's destroy callback
 * cancels a load still in progress.
 */
package app.nativead;

import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdRequest;
import com.smaato.sdk.sys.Lifecycle;
import com.smaato.sdk.util.Consumer;

public final class NativeAdLoadingConsumer implements Consumer {
    public final Lifecycle lifecycle;
    public final NativeAd.Listener listener;
    public final NativeAdRequest request;

    public NativeAdLoadingConsumer(Lifecycle lifecycle, NativeAdRequest nativeAdRequest, NativeAd.Listener listener) {
        this.lifecycle = lifecycle;
        this.request = nativeAdRequest;
        this.listener = listener;
    }

    @Override
    public final void accept(Object object) {
        Lifecycle lifecycle = this.lifecycle;
        NativeAdRequest nativeAdRequest = this.request;
        NativeAd.Listener listener = this.listener;
        NativeAdLifecycleObserver presenter = ((NativeAdPresenterProvider)object).presenter();
        // Registering before subscribing lets onDestroy reach the subscription that is added to
        // the presenter's disposables below.
        lifecycle.addObserver(presenter);
        // singleOrEmpty takes at most one network state that passes NetworkStatePredicate. Errors
        // are logged and passed on to NativeAdErrorConsumer, while a success goes first to
        // AdNetworkAdapter and then to NativeAdStateSubscriber.
        NativeAdAssetsLoader nativeAdAssetsLoader = presenter.loader;
        // Waits for the network, loads the ad on the io scheduler and delivers the result on the main one.
        nativeAdAssetsLoader.sdk.netWatcher().networkState().observeOn(nativeAdAssetsLoader.schedulers.io()).filter(NetworkStatePredicate.INSTANCE).singleOrEmpty().map(new DummyBannerContract(nativeAdAssetsLoader)).map(new InneractiveAdProvider(nativeAdRequest)).map(new CalendarItem(nativeAdAssetsLoader, nativeAdRequest)).doOnError(error -> nativeAdAssetsLoader.logError(error)).switchIfError(Flow::error).subscribeOn(nativeAdAssetsLoader.schedulers.io()).observeOn(presenter.schedulers.main()).doOnNext(new AdNetworkAdapter(presenter)).subscribe(new NativeAdStateSubscriber(presenter, listener), new NativeAdErrorConsumer(presenter, listener, nativeAdRequest)).addTo(presenter.disposables);
    }
}
