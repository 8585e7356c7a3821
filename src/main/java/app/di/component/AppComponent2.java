/*
 * Assembles the banner, interstitial and rewarded ad object graph and exposes the four
 * AdsContainer entry points. The constructor wires one Provider per type in dependency order.
 * Outside objects enter through Get* adapters that ask CoreDependencies or ComponentProvider on
 * each get() and reject null; local types come from _Factory classes built over those providers.
 * The nine repositories, the three per-format ad objects and the AdsManager are wrapped in
 * DoubleCheck and built once per component, while every other provider builds anew on each get().
 * Two dependency cycles per format are closed with DelegateFactory placeholders, which must not be
 * read before their delegates are set.
 */
package app.di.component;

import app.sdk.ads.common.format.SizeFormatter;
import app.sdk.ads.common.format.SizeFormatter_Factory;
import ads.view.AdsContainer;
import app.sdk.ads.domain.AdEligibility;
import app.sdk.ads.domain.AdEligibility_Factory;
import app.sdk.ads.domain.banner.config.events.BannerClickEvent;
import app.sdk.ads.domain.banner.config.events.BannerCloseEvent;
import app.sdk.ads.domain.banner.config.events.BannerErrorEvent;
import app.sdk.ads.domain.banner.config.events.BannerImpressionEvent;
import app.sdk.ads.domain.banner.config.events.BannerLoadEvent;
import app.sdk.ads.domain.banner.config.events.BannerRefreshEvent;
import app.sdk.ads.domain.banner.config.settings.AdSizeSetting;
import app.sdk.ads.domain.banner.config.settings.BannerAnimationSetting;
import app.sdk.ads.domain.banner.config.settings.BannerPositionSetting;
import app.sdk.ads.domain.banner.config.settings.BannerRefreshSetting;
import app.sdk.ads.domain.banner.config.settings.BannerRetrySetting;
import app.sdk.ads.domain.banner.config.settings.BannerTimeoutSetting;
import app.sdk.ads.domain.banner.coordinator.BannerCoordinator;
import app.sdk.ads.domain.banner.coordinator.BannerCoordinator_Factory;
import app.sdk.ads.domain.banner.steps.callbacks.BannerCallbackStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerCacheStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerCheckStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerCountStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerFilterStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerFormatStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerLimitStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerLoadStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerMapStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerNotifyStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerReportStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerResolveStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerScheduleStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerSelectStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerTimeStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerTrackStep;
import app.sdk.ads.domain.banner.steps.handlers.BannerValidateStep;
import app.sdk.ads.domain.interstitial.config.events.InterstitialClickEvent;
import app.sdk.ads.domain.interstitial.config.events.InterstitialCloseEvent;
import app.sdk.ads.domain.interstitial.config.events.InterstitialErrorEvent;
import app.sdk.ads.domain.interstitial.config.events.InterstitialImpressionEvent;
import app.sdk.ads.domain.interstitial.config.events.InterstitialLoadEvent;
import app.sdk.ads.domain.interstitial.config.events.InterstitialShowEvent;
import app.sdk.ads.domain.interstitial.config.settings.InterstitialAnimationSetting;
import app.sdk.ads.domain.interstitial.config.settings.InterstitialCloseButtonSetting;
import app.sdk.ads.domain.interstitial.config.settings.InterstitialPositionSetting;
import app.sdk.ads.domain.interstitial.config.settings.InterstitialSizeSetting;
import app.sdk.ads.domain.interstitial.config.settings.InterstitialSkipSetting;
import app.sdk.ads.domain.interstitial.coordinator.InterstitialCoordinator;
import app.sdk.ads.domain.interstitial.coordinator.InterstitialCoordinator_Factory;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialCacheStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialCountStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialFilterStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialFormatStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialLimitStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialListenStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialLoadStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialMapStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialNotifyStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialReportStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialResolveStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialScheduleStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialSelectStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialTrackStep;
import app.sdk.ads.domain.interstitial.steps.handlers.InterstitialValidateStep;
import app.sdk.ads.domain.rewarded.config.events.RewardedClickEvent;
import app.sdk.ads.domain.rewarded.config.events.RewardedDismissEvent;
import app.sdk.ads.domain.rewarded.config.events.RewardedRewardEvent;
import app.sdk.ads.domain.rewarded.config.events.RewardedShowEvent;
import app.sdk.ads.domain.rewarded.config.settings.RewardedCloseButtonSetting;
import app.sdk.ads.domain.rewarded.config.settings.RewardedSkipSetting;
import app.sdk.ads.domain.rewarded.config.settings.RewardedVolumeSetting;
import app.sdk.ads.domain.rewarded.coordinator.RewardedCoordinator;
import app.sdk.ads.domain.rewarded.coordinator.RewardedCoordinator_Factory;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedCacheStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedFilterStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedFormatStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedLimitStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedListenStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedLoadStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedMapStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedResolveStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedScheduleStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedSelectStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedTrackStep;
import app.sdk.ads.domain.rewarded.steps.handlers.RewardedValidateStep;
import app.sdk.ads.domain.targeting.AppVersionRule;
import app.sdk.ads.domain.targeting.BatteryRule;
import app.sdk.ads.domain.targeting.ConsentRule;
import app.sdk.ads.domain.targeting.CountryRule;
import app.sdk.ads.domain.targeting.DefaultRule_Factory;
import app.sdk.ads.domain.targeting.DeviceTargetingRule;
import app.sdk.ads.domain.targeting.DeviceTargetingRule_Factory;
import app.sdk.ads.domain.targeting.ExperimentRule;
import app.sdk.ads.domain.targeting.FrequencyRule;
import app.sdk.ads.domain.targeting.GeoRule;
import app.sdk.ads.domain.targeting.InstallAgeRule;
import app.sdk.ads.domain.targeting.LanguageRule;
import app.sdk.ads.domain.targeting.NetworkTypeRule;
import app.sdk.ads.domain.targeting.OrientationRule;
import app.sdk.ads.domain.targeting.OsVersionRule;
import app.sdk.ads.domain.targeting.PlacementRule;
import app.sdk.ads.domain.targeting.PremiumUserRule;
import app.sdk.ads.domain.targeting.ScreenSizeRule;
import app.sdk.ads.domain.targeting.SessionCountRule;
import app.sdk.ads.domain.targeting.TargetingRules;
import app.sdk.ads.domain.targeting.TargetingRules_Factory;
import app.sdk.ads.domain.targeting.TimeOfDayRule;
import app.sdk.ads.loading.banner.pipeline.orchestration.BannerPipeline;
import app.sdk.ads.loading.banner.pipeline.orchestration.BannerPipeline_Factory;
import app.sdk.ads.loading.banner.pipeline.request.BannerRequestBuilder;
import app.sdk.ads.loading.banner.pipeline.request.BannerRequestBuilder_Factory;
import app.sdk.ads.loading.banner.pipeline.source.BannerCacheSource;
import app.sdk.ads.loading.banner.pipeline.source.BannerCacheSource_Factory;
import app.sdk.ads.loading.banner.pipeline.source.BannerConfigSource;
import app.sdk.ads.loading.banner.pipeline.source.BannerConfigSource_Factory;
import app.sdk.ads.loading.banner.session.BannerSession;
import app.sdk.ads.loading.banner.session.BannerSession_Factory;
import app.sdk.ads.loading.interstitial.pipeline.orchestration.InterstitialPipeline;
import app.sdk.ads.loading.interstitial.pipeline.orchestration.InterstitialPipeline_Factory;
import app.sdk.ads.loading.interstitial.pipeline.request.InterstitialRequestBuilder;
import app.sdk.ads.loading.interstitial.pipeline.request.InterstitialRequestBuilder_Factory;
import app.sdk.ads.loading.interstitial.pipeline.source.InterstitialCacheSource;
import app.sdk.ads.loading.interstitial.pipeline.source.InterstitialCacheSource_Factory;
import app.sdk.ads.loading.interstitial.pipeline.source.InterstitialConfigSource;
import app.sdk.ads.loading.interstitial.pipeline.source.InterstitialConfigSource_Factory;
import app.sdk.ads.loading.interstitial.session.InterstitialSession;
import app.sdk.ads.loading.interstitial.session.InterstitialSession_Factory;
import app.sdk.ads.loading.rewarded.pipeline.orchestration.RewardedPipeline;
import app.sdk.ads.loading.rewarded.pipeline.orchestration.RewardedPipeline_Factory;
import app.sdk.ads.loading.rewarded.pipeline.request.RewardedRequestBuilder;
import app.sdk.ads.loading.rewarded.pipeline.request.RewardedRequestBuilder_Factory;
import app.sdk.ads.loading.rewarded.pipeline.source.RewardedCacheSource;
import app.sdk.ads.loading.rewarded.pipeline.source.RewardedCacheSource_Factory;
import app.sdk.ads.loading.rewarded.pipeline.source.RewardedConfigSource;
import app.sdk.ads.loading.rewarded.pipeline.source.RewardedConfigSource_Factory;
import app.sdk.ads.loading.rewarded.session.RewardedSession;
import app.sdk.ads.loading.rewarded.session.RewardedSession_Factory;
import app.sdk.ads.manager.DefaultAdsManager;
import app.sdk.ads.manager.DefaultAdsManager_Factory;
import app.sdk.ads.manager.banner.BannerAdManager;
import app.sdk.ads.manager.banner.BannerAdManager_Factory;
import app.sdk.ads.manager.banner.BannerPlacementResolver;
import app.sdk.ads.manager.banner.BannerPlacementResolver_Factory;
import app.sdk.ads.manager.banner.BannerPolicyGate;
import app.sdk.ads.manager.banner.BannerPolicyGate_Factory;
import app.sdk.ads.manager.banner.view.BannerViewBinder;
import app.sdk.ads.manager.banner.view.BannerViewBinder_Factory;
import app.sdk.ads.manager.interstitial.InterstitialAdManager;
import app.sdk.ads.manager.interstitial.InterstitialAdManager_Factory;
import app.sdk.ads.manager.interstitial.InterstitialDisplayClock_Factory;
import app.sdk.ads.manager.interstitial.InterstitialPlacementResolver;
import app.sdk.ads.manager.interstitial.InterstitialPlacementResolver_Factory;
import app.sdk.ads.manager.rewarded.RewardedAdManager;
import app.sdk.ads.manager.rewarded.RewardedAdManager_Factory;
import app.sdk.ads.manager.rewarded.RewardedDisplayClock_Factory;
import app.sdk.ads.manager.rewarded.RewardedPlacementResolver;
import app.sdk.ads.manager.rewarded.RewardedPlacementResolver_Factory;
import app.sdk.ads.policy.AdPolicy;
import app.sdk.ads.policy.AdPolicy_Factory;
import app.sdk.ads.repository.banner.BannerEventsRepository;
import app.sdk.ads.repository.banner.BannerEventsRepository_Factory;
import app.sdk.ads.repository.banner.BannerSettingsRepository;
import app.sdk.ads.repository.banner.BannerSettingsRepository_Factory;
import app.sdk.ads.repository.banner.BannerStepsRepository;
import app.sdk.ads.repository.banner.BannerStepsRepository_Factory;
import app.sdk.ads.repository.interstitial.InterstitialEventsRepository;
import app.sdk.ads.repository.interstitial.InterstitialEventsRepository_Factory;
import app.sdk.ads.repository.interstitial.InterstitialSettingsRepository;
import app.sdk.ads.repository.interstitial.InterstitialSettingsRepository_Factory;
import app.sdk.ads.repository.interstitial.InterstitialStepsRepository;
import app.sdk.ads.repository.interstitial.InterstitialStepsRepository_Factory;
import app.sdk.ads.repository.rewarded.RewardedEventsRepository;
import app.sdk.ads.repository.rewarded.RewardedEventsRepository_Factory;
import app.sdk.ads.repository.rewarded.RewardedSettingsRepository;
import app.sdk.ads.repository.rewarded.RewardedSettingsRepository_Factory;
import app.sdk.ads.repository.rewarded.RewardedStepsRepository;
import app.sdk.ads.repository.rewarded.RewardedStepsRepository_Factory;
import app.sdk.analytics.core.events.EventLogger;
import app.core.RequestProvider;
import app.sdk.platform.device.DeviceInfo;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Dagger component wiring the ad feature graphs from the two dependency interfaces.
 */
public final class AppComponent2 implements AdsContainer {

    /**
     * Backs BannerViewBinder_Factory and the interstitial and rewarded manager factories, so all
     * three formats read the activity host through one CoreDependencies accessor. That accessor is
     * called afresh on each get(), because the adapter does not cache.
     */
    public Provider<AdsContainer.ActivityHost> activityHostProvider;
    public Provider<BannerViewBinder> bannerViewBinderProvider;
    public Provider<BannerCacheStep> bannerCacheStepProvider;
    public Provider<RequestProvider> requestProviderProvider;
    public Provider<AdSizeSetting> adSizeSettingProvider;
    public Provider<BannerRefreshSetting> bannerRefreshSettingProvider;
    public Provider<BannerPositionSetting> bannerPositionSettingProvider;
    public Provider<BannerAnimationSetting> bannerAnimationSettingProvider;
    public Provider<BannerTimeoutSetting> bannerTimeoutSettingProvider;
    public Provider<BannerRetrySetting> bannerRetrySettingProvider;
    /**
     * Wrapped in DoubleCheck, so the first get() builds one banner settings repository from the
     * six setting providers. The banner config source and every banner manager then receive that
     * same object, even across threads.
     */
    public Provider<BannerSettingsRepository> bannerSettingsRepositoryProvider;
    public Provider<BannerConfigSource> bannerConfigSourceProvider;
    public Provider<BannerCacheSource> bannerCacheSourceProvider;
    /**
     * Holds a DelegateFactory rather than the real provider. The banner request builder needs this
     * provider before the steps repository can be built, because the repository depends back on
     * the coordinator, the pipeline and the builder. After the constructor sets the delegate,
     * get() forwards to that DoubleCheck.
     */
    public Provider<BannerStepsRepository> bannerStepsRepositoryProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<AdsContainer.AudienceSource> audienceSourceProvider;
    public Provider<DeviceTargetingRule> deviceTargetingRuleProvider;
    public Provider<GeoRule> geoRuleProvider;
    public Provider<LanguageRule> languageRuleProvider;
    public Provider<OsVersionRule> osVersionRuleProvider;
    public Provider<AppVersionRule> appVersionRuleProvider;
    public Provider<TimeOfDayRule> timeOfDayRuleProvider;
    public Provider<FrequencyRule> frequencyRuleProvider;
    public Provider<NetworkTypeRule> networkTypeRuleProvider;
    public Provider<BatteryRule> batteryRuleProvider;
    public Provider<SessionCountRule> sessionCountRuleProvider;
    public Provider<InstallAgeRule> installAgeRuleProvider;
    public Provider<OrientationRule> orientationRuleProvider;
    public Provider<ScreenSizeRule> screenSizeRuleProvider;
    public Provider<PremiumUserRule> premiumUserRuleProvider;
    public Provider<ConsentRule> consentRuleProvider;
    public Provider<ExperimentRule> experimentRuleProvider;
    public Provider<PlacementRule> placementRuleProvider;
    public Provider<CountryRule> countryRuleProvider;
    /**
     * Unscoped: each get() runs TargetingRules_Factory and builds a fresh TargetingRules.
     * AdEligibility, all three request builders and the interstitial and rewarded coordinators all
     * draw from this one provider.
     */
    public Provider<TargetingRules> targetingRulesProvider;
    public Provider<AdsContainer.AdSettings> adSettingsProvider;
    public Provider<AdPolicy> adPolicyProvider;
    public Provider<BannerRequestBuilder> bannerRequestBuilderProvider;
    public Provider<AdsContainer.ConnectivityMonitor> connectivityMonitorProvider;
    public Provider<EventLogger> eventLoggerProvider;
    public Provider<BannerPipeline> bannerPipelineProvider;
    /**
     * The BannerAds view of the banner manager. After setDelegate it forwards to a DoubleCheck
     * over the banner manager factory, so bannerAds(), BannerSession and DefaultAdsManager all see
     * one shared instance.
     */
    public Provider<AdsContainer.BannerAds> bannerAdsProvider;
    public Provider<AdsContainer.SessionStorage> sessionStorageProvider;
    public Provider<BannerSession> bannerSessionProvider;
    public Provider<AdEligibility> adEligibilityProvider;
    public Provider<AdsContainer.ScreenInfo> screenInfoProvider;
    public Provider<SizeFormatter> sizeFormatterProvider;
    public Provider<BannerCoordinator> bannerCoordinatorProvider;
    public Provider<BannerValidateStep> bannerValidateStepProvider;
    public Provider<BannerTrackStep> bannerTrackStepProvider;
    public Provider<BannerMapStep> bannerMapStepProvider;
    public Provider<BannerResolveStep> bannerResolveStepProvider;
    public Provider<BannerFilterStep> bannerFilterStepProvider;
    public Provider<BannerCallbackStep> bannerCallbackStepProvider;
    public Provider<BannerFormatStep> bannerFormatStepProvider;
    public Provider<BannerLimitStep> bannerLimitStepProvider;
    public Provider<BannerScheduleStep> bannerScheduleStepProvider;
    public Provider<BannerSelectStep> bannerSelectStepProvider;
    public Provider<BannerNotifyStep> bannerNotifyStepProvider;
    public Provider<BannerReportStep> bannerReportStepProvider;
    public Provider<BannerCountStep> bannerCountStepProvider;
    public Provider<BannerTimeStep> bannerTimeStepProvider;
    public Provider<BannerCheckStep> bannerCheckStepProvider;
    public Provider<BannerLoadStep> bannerLoadStepProvider;
    public Provider<BannerImpressionEvent> bannerImpressionEventProvider;
    public Provider<BannerClickEvent> bannerClickEventProvider;
    public Provider<BannerLoadEvent> bannerLoadEventProvider;
    public Provider<BannerErrorEvent> bannerErrorEventProvider;
    public Provider<BannerCloseEvent> bannerCloseEventProvider;
    public Provider<BannerRefreshEvent> bannerRefreshEventProvider;
    public Provider<BannerEventsRepository> bannerEventsRepositoryProvider;
    public Provider<BannerPolicyGate> bannerPolicyGateProvider;
    public Provider<BannerPlacementResolver> bannerPlacementResolverProvider;
    public Provider<AdsContainer.BannerContainerHost> bannerContainerHostProvider;
    public Provider<AdsContainer.BannerRefreshPolicy> bannerRefreshPolicyProvider;
    /**
     * Holds the bare BannerAdManager_Factory without DoubleCheck. Each get() on this field
     * therefore builds a new manager, distinct from the one reached through bannerAdsProvider.
     */
    public Provider<BannerAdManager> bannerAdManagerProvider;
    public Provider<AdsContainer.InterstitialAds> interstitialAdsProvider;
    public Provider<InterstitialSession> interstitialSessionProvider;
    public Provider<InterstitialPositionSetting> interstitialPositionSettingProvider;
    public Provider<InterstitialAnimationSetting> interstitialAnimationSettingProvider;
    public Provider<InterstitialSizeSetting> interstitialSizeSettingProvider;
    public Provider<InterstitialSkipSetting> interstitialSkipSettingProvider;
    public Provider<InterstitialCloseButtonSetting> interstitialCloseButtonSettingProvider;
    public Provider<InterstitialSettingsRepository> interstitialSettingsRepositoryProvider;
    public Provider<InterstitialConfigSource> interstitialConfigSourceProvider;
    public Provider<InterstitialCacheSource> interstitialCacheSourceProvider;
    public Provider<InterstitialStepsRepository> interstitialStepsRepositoryProvider;
    public Provider<InterstitialRequestBuilder> interstitialRequestBuilderProvider;
    public Provider<InterstitialPipeline> interstitialPipelineProvider;
    public Provider<InterstitialCoordinator> interstitialCoordinatorProvider;
    public Provider<InterstitialLoadStep> interstitialLoadStepProvider;
    public Provider<InterstitialMapStep> interstitialMapStepProvider;
    public Provider<InterstitialValidateStep> interstitialValidateStepProvider;
    public Provider<InterstitialTrackStep> interstitialTrackStepProvider;
    public Provider<InterstitialCacheStep> interstitialCacheStepProvider;
    public Provider<InterstitialFilterStep> interstitialFilterStepProvider;
    public Provider<InterstitialFormatStep> interstitialFormatStepProvider;
    public Provider<InterstitialResolveStep> interstitialResolveStepProvider;
    public Provider<InterstitialScheduleStep> interstitialScheduleStepProvider;
    public Provider<InterstitialLimitStep> interstitialLimitStepProvider;
    public Provider<InterstitialSelectStep> interstitialSelectStepProvider;
    public Provider<InterstitialNotifyStep> interstitialNotifyStepProvider;
    public Provider<InterstitialReportStep> interstitialReportStepProvider;
    public Provider<InterstitialCountStep> interstitialCountStepProvider;
    public Provider<InterstitialListenStep> interstitialListenStepProvider;
    public Provider<InterstitialErrorEvent> interstitialErrorEventProvider;
    public Provider<InterstitialImpressionEvent> interstitialImpressionEventProvider;
    public Provider<InterstitialLoadEvent> interstitialLoadEventProvider;
    public Provider<InterstitialCloseEvent> interstitialCloseEventProvider;
    public Provider<InterstitialShowEvent> interstitialShowEventProvider;
    public Provider<InterstitialClickEvent> interstitialClickEventProvider;
    public Provider<InterstitialEventsRepository> interstitialEventsRepositoryProvider;
    public Provider<InterstitialPlacementResolver> interstitialPlacementResolverProvider;
    public Provider<AdsContainer.InterstitialPresenter> interstitialPresenterProvider;
    public Provider<AdsContainer.InterstitialFrequencyCap> interstitialFrequencyCapProvider;
    /**
     * Same split as the banner pair: this field is the unscoped InterstitialAdManager_Factory.
     * interstitialAdsProvider wraps that same factory in DoubleCheck, and interstitialAds()
     * returns its result.
     */
    public Provider<InterstitialAdManager> interstitialAdManagerProvider;
    public Provider<RewardedPlacementResolver> rewardedPlacementResolverProvider;
    public Provider<AdsContainer.RewardedAds> rewardedAdsProvider;
    public Provider<RewardedSession> rewardedSessionProvider;
    public Provider<RewardedCloseButtonSetting> rewardedCloseButtonSettingProvider;
    public Provider<RewardedSkipSetting> rewardedSkipSettingProvider;
    public Provider<RewardedVolumeSetting> rewardedVolumeSettingProvider;
    public Provider<RewardedSettingsRepository> rewardedSettingsRepositoryProvider;
    public Provider<RewardedConfigSource> rewardedConfigSourceProvider;
    public Provider<RewardedCacheSource> rewardedCacheSourceProvider;
    public Provider<RewardedStepsRepository> rewardedStepsRepositoryProvider;
    public Provider<RewardedRequestBuilder> rewardedRequestBuilderProvider;
    public Provider<RewardedPipeline> rewardedPipelineProvider;
    public Provider<RewardedCoordinator> rewardedCoordinatorProvider;
    public Provider<RewardedLoadStep> rewardedLoadStepProvider;
    public Provider<RewardedMapStep> rewardedMapStepProvider;
    public Provider<RewardedValidateStep> rewardedValidateStepProvider;
    public Provider<RewardedTrackStep> rewardedTrackStepProvider;
    public Provider<RewardedCacheStep> rewardedCacheStepProvider;
    public Provider<RewardedFilterStep> rewardedFilterStepProvider;
    public Provider<RewardedResolveStep> rewardedResolveStepProvider;
    public Provider<RewardedFormatStep> rewardedFormatStepProvider;
    public Provider<RewardedScheduleStep> rewardedScheduleStepProvider;
    public Provider<RewardedLimitStep> rewardedLimitStepProvider;
    public Provider<RewardedSelectStep> rewardedSelectStepProvider;
    public Provider<RewardedListenStep> rewardedListenStepProvider;
    public Provider<RewardedDismissEvent> rewardedDismissEventProvider;
    public Provider<RewardedShowEvent> rewardedShowEventProvider;
    public Provider<RewardedClickEvent> rewardedClickEventProvider;
    public Provider<RewardedRewardEvent> rewardedRewardEventProvider;
    public Provider<RewardedEventsRepository> rewardedEventsRepositoryProvider;
    public Provider<AdsContainer.RewardedPresenter> rewardedPresenterProvider;
    public Provider<AdsContainer.RewardVerifier> rewardVerifierProvider;
    public Provider<AdsContainer.RewardListener> rewardListenerProvider;
    /**
     * Unscoped RewardedAdManager_Factory; the single shared rewarded manager is reached through
     * rewardedAdsProvider instead.
     */
    public Provider<RewardedAdManager> rewardedAdManagerProvider;
    /**
     * Unscoped DefaultAdsManager_Factory over the three scoped per-format providers; only
     * adsManagerProvider caches what it builds.
     */
    public Provider<DefaultAdsManager> defaultAdsManagerProvider;
    /**
     * DoubleCheck over the default manager factory; adsManager() returns this one instance for the
     * life of the component.
     */
    public Provider<AdsContainer.AdsManager> adsManagerProvider;

    /**
     * The rawtypes and unchecked suppressions cover the raw Provider locals below. Each local lets
     * one factory object be stored in its typed manager field and also handed to
     * DelegateFactory.setDelegate for the interface-typed provider.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AppComponent2(
            AdsContainer.CoreDependencies coreDependencies,
            AdsContainer.ComponentProvider componentProvider,
            AppComponent appComponent) {
        // The order of the assignments that follow matters, because each factory captures the
        // provider objects passed to its constructor. A field read before it is assigned would be
        // handed over as null. That is why providers inside a cycle are first created as empty
        // DelegateFactory placeholders and filled afterwards.
        this.activityHostProvider = new GetActivityHost(coreDependencies);
        // Dagger factories store the providers they are given and call them only inside get(). No
        // instance is built while this constructor runs.
        this.bannerViewBinderProvider = new BannerViewBinder_Factory(activityHostProvider);
        // Created early only because the banner steps repository factory near the end of the
        // banner block takes it as its first argument.
        this.bannerCacheStepProvider = new GetBannerCacheStep(componentProvider);
        this.requestProviderProvider = new GetRequestProvider(coreDependencies);
        this.adSizeSettingProvider = new GetAdSizeSetting(componentProvider);
        this.bannerRefreshSettingProvider = new GetBannerRefreshSetting(componentProvider);
        this.bannerPositionSettingProvider = new GetBannerPositionSetting(componentProvider);
        this.bannerAnimationSettingProvider = new GetBannerAnimationSetting(componentProvider);
        this.bannerTimeoutSettingProvider = new GetBannerTimeoutSetting(componentProvider);
        this.bannerRetrySettingProvider = new GetBannerRetrySetting(componentProvider);
        // DoubleCheck makes this repository lazy and single. The first get() builds it from the
        // six banner setting providers, and later calls from the config source and the banner
        // manager return that same object.
        this.bannerSettingsRepositoryProvider = DoubleCheck.provider(new BannerSettingsRepository_Factory(
                adSizeSettingProvider, bannerRefreshSettingProvider, bannerPositionSettingProvider,
                bannerAnimationSettingProvider, bannerTimeoutSettingProvider, bannerRetrySettingProvider));
        // requestProviderProvider fills both the first and the third parameter. The factory
        // matches arguments by position, so the scoped settings repository has to stay in the
        // middle slot.
        this.bannerConfigSourceProvider = new BannerConfigSource_Factory(
                requestProviderProvider, bannerSettingsRepositoryProvider, requestProviderProvider);
        // Unscoped: each banner pipeline that is built gets its own cache source, created over the
        // shared request provider.
        this.bannerCacheSourceProvider = new BannerCacheSource_Factory(requestProviderProvider);
        // Placeholder for the banner steps cycle. The steps repository needs the coordinator, the
        // coordinator needs the pipeline, the pipeline needs the request builder, and the builder
        // needs the steps repository. A get() before the delegate is set throws
        // IllegalStateException.
        this.bannerStepsRepositoryProvider = new DelegateFactory<>();
        this.deviceInfoProvider = new GetDeviceInfo(coreDependencies);
        this.audienceSourceProvider = new GetAudienceSource(coreDependencies);
        // deviceInfoProvider is passed in both the first and the third position, with
        // requestProviderProvider in the second and the audience source last, matching the
        // factory's parameters by position.
        this.deviceTargetingRuleProvider = new DeviceTargetingRule_Factory(
                deviceInfoProvider, requestProviderProvider, deviceInfoProvider, audienceSourceProvider);
        this.geoRuleProvider = new GetGeoRule(componentProvider);
        this.languageRuleProvider = new GetLanguageRule(componentProvider);
        this.osVersionRuleProvider = new GetOsVersionRule(componentProvider);
        this.appVersionRuleProvider = new GetAppVersionRule(componentProvider);
        this.timeOfDayRuleProvider = new GetTimeOfDayRule(componentProvider);
        this.frequencyRuleProvider = new GetFrequencyRule(componentProvider);
        this.networkTypeRuleProvider = new GetNetworkTypeRule(componentProvider);
        this.batteryRuleProvider = new GetBatteryRule(componentProvider);
        this.sessionCountRuleProvider = new GetSessionCountRule(componentProvider);
        this.installAgeRuleProvider = new GetInstallAgeRule(componentProvider);
        this.orientationRuleProvider = new GetOrientationRule(componentProvider);
        this.screenSizeRuleProvider = new GetScreenSizeRule(componentProvider);
        this.premiumUserRuleProvider = new GetPremiumUserRule(componentProvider);
        this.consentRuleProvider = new GetConsentRule(componentProvider);
        this.experimentRuleProvider = new GetExperimentRule(componentProvider);
        this.placementRuleProvider = new GetPlacementRule(componentProvider);
        this.countryRuleProvider = new GetCountryRule(componentProvider);
        // Nineteen rule providers are passed by position. The fifth slot takes the DefaultRule
        // factory instance from its static holder, so unlike the other rules no ComponentProvider
        // accessor backs it.
        this.targetingRulesProvider = TargetingRules_Factory.create(deviceTargetingRuleProvider, geoRuleProvider,
                languageRuleProvider, osVersionRuleProvider, DefaultRule_Factory.InstanceHolder.INSTANCE,
                appVersionRuleProvider, timeOfDayRuleProvider, frequencyRuleProvider, networkTypeRuleProvider,
                batteryRuleProvider, sessionCountRuleProvider, installAgeRuleProvider, orientationRuleProvider,
                screenSizeRuleProvider, premiumUserRuleProvider, consentRuleProvider, experimentRuleProvider,
                placementRuleProvider, countryRuleProvider);
        // Feeds AdPolicy, all three sessions, all three placement resolvers and the interstitial
        // manager. Each get() asks CoreDependencies again, because this adapter is not scoped.
        this.adSettingsProvider = new GetAdSettings(coreDependencies);
        // AdPolicy is unscoped. The request builders, AdEligibility and BannerPolicyGate therefore
        // each receive their own policy, built over the same settings provider.
        this.adPolicyProvider = new AdPolicy_Factory(adSettingsProvider);
        // Receives the steps placeholder while it is still empty. This works because the
        // placeholder is read only when a builder is actually made, and by then the constructor
        // has set its delegate.
        this.bannerRequestBuilderProvider = new BannerRequestBuilder_Factory(requestProviderProvider,
                bannerStepsRepositoryProvider, requestProviderProvider, targetingRulesProvider, adPolicyProvider);
        this.connectivityMonitorProvider = new GetConnectivityMonitor(coreDependencies);
        this.eventLoggerProvider = new GetEventLogger(coreDependencies);
        // The connectivity monitor and event logger are shared with the interstitial and rewarded
        // pipelines. The config source, cache source and request builder passed here are the
        // banner-specific ones.
        this.bannerPipelineProvider = new BannerPipeline_Factory(bannerConfigSourceProvider,
                bannerCacheSourceProvider, bannerRequestBuilderProvider, connectivityMonitorProvider,
                eventLoggerProvider);
        // Second banner cycle: BannerSession needs BannerAds, which is the banner manager. The
        // manager's factory needs the steps repository, which reaches the session again through
        // the coordinator. The delegate is set once the manager factory exists.
        this.bannerAdsProvider = new DelegateFactory<>();
        this.sessionStorageProvider = new GetSessionStorage(coreDependencies);
        // The session is unscoped, so every coordinator that is built gets a new BannerSession.
        // The BannerAds each session receives is always the one scoped manager.
        this.bannerSessionProvider = new BannerSession_Factory(
                bannerAdsProvider, adSettingsProvider, sessionStorageProvider);
        // One AdEligibility provider serves the banner, interstitial and rewarded coordinators.
        // Because it is unscoped, each coordinator gets its own instance.
        this.adEligibilityProvider = new AdEligibility_Factory(targetingRulesProvider, adPolicyProvider);
        this.screenInfoProvider = new GetScreenInfo(coreDependencies);
        // The size formatter is used only by the banner coordinator, and it reads ScreenInfo
        // through CoreDependencies.
        this.sizeFormatterProvider = new SizeFormatter_Factory(screenInfoProvider);
        // Completes the banner chain up to the coordinator. With the coordinator available, the
        // steps repository can be built, so its delegate is set right after the step providers
        // below.
        this.bannerCoordinatorProvider = new BannerCoordinator_Factory(bannerPipelineProvider,
                bannerSessionProvider, adEligibilityProvider, sizeFormatterProvider);
        // Fifteen of the banner step providers come straight from ComponentProvider here. The
        // cache step was created at the top of the constructor.
        this.bannerValidateStepProvider = new GetBannerValidateStep(componentProvider);
        this.bannerTrackStepProvider = new GetBannerTrackStep(componentProvider);
        this.bannerMapStepProvider = new GetBannerMapStep(componentProvider);
        this.bannerResolveStepProvider = new GetBannerResolveStep(componentProvider);
        this.bannerFilterStepProvider = new GetBannerFilterStep(componentProvider);
        this.bannerCallbackStepProvider = new GetBannerCallbackStep(componentProvider);
        this.bannerFormatStepProvider = new GetBannerFormatStep(componentProvider);
        this.bannerLimitStepProvider = new GetBannerLimitStep(componentProvider);
        this.bannerScheduleStepProvider = new GetBannerScheduleStep(componentProvider);
        this.bannerSelectStepProvider = new GetBannerSelectStep(componentProvider);
        this.bannerNotifyStepProvider = new GetBannerNotifyStep(componentProvider);
        this.bannerReportStepProvider = new GetBannerReportStep(componentProvider);
        this.bannerCountStepProvider = new GetBannerCountStep(componentProvider);
        this.bannerTimeStepProvider = new GetBannerTimeStep(componentProvider);
        this.bannerCheckStepProvider = new GetBannerCheckStep(componentProvider);
        this.bannerLoadStepProvider = new GetBannerLoadStep(componentProvider);
        // Closes the banner steps cycle. setDelegate stores the DoubleCheck in the placeholder and
        // throws if a delegate is already present, so it must run exactly once. In this list the
        // cache step leads and the coordinator sits second.
        DelegateFactory.setDelegate(bannerStepsRepositoryProvider, DoubleCheck.provider(
                new BannerStepsRepository_Factory(bannerCacheStepProvider, bannerCoordinatorProvider,
                        bannerValidateStepProvider, bannerTrackStepProvider, bannerMapStepProvider,
                        bannerResolveStepProvider, bannerFilterStepProvider, bannerCallbackStepProvider,
                        bannerFormatStepProvider, bannerLimitStepProvider, bannerScheduleStepProvider,
                        bannerSelectStepProvider, bannerNotifyStepProvider, bannerReportStepProvider,
                        bannerCountStepProvider, bannerTimeStepProvider, bannerCheckStepProvider,
                        bannerLoadStepProvider)));
        this.bannerImpressionEventProvider = new GetBannerImpressionEvent(componentProvider);
        this.bannerClickEventProvider = new GetBannerClickEvent(componentProvider);
        this.bannerLoadEventProvider = new GetBannerLoadEvent(componentProvider);
        this.bannerErrorEventProvider = new GetBannerErrorEvent(componentProvider);
        this.bannerCloseEventProvider = new GetBannerCloseEvent(componentProvider);
        this.bannerRefreshEventProvider = new GetBannerRefreshEvent(componentProvider);
        // DoubleCheck shares one events repository across every banner manager that is built,
        // including the unscoped ones from bannerAdManagerProvider.
        this.bannerEventsRepositoryProvider = DoubleCheck.provider(new BannerEventsRepository_Factory(
                bannerImpressionEventProvider, bannerClickEventProvider, bannerLoadEventProvider,
                bannerErrorEventProvider, bannerCloseEventProvider, bannerRefreshEventProvider));
        // The gate and the placement resolver are unscoped, each built over its own AdPolicy or
        // settings lookup. Both are used only by the banner manager factory.
        this.bannerPolicyGateProvider = new BannerPolicyGate_Factory(adPolicyProvider);
        this.bannerPlacementResolverProvider = new BannerPlacementResolver_Factory(adSettingsProvider);
        this.bannerContainerHostProvider = new GetBannerContainerHost(coreDependencies);
        this.bannerRefreshPolicyProvider = new GetBannerRefreshPolicy(coreDependencies);
        // Takes nine providers. The steps placeholder among them has already been filled at this
        // point.
        Provider bannerAdManagerFactory = new BannerAdManager_Factory(bannerViewBinderProvider,
                bannerStepsRepositoryProvider, bannerSettingsRepositoryProvider, bannerEventsRepositoryProvider,
                requestProviderProvider, bannerPolicyGateProvider, bannerPlacementResolverProvider,
                bannerContainerHostProvider, bannerRefreshPolicyProvider);
        // This field keeps the unscoped factory; bannerAdsProvider holds the cached form.
        this.bannerAdManagerProvider = bannerAdManagerFactory;
        // Wraps the same factory in DoubleCheck for BannerAds, which closes the session cycle.
        // BannerSession and DefaultAdsManager therefore share the manager that bannerAds()
        // returns.
        DelegateFactory.setDelegate(bannerAdsProvider, DoubleCheck.provider(bannerAdManagerFactory));
        // Interstitial counterpart of the BannerAds placeholder: the session built just below
        // needs it before the manager factory exists.
        this.interstitialAdsProvider = new DelegateFactory<>();
        // Same shape as the banner session, using the shared adSettingsProvider and
        // sessionStorageProvider.
        this.interstitialSessionProvider = new InterstitialSession_Factory(
                interstitialAdsProvider, adSettingsProvider, sessionStorageProvider);
        this.interstitialPositionSettingProvider = new GetInterstitialPositionSetting(componentProvider);
        this.interstitialAnimationSettingProvider = new GetInterstitialAnimationSetting(componentProvider);
        this.interstitialSizeSettingProvider = new GetInterstitialSizeSetting(componentProvider);
        this.interstitialSkipSettingProvider = new GetInterstitialSkipSetting(componentProvider);
        this.interstitialCloseButtonSettingProvider = new GetInterstitialCloseButtonSetting(componentProvider);
        // The first setting is the banner's adSizeSettingProvider. The interstitial settings
        // repository therefore reads the same AdSizeSetting source as the banner one, alongside
        // its own five settings.
        this.interstitialSettingsRepositoryProvider = DoubleCheck.provider(
                new InterstitialSettingsRepository_Factory(adSizeSettingProvider,
                        interstitialPositionSettingProvider, interstitialAnimationSettingProvider,
                        interstitialSizeSettingProvider, interstitialSkipSettingProvider,
                        interstitialCloseButtonSettingProvider));
        // Same positional pattern as the banner config source: the request provider goes first and
        // third, and the scoped settings repository goes second.
        this.interstitialConfigSourceProvider = new InterstitialConfigSource_Factory(
                requestProviderProvider, interstitialSettingsRepositoryProvider, requestProviderProvider);
        this.interstitialCacheSourceProvider = new InterstitialCacheSource_Factory(requestProviderProvider);
        // Placeholder for the interstitial steps cycle. The cycle runs from the steps repository
        // to the coordinator, the pipeline and the request builder, then back to the steps
        // repository. It is set after the step providers below.
        this.interstitialStepsRepositoryProvider = new DelegateFactory<>();
        // Shares targetingRulesProvider and adPolicyProvider with the banner builder, and each
        // get() still yields a fresh TargetingRules and AdPolicy.
        this.interstitialRequestBuilderProvider = new InterstitialRequestBuilder_Factory(requestProviderProvider,
                interstitialStepsRepositoryProvider, requestProviderProvider, targetingRulesProvider,
                adPolicyProvider);
        // Uses the same connectivity monitor and event logger providers as the banner pipeline.
        this.interstitialPipelineProvider = new InterstitialPipeline_Factory(interstitialConfigSourceProvider,
                interstitialCacheSourceProvider, interstitialRequestBuilderProvider, connectivityMonitorProvider,
                eventLoggerProvider);
        // Unlike the banner coordinator, this one takes the session first and the targeting rules
        // directly, besides AdEligibility. No size formatter is involved.
        this.interstitialCoordinatorProvider = new InterstitialCoordinator_Factory(interstitialSessionProvider,
                interstitialPipelineProvider, targetingRulesProvider, adEligibilityProvider);
        this.interstitialLoadStepProvider = new GetInterstitialLoadStep(componentProvider);
        this.interstitialMapStepProvider = new GetInterstitialMapStep(componentProvider);
        this.interstitialValidateStepProvider = new GetInterstitialValidateStep(componentProvider);
        this.interstitialTrackStepProvider = new GetInterstitialTrackStep(componentProvider);
        this.interstitialCacheStepProvider = new GetInterstitialCacheStep(componentProvider);
        this.interstitialFilterStepProvider = new GetInterstitialFilterStep(componentProvider);
        this.interstitialFormatStepProvider = new GetInterstitialFormatStep(componentProvider);
        this.interstitialResolveStepProvider = new GetInterstitialResolveStep(componentProvider);
        this.interstitialScheduleStepProvider = new GetInterstitialScheduleStep(componentProvider);
        this.interstitialLimitStepProvider = new GetInterstitialLimitStep(componentProvider);
        this.interstitialSelectStepProvider = new GetInterstitialSelectStep(componentProvider);
        this.interstitialNotifyStepProvider = new GetInterstitialNotifyStep(componentProvider);
        this.interstitialReportStepProvider = new GetInterstitialReportStep(componentProvider);
        this.interstitialCountStepProvider = new GetInterstitialCountStep(componentProvider);
        this.interstitialListenStepProvider = new GetInterstitialListenStep(componentProvider);
        // Closes the interstitial steps cycle. Unlike the banner list, the coordinator leads and
        // the cache step sits sixth. The format step also comes before the resolve step, the
        // reverse of the rewarded list.
        DelegateFactory.setDelegate(interstitialStepsRepositoryProvider, DoubleCheck.provider(
                new InterstitialStepsRepository_Factory(interstitialCoordinatorProvider,
                        interstitialLoadStepProvider, interstitialMapStepProvider, interstitialValidateStepProvider,
                        interstitialTrackStepProvider, interstitialCacheStepProvider, interstitialFilterStepProvider,
                        interstitialFormatStepProvider, interstitialResolveStepProvider,
                        interstitialScheduleStepProvider, interstitialLimitStepProvider,
                        interstitialSelectStepProvider, interstitialNotifyStepProvider,
                        interstitialReportStepProvider, interstitialCountStepProvider,
                        interstitialListenStepProvider)));
        this.interstitialErrorEventProvider = new GetInterstitialErrorEvent(componentProvider);
        this.interstitialImpressionEventProvider = new GetInterstitialImpressionEvent(componentProvider);
        this.interstitialLoadEventProvider = new GetInterstitialLoadEvent(componentProvider);
        this.interstitialCloseEventProvider = new GetInterstitialCloseEvent(componentProvider);
        this.interstitialShowEventProvider = new GetInterstitialShowEvent(componentProvider);
        this.interstitialClickEventProvider = new GetInterstitialClickEvent(componentProvider);
        // Here the error event comes first, while the banner events list starts with impression.
        // Each order must match its own repository factory's parameters.
        this.interstitialEventsRepositoryProvider = DoubleCheck.provider(new InterstitialEventsRepository_Factory(
                interstitialErrorEventProvider, interstitialImpressionEventProvider, interstitialLoadEventProvider,
                interstitialCloseEventProvider, interstitialShowEventProvider, interstitialClickEventProvider));
        // Unscoped resolver, used only by the interstitial manager factory.
        this.interstitialPlacementResolverProvider = new InterstitialPlacementResolver_Factory(adSettingsProvider);
        this.interstitialPresenterProvider = new GetInterstitialPresenter(coreDependencies);
        this.interstitialFrequencyCapProvider = new GetInterstitialFrequencyCap(coreDependencies);
        // Ten inputs. The display clock comes from a static factory instance rather than a
        // component field, so no provider field in this component supplies it.
        Provider interstitialAdManagerFactory = new InterstitialAdManager_Factory(requestProviderProvider,
                adSettingsProvider, interstitialStepsRepositoryProvider, interstitialSettingsRepositoryProvider,
                interstitialEventsRepositoryProvider, InterstitialDisplayClock_Factory.InstanceHolder.INSTANCE,
                interstitialPlacementResolverProvider, interstitialPresenterProvider,
                interstitialFrequencyCapProvider, activityHostProvider);
        // Unscoped field; interstitialAdsProvider holds the cached form.
        this.interstitialAdManagerProvider = interstitialAdManagerFactory;
        // Closes the interstitial session cycle. The session, already built over the placeholder,
        // now resolves to this single scoped manager.
        DelegateFactory.setDelegate(interstitialAdsProvider, DoubleCheck.provider(interstitialAdManagerFactory));
        // Placed before the rewarded placeholder, whereas in the other formats the resolver
        // follows the events repository. The position is free because the resolver has no cyclic
        // inputs.
        this.rewardedPlacementResolverProvider = new RewardedPlacementResolver_Factory(adSettingsProvider);
        // Placeholder for RewardedAds, needed by the rewarded session before the manager factory
        // exists.
        this.rewardedAdsProvider = new DelegateFactory<>();
        // Same session wiring as the banner and interstitial formats, over the rewarded
        // placeholder.
        this.rewardedSessionProvider = new RewardedSession_Factory(
                rewardedAdsProvider, adSettingsProvider, sessionStorageProvider);
        this.rewardedCloseButtonSettingProvider = new GetRewardedCloseButtonSetting(componentProvider);
        this.rewardedSkipSettingProvider = new GetRewardedSkipSetting(componentProvider);
        this.rewardedVolumeSettingProvider = new GetRewardedVolumeSetting(componentProvider);
        // Only three settings feed the rewarded repository, and none of them is shared with
        // another format.
        this.rewardedSettingsRepositoryProvider = DoubleCheck.provider(new RewardedSettingsRepository_Factory(
                rewardedCloseButtonSettingProvider, rewardedSkipSettingProvider, rewardedVolumeSettingProvider));
        this.rewardedConfigSourceProvider = new RewardedConfigSource_Factory(
                requestProviderProvider, rewardedSettingsRepositoryProvider, requestProviderProvider);
        this.rewardedCacheSourceProvider = new RewardedCacheSource_Factory(requestProviderProvider);
        // Placeholder for the rewarded steps cycle, filled after the twelve step providers below.
        this.rewardedStepsRepositoryProvider = new DelegateFactory<>();
        // Same builder wiring as the other formats, over the rewarded steps placeholder.
        this.rewardedRequestBuilderProvider = new RewardedRequestBuilder_Factory(requestProviderProvider,
                rewardedStepsRepositoryProvider, requestProviderProvider, targetingRulesProvider, adPolicyProvider);
        this.rewardedPipelineProvider = new RewardedPipeline_Factory(rewardedConfigSourceProvider,
                rewardedCacheSourceProvider, rewardedRequestBuilderProvider, connectivityMonitorProvider,
                eventLoggerProvider);
        // Same argument shape as the interstitial coordinator.
        this.rewardedCoordinatorProvider = new RewardedCoordinator_Factory(rewardedSessionProvider,
                rewardedPipelineProvider, targetingRulesProvider, adEligibilityProvider);
        this.rewardedLoadStepProvider = new GetRewardedLoadStep(componentProvider);
        this.rewardedMapStepProvider = new GetRewardedMapStep(componentProvider);
        this.rewardedValidateStepProvider = new GetRewardedValidateStep(componentProvider);
        this.rewardedTrackStepProvider = new GetRewardedTrackStep(componentProvider);
        this.rewardedCacheStepProvider = new GetRewardedCacheStep(componentProvider);
        this.rewardedFilterStepProvider = new GetRewardedFilterStep(componentProvider);
        this.rewardedResolveStepProvider = new GetRewardedResolveStep(componentProvider);
        this.rewardedFormatStepProvider = new GetRewardedFormatStep(componentProvider);
        this.rewardedScheduleStepProvider = new GetRewardedScheduleStep(componentProvider);
        this.rewardedLimitStepProvider = new GetRewardedLimitStep(componentProvider);
        this.rewardedSelectStepProvider = new GetRewardedSelectStep(componentProvider);
        this.rewardedListenStepProvider = new GetRewardedListenStep(componentProvider);
        // Closes the rewarded steps cycle. The coordinator leads, followed by twelve step
        // providers, three fewer than interstitial has: there is no notify, report or count step.
        DelegateFactory.setDelegate(rewardedStepsRepositoryProvider, DoubleCheck.provider(
                new RewardedStepsRepository_Factory(rewardedCoordinatorProvider, rewardedLoadStepProvider,
                        rewardedMapStepProvider, rewardedValidateStepProvider, rewardedTrackStepProvider,
                        rewardedCacheStepProvider, rewardedFilterStepProvider, rewardedResolveStepProvider,
                        rewardedFormatStepProvider, rewardedScheduleStepProvider, rewardedLimitStepProvider,
                        rewardedSelectStepProvider, rewardedListenStepProvider)));
        this.rewardedDismissEventProvider = new GetRewardedDismissEvent(componentProvider);
        this.rewardedShowEventProvider = new GetRewardedShowEvent(componentProvider);
        this.rewardedClickEventProvider = new GetRewardedClickEvent(componentProvider);
        this.rewardedRewardEventProvider = new GetRewardedRewardEvent(componentProvider);
        // Four rewarded events, compared with six for each of the other formats.
        this.rewardedEventsRepositoryProvider = DoubleCheck.provider(new RewardedEventsRepository_Factory(
                rewardedDismissEventProvider, rewardedShowEventProvider, rewardedClickEventProvider,
                rewardedRewardEventProvider));
        this.rewardedPresenterProvider = new GetRewardedPresenter(coreDependencies);
        this.rewardVerifierProvider = new GetRewardVerifier(coreDependencies);
        this.rewardListenerProvider = new GetRewardListener(coreDependencies);
        // Differs from the interstitial manager in three ways: no AdSettings, the placement
        // resolver moves to second place, and the reward verifier and listener sit where
        // interstitial has its frequency cap.
        Provider rewardedAdManagerFactory = new RewardedAdManager_Factory(requestProviderProvider,
                rewardedPlacementResolverProvider, rewardedStepsRepositoryProvider,
                rewardedSettingsRepositoryProvider, rewardedEventsRepositoryProvider,
                RewardedDisplayClock_Factory.InstanceHolder.INSTANCE, rewardedPresenterProvider,
                rewardVerifierProvider, rewardListenerProvider, activityHostProvider);
        // Unscoped field; rewardedAdsProvider holds the cached manager.
        this.rewardedAdManagerProvider = rewardedAdManagerFactory;
        // The last of the six setDelegate calls; after it every placeholder in the component is
        // filled.
        DelegateFactory.setDelegate(rewardedAdsProvider, DoubleCheck.provider(rewardedAdManagerFactory));
        // Built over the three scoped interface providers, not the unscoped manager fields. It
        // therefore combines the same managers that bannerAds(), interstitialAds() and
        // rewardedAds() return.
        Provider defaultAdsManagerFactory = new DefaultAdsManager_Factory(
                bannerAdsProvider, interstitialAdsProvider, rewardedAdsProvider);
        // Unscoped: each get() builds a new DefaultAdsManager over the same three shared managers.
        this.defaultAdsManagerProvider = defaultAdsManagerFactory;
        // Cached form of the default manager, returned by adsManager().
        this.adsManagerProvider = DoubleCheck.provider(defaultAdsManagerFactory);
    }

    /**
     * Returns the DoubleCheck-held rewarded manager. The first call builds it, and later calls
     * return that same object.
     */
    @Override
    public AdsContainer.RewardedAds rewardedAds() {
        return rewardedAdsProvider.get();
    }

    /**
     * The first call builds DefaultAdsManager through its scoped provider; repeated calls return
     * that one instance.
     */
    @Override
    public AdsContainer.AdsManager adsManager() {
        return adsManagerProvider.get();
    }

    /**
     * The same instance that BannerSession and DefaultAdsManager receive, since all of them go
     * through the scoped BannerAds provider.
     */
    @Override
    public AdsContainer.BannerAds bannerAds() {
        return bannerAdsProvider.get();
    }

    /**
     * Goes through the placeholder, already filled by the constructor, to the scoped interstitial
     * manager.
     */
    @Override
    public AdsContainer.InterstitialAds interstitialAds() {
        return interstitialAdsProvider.get();
    }

    /**
     * Adapts CoreDependencies.rewardListener() to a Provider for the rewarded manager factory.
     * Nothing is cached here, so each get() asks the dependencies object again.
     */
    public static class GetRewardListener implements Provider<AdsContainer.RewardListener> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetRewardListener(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.RewardListener get() {
            AdsContainer.RewardListener value = dependencies.rewardListener();
            // A null answer throws NullPointerException with this message at get() time, not when
            // the component is built. The failure therefore surfaces only when a consumer asks for
            // the listener.
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Supplies the reward verifier to the rewarded manager factory, its only consumer.
     */
    public static class GetRewardVerifier implements Provider<AdsContainer.RewardVerifier> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetRewardVerifier(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.RewardVerifier get() {
            AdsContainer.RewardVerifier value = dependencies.rewardVerifier();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Source of the rewarded presenter for the rewarded manager. The interstitial manager gets its
     * presenter through a separate accessor and adapter.
     */
    public static class GetRewardedPresenter implements Provider<AdsContainer.RewardedPresenter> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetRewardedPresenter(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.RewardedPresenter get() {
            AdsContainer.RewardedPresenter value = dependencies.rewardedPresenter();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fourth input of the scoped rewarded events repository; no other format has a reward event.
     */
    public static class GetRewardedRewardEvent implements Provider<RewardedRewardEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedRewardEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedRewardEvent get() {
            RewardedRewardEvent value = dependencies.rewardedRewardEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third input of the rewarded events repository, between the show and reward events.
     */
    public static class GetRewardedClickEvent implements Provider<RewardedClickEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedClickEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedClickEvent get() {
            RewardedClickEvent value = dependencies.rewardedClickEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Second input of the rewarded events repository, after the dismiss event.
     */
    public static class GetRewardedShowEvent implements Provider<RewardedShowEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedShowEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedShowEvent get() {
            RewardedShowEvent value = dependencies.rewardedShowEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * First input of the rewarded events repository; its position must match that repository
     * factory's parameters.
     */
    public static class GetRewardedDismissEvent implements Provider<RewardedDismissEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedDismissEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedDismissEvent get() {
            RewardedDismissEvent value = dependencies.rewardedDismissEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * The last rewarded step handed to the rewarded steps repository; the interstitial list also
     * ends with a listen step.
     */
    public static class GetRewardedListenStep implements Provider<RewardedListenStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedListenStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedListenStep get() {
            RewardedListenStep value = dependencies.rewardedListenStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Passed just before the listen step in the rewarded steps list.
     */
    public static class GetRewardedSelectStep implements Provider<RewardedSelectStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedSelectStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedSelectStep get() {
            RewardedSelectStep value = dependencies.rewardedSelectStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the schedule step in the rewarded steps list; the banner list has these two the
     * other way round.
     */
    public static class GetRewardedLimitStep implements Provider<RewardedLimitStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedLimitStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedLimitStep get() {
            RewardedLimitStep value = dependencies.rewardedLimitStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the format step in the rewarded steps list.
     */
    public static class GetRewardedScheduleStep implements Provider<RewardedScheduleStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedScheduleStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedScheduleStep get() {
            RewardedScheduleStep value = dependencies.rewardedScheduleStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Comes after the resolve step here, whereas the interstitial list puts format before resolve.
     */
    public static class GetRewardedFormatStep implements Provider<RewardedFormatStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedFormatStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedFormatStep get() {
            RewardedFormatStep value = dependencies.rewardedFormatStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Sits between the filter and format steps in the rewarded steps list.
     */
    public static class GetRewardedResolveStep implements Provider<RewardedResolveStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedResolveStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedResolveStep get() {
            RewardedResolveStep value = dependencies.rewardedResolveStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the cache step in the rewarded steps list.
     */
    public static class GetRewardedFilterStep implements Provider<RewardedFilterStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedFilterStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedFilterStep get() {
            RewardedFilterStep value = dependencies.rewardedFilterStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Sixth argument of the rewarded steps repository factory, counting the coordinator as the
     * first.
     */
    public static class GetRewardedCacheStep implements Provider<RewardedCacheStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedCacheStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedCacheStep get() {
            RewardedCacheStep value = dependencies.rewardedCacheStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the validate step in the rewarded steps list, the same neighbours it has in the
     * interstitial list.
     */
    public static class GetRewardedTrackStep implements Provider<RewardedTrackStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedTrackStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedTrackStep get() {
            RewardedTrackStep value = dependencies.rewardedTrackStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third step after the coordinator in the rewarded steps list.
     */
    public static class GetRewardedValidateStep implements Provider<RewardedValidateStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedValidateStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedValidateStep get() {
            RewardedValidateStep value = dependencies.rewardedValidateStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Second rewarded step, just after the load step.
     */
    public static class GetRewardedMapStep implements Provider<RewardedMapStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedMapStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedMapStep get() {
            RewardedMapStep value = dependencies.rewardedMapStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * First rewarded step, placed right after the coordinator.
     */
    public static class GetRewardedLoadStep implements Provider<RewardedLoadStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedLoadStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedLoadStep get() {
            RewardedLoadStep value = dependencies.rewardedLoadStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third and last rewarded setting; a volume setting appears in no other format.
     */
    public static class GetRewardedVolumeSetting implements Provider<RewardedVolumeSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedVolumeSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedVolumeSetting get() {
            RewardedVolumeSetting value = dependencies.rewardedVolumeSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Middle rewarded setting. Interstitial has its own skip setting through a separate accessor.
     */
    public static class GetRewardedSkipSetting implements Provider<RewardedSkipSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedSkipSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedSkipSetting get() {
            RewardedSkipSetting value = dependencies.rewardedSkipSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * First rewarded setting, passed ahead of skip and volume.
     */
    public static class GetRewardedCloseButtonSetting implements Provider<RewardedCloseButtonSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetRewardedCloseButtonSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RewardedCloseButtonSetting get() {
            RewardedCloseButtonSetting value = dependencies.rewardedCloseButtonSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Frequency cap for the interstitial manager only; the rewarded manager takes the reward
     * verifier and listener instead.
     */
    public static class GetInterstitialFrequencyCap implements Provider<AdsContainer.InterstitialFrequencyCap> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetInterstitialFrequencyCap(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.InterstitialFrequencyCap get() {
            AdsContainer.InterstitialFrequencyCap value = dependencies.interstitialFrequencyCap();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Interstitial presenter, passed eighth to the interstitial manager factory.
     */
    public static class GetInterstitialPresenter implements Provider<AdsContainer.InterstitialPresenter> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetInterstitialPresenter(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.InterstitialPresenter get() {
            AdsContainer.InterstitialPresenter value = dependencies.interstitialPresenter();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Last of the six interstitial event inputs.
     */
    public static class GetInterstitialClickEvent implements Provider<InterstitialClickEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialClickEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialClickEvent get() {
            InterstitialClickEvent value = dependencies.interstitialClickEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fifth interstitial event, following the close event.
     */
    public static class GetInterstitialShowEvent implements Provider<InterstitialShowEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialShowEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialShowEvent get() {
            InterstitialShowEvent value = dependencies.interstitialShowEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fourth interstitial event.
     */
    public static class GetInterstitialCloseEvent implements Provider<InterstitialCloseEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialCloseEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialCloseEvent get() {
            InterstitialCloseEvent value = dependencies.interstitialCloseEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third interstitial event; the banner list also has a load event in third place.
     */
    public static class GetInterstitialLoadEvent implements Provider<InterstitialLoadEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialLoadEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialLoadEvent get() {
            InterstitialLoadEvent value = dependencies.interstitialLoadEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Second interstitial event, after the error event.
     */
    public static class GetInterstitialImpressionEvent implements Provider<InterstitialImpressionEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialImpressionEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialImpressionEvent get() {
            InterstitialImpressionEvent value = dependencies.interstitialImpressionEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Leads the interstitial events list. The banner error event sits fourth in its list.
     */
    public static class GetInterstitialErrorEvent implements Provider<InterstitialErrorEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialErrorEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialErrorEvent get() {
            InterstitialErrorEvent value = dependencies.interstitialErrorEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Last interstitial step, matching the listen step that ends the rewarded list.
     */
    public static class GetInterstitialListenStep implements Provider<InterstitialListenStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialListenStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialListenStep get() {
            InterstitialListenStep value = dependencies.interstitialListenStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Count step, shared only with the banner format; it sits just before the listen step here.
     */
    public static class GetInterstitialCountStep implements Provider<InterstitialCountStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialCountStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialCountStep get() {
            InterstitialCountStep value = dependencies.interstitialCountStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Report step, placed between the notify and count steps.
     */
    public static class GetInterstitialReportStep implements Provider<InterstitialReportStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialReportStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialReportStep get() {
            InterstitialReportStep value = dependencies.interstitialReportStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Notify step: interstitial and banner have one, rewarded does not.
     */
    public static class GetInterstitialNotifyStep implements Provider<InterstitialNotifyStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialNotifyStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialNotifyStep get() {
            InterstitialNotifyStep value = dependencies.interstitialNotifyStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the limit step in the interstitial steps list.
     */
    public static class GetInterstitialSelectStep implements Provider<InterstitialSelectStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialSelectStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialSelectStep get() {
            InterstitialSelectStep value = dependencies.interstitialSelectStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the schedule step here, matching the rewarded order.
     */
    public static class GetInterstitialLimitStep implements Provider<InterstitialLimitStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialLimitStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialLimitStep get() {
            InterstitialLimitStep value = dependencies.interstitialLimitStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Comes after the resolve step in the interstitial steps list.
     */
    public static class GetInterstitialScheduleStep implements Provider<InterstitialScheduleStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialScheduleStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialScheduleStep get() {
            InterstitialScheduleStep value = dependencies.interstitialScheduleStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the format step in this list.
     */
    public static class GetInterstitialResolveStep implements Provider<InterstitialResolveStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialResolveStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialResolveStep get() {
            InterstitialResolveStep value = dependencies.interstitialResolveStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Sits between the filter and resolve steps in the interstitial steps list.
     */
    public static class GetInterstitialFormatStep implements Provider<InterstitialFormatStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialFormatStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialFormatStep get() {
            InterstitialFormatStep value = dependencies.interstitialFormatStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the cache step in the interstitial steps list.
     */
    public static class GetInterstitialFilterStep implements Provider<InterstitialFilterStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialFilterStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialFilterStep get() {
            InterstitialFilterStep value = dependencies.interstitialFilterStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Sixth interstitial argument counting the coordinator. The banner format instead passes its
     * cache step first.
     */
    public static class GetInterstitialCacheStep implements Provider<InterstitialCacheStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialCacheStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialCacheStep get() {
            InterstitialCacheStep value = dependencies.interstitialCacheStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the validate step in the interstitial steps list.
     */
    public static class GetInterstitialTrackStep implements Provider<InterstitialTrackStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialTrackStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialTrackStep get() {
            InterstitialTrackStep value = dependencies.interstitialTrackStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third step after the coordinator; the banner list puts validate right after its coordinator.
     */
    public static class GetInterstitialValidateStep implements Provider<InterstitialValidateStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialValidateStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialValidateStep get() {
            InterstitialValidateStep value = dependencies.interstitialValidateStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Second interstitial step, after the load step.
     */
    public static class GetInterstitialMapStep implements Provider<InterstitialMapStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialMapStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialMapStep get() {
            InterstitialMapStep value = dependencies.interstitialMapStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Placed right after the coordinator in the interstitial steps list; the banner load step
     * comes last in its own list.
     */
    public static class GetInterstitialLoadStep implements Provider<InterstitialLoadStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialLoadStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialLoadStep get() {
            InterstitialLoadStep value = dependencies.interstitialLoadStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Last of the interstitial settings, after the skip setting.
     */
    public static class GetInterstitialCloseButtonSetting implements Provider<InterstitialCloseButtonSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialCloseButtonSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialCloseButtonSetting get() {
            InterstitialCloseButtonSetting value = dependencies.interstitialCloseButtonSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fifth interstitial settings argument, counting the shared ad size setting as the first.
     */
    public static class GetInterstitialSkipSetting implements Provider<InterstitialSkipSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialSkipSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialSkipSetting get() {
            InterstitialSkipSetting value = dependencies.interstitialSkipSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Interstitial size setting, passed fourth. It sits alongside the banner ad size setting that
     * also feeds this repository.
     */
    public static class GetInterstitialSizeSetting implements Provider<InterstitialSizeSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialSizeSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialSizeSetting get() {
            InterstitialSizeSetting value = dependencies.interstitialSizeSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third interstitial settings argument.
     */
    public static class GetInterstitialAnimationSetting implements Provider<InterstitialAnimationSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialAnimationSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialAnimationSetting get() {
            InterstitialAnimationSetting value = dependencies.interstitialAnimationSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * The first interstitial-specific setting, second only to the shared ad size setting.
     */
    public static class GetInterstitialPositionSetting implements Provider<InterstitialPositionSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInterstitialPositionSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialPositionSetting get() {
            InterstitialPositionSetting value = dependencies.interstitialPositionSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Refresh policy consumed only by the banner manager factory, as its last argument.
     */
    public static class GetBannerRefreshPolicy implements Provider<AdsContainer.BannerRefreshPolicy> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetBannerRefreshPolicy(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.BannerRefreshPolicy get() {
            AdsContainer.BannerRefreshPolicy value = dependencies.bannerRefreshPolicy();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Container host consumed only by the banner manager factory, just before the refresh policy.
     */
    public static class GetBannerContainerHost implements Provider<AdsContainer.BannerContainerHost> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetBannerContainerHost(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.BannerContainerHost get() {
            AdsContainer.BannerContainerHost value = dependencies.bannerContainerHost();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Last of the six banner events.
     */
    public static class GetBannerRefreshEvent implements Provider<BannerRefreshEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerRefreshEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerRefreshEvent get() {
            BannerRefreshEvent value = dependencies.bannerRefreshEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fifth banner event.
     */
    public static class GetBannerCloseEvent implements Provider<BannerCloseEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerCloseEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerCloseEvent get() {
            BannerCloseEvent value = dependencies.bannerCloseEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fourth banner event, after the load event.
     */
    public static class GetBannerErrorEvent implements Provider<BannerErrorEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerErrorEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerErrorEvent get() {
            BannerErrorEvent value = dependencies.bannerErrorEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third banner event.
     */
    public static class GetBannerLoadEvent implements Provider<BannerLoadEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerLoadEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerLoadEvent get() {
            BannerLoadEvent value = dependencies.bannerLoadEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Second banner event.
     */
    public static class GetBannerClickEvent implements Provider<BannerClickEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerClickEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerClickEvent get() {
            BannerClickEvent value = dependencies.bannerClickEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * First banner event input to the scoped events repository.
     */
    public static class GetBannerImpressionEvent implements Provider<BannerImpressionEvent> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerImpressionEvent(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerImpressionEvent get() {
            BannerImpressionEvent value = dependencies.bannerImpressionEvent();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Last banner step, in the final position of the eighteen-argument steps repository list.
     */
    public static class GetBannerLoadStep implements Provider<BannerLoadStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerLoadStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerLoadStep get() {
            BannerLoadStep value = dependencies.bannerLoadStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Check step, found only in the banner format, just before the load step.
     */
    public static class GetBannerCheckStep implements Provider<BannerCheckStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerCheckStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerCheckStep get() {
            BannerCheckStep value = dependencies.bannerCheckStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Time step, also found only in the banner format.
     */
    public static class GetBannerTimeStep implements Provider<BannerTimeStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerTimeStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerTimeStep get() {
            BannerTimeStep value = dependencies.bannerTimeStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Banner count step, following the report step.
     */
    public static class GetBannerCountStep implements Provider<BannerCountStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerCountStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerCountStep get() {
            BannerCountStep value = dependencies.bannerCountStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Banner report step, following the notify step.
     */
    public static class GetBannerReportStep implements Provider<BannerReportStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerReportStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerReportStep get() {
            BannerReportStep value = dependencies.bannerReportStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Banner notify step, following the select step.
     */
    public static class GetBannerNotifyStep implements Provider<BannerNotifyStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerNotifyStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerNotifyStep get() {
            BannerNotifyStep value = dependencies.bannerNotifyStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Banner select step, following the schedule step.
     */
    public static class GetBannerSelectStep implements Provider<BannerSelectStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerSelectStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerSelectStep get() {
            BannerSelectStep value = dependencies.bannerSelectStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the limit step here, whereas the rewarded and interstitial lists put schedule before
     * limit.
     */
    public static class GetBannerScheduleStep implements Provider<BannerScheduleStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerScheduleStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerScheduleStep get() {
            BannerScheduleStep value = dependencies.bannerScheduleStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the format step in the banner list.
     */
    public static class GetBannerLimitStep implements Provider<BannerLimitStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerLimitStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerLimitStep get() {
            BannerLimitStep value = dependencies.bannerLimitStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Comes right after the callback step in the banner list.
     */
    public static class GetBannerFormatStep implements Provider<BannerFormatStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerFormatStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerFormatStep get() {
            BannerFormatStep value = dependencies.bannerFormatStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Callback step, found only in the banner format and imported from a separate callbacks
     * package.
     */
    public static class GetBannerCallbackStep implements Provider<BannerCallbackStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerCallbackStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerCallbackStep get() {
            BannerCallbackStep value = dependencies.bannerCallbackStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Follows the resolve step in the banner list.
     */
    public static class GetBannerFilterStep implements Provider<BannerFilterStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerFilterStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerFilterStep get() {
            BannerFilterStep value = dependencies.bannerFilterStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Banner resolve step, following the map step.
     */
    public static class GetBannerResolveStep implements Provider<BannerResolveStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerResolveStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerResolveStep get() {
            BannerResolveStep value = dependencies.bannerResolveStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Map step, fifth in the banner list after validate and track.
     */
    public static class GetBannerMapStep implements Provider<BannerMapStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerMapStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerMapStep get() {
            BannerMapStep value = dependencies.bannerMapStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Banner track step, following the validate step.
     */
    public static class GetBannerTrackStep implements Provider<BannerTrackStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerTrackStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerTrackStep get() {
            BannerTrackStep value = dependencies.bannerTrackStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third banner argument, right after the cache step and the coordinator.
     */
    public static class GetBannerValidateStep implements Provider<BannerValidateStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerValidateStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerValidateStep get() {
            BannerValidateStep value = dependencies.bannerValidateStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Screen info for the size formatter, which only the banner coordinator uses.
     */
    public static class GetScreenInfo implements Provider<AdsContainer.ScreenInfo> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetScreenInfo(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.ScreenInfo get() {
            AdsContainer.ScreenInfo value = dependencies.screenInfo();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Session storage shared by all three session factories.
     */
    public static class GetSessionStorage implements Provider<AdsContainer.SessionStorage> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetSessionStorage(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.SessionStorage get() {
            AdsContainer.SessionStorage value = dependencies.sessionStorage();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Event logger shared by all three pipelines.
     */
    public static class GetEventLogger implements Provider<EventLogger> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetEventLogger(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public EventLogger get() {
            EventLogger value = dependencies.eventLogger();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Connectivity monitor shared by all three pipelines, passed just before the event logger.
     */
    public static class GetConnectivityMonitor implements Provider<AdsContainer.ConnectivityMonitor> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetConnectivityMonitor(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.ConnectivityMonitor get() {
            AdsContainer.ConnectivityMonitor value = dependencies.connectivityMonitor();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * The ad settings adapter. Since it does not cache, every consumer built calls adSettings()
     * again.
     */
    public static class GetAdSettings implements Provider<AdsContainer.AdSettings> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetAdSettings(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.AdSettings get() {
            AdsContainer.AdSettings value = dependencies.adSettings();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Nineteenth and last rule passed to TargetingRules_Factory.
     */
    public static class GetCountryRule implements Provider<CountryRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetCountryRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public CountryRule get() {
            CountryRule value = dependencies.countryRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Eighteenth rule, placed just before the country rule.
     */
    public static class GetPlacementRule implements Provider<PlacementRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetPlacementRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public PlacementRule get() {
            PlacementRule value = dependencies.placementRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Seventeenth rule.
     */
    public static class GetExperimentRule implements Provider<ExperimentRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetExperimentRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ExperimentRule get() {
            ExperimentRule value = dependencies.experimentRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Sixteenth rule.
     */
    public static class GetConsentRule implements Provider<ConsentRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetConsentRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ConsentRule get() {
            ConsentRule value = dependencies.consentRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fifteenth rule.
     */
    public static class GetPremiumUserRule implements Provider<PremiumUserRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetPremiumUserRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public PremiumUserRule get() {
            PremiumUserRule value = dependencies.premiumUserRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fourteenth rule.
     */
    public static class GetScreenSizeRule implements Provider<ScreenSizeRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetScreenSizeRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ScreenSizeRule get() {
            ScreenSizeRule value = dependencies.screenSizeRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Thirteenth rule.
     */
    public static class GetOrientationRule implements Provider<OrientationRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetOrientationRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public OrientationRule get() {
            OrientationRule value = dependencies.orientationRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Twelfth rule.
     */
    public static class GetInstallAgeRule implements Provider<InstallAgeRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetInstallAgeRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InstallAgeRule get() {
            InstallAgeRule value = dependencies.installAgeRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Eleventh rule.
     */
    public static class GetSessionCountRule implements Provider<SessionCountRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetSessionCountRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public SessionCountRule get() {
            SessionCountRule value = dependencies.sessionCountRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Tenth rule.
     */
    public static class GetBatteryRule implements Provider<BatteryRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBatteryRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BatteryRule get() {
            BatteryRule value = dependencies.batteryRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Ninth rule.
     */
    public static class GetNetworkTypeRule implements Provider<NetworkTypeRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetNetworkTypeRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public NetworkTypeRule get() {
            NetworkTypeRule value = dependencies.networkTypeRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Eighth rule.
     */
    public static class GetFrequencyRule implements Provider<FrequencyRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetFrequencyRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public FrequencyRule get() {
            FrequencyRule value = dependencies.frequencyRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Seventh rule.
     */
    public static class GetTimeOfDayRule implements Provider<TimeOfDayRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetTimeOfDayRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public TimeOfDayRule get() {
            TimeOfDayRule value = dependencies.timeOfDayRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Sixth rule, right after the default rule slot.
     */
    public static class GetAppVersionRule implements Provider<AppVersionRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetAppVersionRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppVersionRule get() {
            AppVersionRule value = dependencies.appVersionRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fourth rule, just before the default rule slot.
     */
    public static class GetOsVersionRule implements Provider<OsVersionRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetOsVersionRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public OsVersionRule get() {
            OsVersionRule value = dependencies.osVersionRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third rule.
     */
    public static class GetLanguageRule implements Provider<LanguageRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetLanguageRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public LanguageRule get() {
            LanguageRule value = dependencies.languageRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Second rule, after the device targeting rule, which is built locally rather than fetched.
     */
    public static class GetGeoRule implements Provider<GeoRule> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetGeoRule(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public GeoRule get() {
            GeoRule value = dependencies.geoRule();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Audience source, used only by DeviceTargetingRule_Factory as its last argument.
     */
    public static class GetAudienceSource implements Provider<AdsContainer.AudienceSource> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetAudienceSource(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.AudienceSource get() {
            AdsContainer.AudienceSource value = dependencies.audienceSource();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Device info, passed twice to DeviceTargetingRule_Factory, in its first and third positions.
     */
    public static class GetDeviceInfo implements Provider<DeviceInfo> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetDeviceInfo(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DeviceInfo get() {
            DeviceInfo value = dependencies.deviceInfo();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Last banner setting.
     */
    public static class GetBannerRetrySetting implements Provider<BannerRetrySetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerRetrySetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerRetrySetting get() {
            BannerRetrySetting value = dependencies.bannerRetrySetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fifth banner setting.
     */
    public static class GetBannerTimeoutSetting implements Provider<BannerTimeoutSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerTimeoutSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerTimeoutSetting get() {
            BannerTimeoutSetting value = dependencies.bannerTimeoutSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Fourth banner setting.
     */
    public static class GetBannerAnimationSetting implements Provider<BannerAnimationSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerAnimationSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerAnimationSetting get() {
            BannerAnimationSetting value = dependencies.bannerAnimationSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Third banner setting.
     */
    public static class GetBannerPositionSetting implements Provider<BannerPositionSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerPositionSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerPositionSetting get() {
            BannerPositionSetting value = dependencies.bannerPositionSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Second banner setting, after the ad size setting.
     */
    public static class GetBannerRefreshSetting implements Provider<BannerRefreshSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerRefreshSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerRefreshSetting get() {
            BannerRefreshSetting value = dependencies.bannerRefreshSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Ad size setting, first in both the banner and the interstitial settings repositories.
     */
    public static class GetAdSizeSetting implements Provider<AdSizeSetting> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetAdSizeSetting(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdSizeSetting get() {
            AdSizeSetting value = dependencies.adSizeSetting();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Request provider, the most widely shared input. It feeds device targeting, every config
     * source, cache source and request builder, and all three managers.
     */
    public static class GetRequestProvider implements Provider<RequestProvider> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetRequestProvider(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RequestProvider get() {
            RequestProvider value = dependencies.requestProvider();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Banner cache step, first argument of the banner steps repository factory.
     */
    public static class GetBannerCacheStep implements Provider<BannerCacheStep> {
        public final AdsContainer.ComponentProvider dependencies;

        public GetBannerCacheStep(AdsContainer.ComponentProvider dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public BannerCacheStep get() {
            BannerCacheStep value = dependencies.bannerCacheStep();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }

    /**
     * Activity host for the banner view binder and the interstitial and rewarded managers.
     */
    public static class GetActivityHost implements Provider<AdsContainer.ActivityHost> {
        public final AdsContainer.CoreDependencies dependencies;

        public GetActivityHost(AdsContainer.CoreDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdsContainer.ActivityHost get() {
            AdsContainer.ActivityHost value = dependencies.activityHost();
            Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
            return value;
        }
    }
}
