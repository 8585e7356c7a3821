/*
 * Holds the collaborators a loaded native ad needs and ties their subscriptions to a Lifecycle.
 * These are the assets loader, schedulers, expiration checker, beacon tracker, link resolver,
 * intent launcher and renderer provider. NativeAdLoadingConsumer registers this object as an
 * observer and adds the load subscription to its disposables, and NativeAdStateSubscriber adds the
 * state subscription. On destroy it unregisters and disposes them. errorMap translates
 * SomaException types into NativeAdError values.
 */
package app.nativead;

import com.smaato.sdk.ad.BeaconTracker;
import com.smaato.sdk.ad.ExpirationChecker;
import com.smaato.sdk.ad.LinkResolver;
import com.smaato.sdk.ad.SomaException;
import com.smaato.sdk.inject.Provider;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.res.IntentLauncher;
import com.smaato.sdk.sys.Lifecycle;
import com.smaato.sdk.util.Disposables;
import com.smaato.sdk.util.Schedulers;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdLifecycleObserver implements Lifecycle.Observer {
    /**
     * Four SomaException types are mapped, and any other type has no entry, so a lookup returns
     * null; BAD_RESPONSE is reported as INTERNAL_ERROR.
     */
    public static final Map<SomaException.Type, NativeAdError> errorMap;
    public final NativeAdAssetsLoader loader;
    public final Provider<? extends NativeAdViewRenderer> moduleProvider;
    /**
     * Collects subscriptions added by NativeAdLoadingConsumer and NativeAdStateSubscriber; it is
     * initialised at its declaration, so it exists before any of them add to it.
     */
    public final Disposables disposables = new Disposables();
    public final LinkResolver linkResolver;
    public final NativeAdStateHolder stateHolder;
    public final IntentLauncher intentLauncher;
    public final ExpirationChecker expirationChecker;
    public final Schedulers schedulers;
    public final BeaconTracker beaconTracker;

    static {
        errorMap = new HashMap<>();
        errorMap.put(SomaException.Type.NO_CONTENT, NativeAdError.NO_AD_AVAILABLE);
        errorMap.put(SomaException.Type.BAD_REQUEST, NativeAdError.INVALID_REQUEST);
        errorMap.put(SomaException.Type.BAD_RESPONSE, NativeAdError.INTERNAL_ERROR);
        errorMap.put(SomaException.Type.NETWORK_ERROR, NativeAdError.NETWORK_ERROR);
    }

    public NativeAdLifecycleObserver(NativeAdAssetsLoader nativeAdAssetsLoader, Schedulers schedulers, ExpirationChecker expirationChecker, BeaconTracker beaconTracker, LinkResolver linkResolver, IntentLauncher intentLauncher, Provider<? extends NativeAdViewRenderer> provider, NativeAdStateHolder nativeAdStateHolder) {
        this.loader = nativeAdAssetsLoader;
        this.schedulers = schedulers;
        this.expirationChecker = expirationChecker;
        this.beaconTracker = beaconTracker;
        this.linkResolver = linkResolver;
        this.intentLauncher = intentLauncher;
        this.moduleProvider = provider;
        this.stateHolder = nativeAdStateHolder;
    }

    @Override
    public final void onDestroy(Lifecycle lifecycle) {
        // Removing itself first means this instance gets no further lifecycle callbacks; disposing
        // then cancels the loading and state subscriptions.
        lifecycle.removeObserver(this);
        this.disposables.dispose();
    }
}
