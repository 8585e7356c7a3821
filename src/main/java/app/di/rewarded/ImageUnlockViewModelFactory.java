/*
 * Builds a new ImageUnlockRewardedViewModel on every get() from six stored providers, including
 * the dialog's Args, each queried at call time. The class holds no state beyond the providers, so
 * sharing of dependencies is decided by how each provider is bound.
 */
package app.di.rewarded;

import app.core.RequestProvider;
import app.domain.device.AnalyticsTracker;
import app.handler.di.PopupActionQueue;
import app.ui.base.ScreenRouter;
import com.garvolor.colorbynumber.ui.dialogs.rewarded.ImageUnlockWithRewardedVideoDialog;
import javax.inject.Provider;

public final class ImageUnlockViewModelFactory implements Provider<ImageUnlockRewardedViewModel> {

    public final Provider<ScreenRouter> resourceProvider;
    public final Provider<ImageUnlockWithRewardedVideoDialog.Args> argsProvider;
    public final Provider<PopupActionQueue> billingProvider;
    public final Provider<AnalyticsTracker> rewardedAdsProvider;
    public final Provider<RequestProvider> analyticsProvider;
    /**
     * This field is fully qualified because app.domain.device.AnalyticsTracker is already imported
     * under the same simple name; it holds the other tracker type.
     */
    public final Provider<app.info.model.AnalyticsTracker> purchaseProvider;

    public ImageUnlockViewModelFactory(Provider<ScreenRouter> resourceProvider,
                                       Provider<ImageUnlockWithRewardedVideoDialog.Args> argsProvider,
                                       Provider<PopupActionQueue> billingProvider,
                                       Provider<AnalyticsTracker> rewardedAdsProvider,
                                       Provider<RequestProvider> analyticsProvider,
                                       Provider<app.info.model.AnalyticsTracker> purchaseProvider) {
        this.resourceProvider = resourceProvider;
        this.argsProvider = argsProvider;
        this.billingProvider = billingProvider;
        this.rewardedAdsProvider = rewardedAdsProvider;
        this.analyticsProvider = analyticsProvider;
        this.purchaseProvider = purchaseProvider;
    }

    @Override
    public ImageUnlockRewardedViewModel get() {
        // Values go positionally in constructor order, one get() per provider per call, so the two
        // different tracker types are passed in separate slots. Any provider that throws stops
        // construction.
        return new ImageUnlockRewardedViewModel(
                resourceProvider.get(),
                argsProvider.get(),
                billingProvider.get(),
                rewardedAdsProvider.get(),
                analyticsProvider.get(),
                purchaseProvider.get()
        );
    }
}
