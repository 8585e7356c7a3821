/*
 * Assembles a StartupInteractor2 from thirty-three providers. When get is called, twenty-two of
 * them are resolved into instances. The other eleven, which are the command providers for ad
 * config, analytics config, remote config, user info, color API, subscription validation, no-op,
 * store reload, info system reload, GDPR consent and Facebook init, go to the interactor as
 * providers. The constructor only stores providers, so no dependency is touched until get runs.
 */
package app.startup;

import app.core.ads.sdk.session.AdComponent;
import app.command.AdConfigDataRetrievalCommand;
import app.command.AnalyticsConfigDataRetrievalCommand;
import app.command.ColorApiInitCommand;
import app.command.FacebookInitCommand;
import app.command.GdprConsentCommand;
import app.command.InfoSystemReloadDataCommand;
import app.command.NoOpCommand;
import app.command.RemoteConfigDataRetrievalCommand;
import app.command.StoreReloadDataCommand;
import app.command.SubscriptionValidationCommand;
import app.command.UserInfoDataCommand;
import app.ads.interactor.AdvertisingController;
import app.ads.interactor.AdvertisingInteractor;
import app.config.remote.RemoteConfigSource;
import app.domain.store.StoreInteractor;
import app.billing.subscription.SubscriptionManager;
import app.domain.repository.ActivityStateHolder;
import app.domain.repository.AppSessionStore;
import app.domain.repository.LocalConfigStore;
import app.domain.repository.SessionData;
import app.domain.repository.SessionRepository;
import app.domain.repository.SessionTracker;
import app.core.media.images.loading.ImageLoader2;
import app.cdn.host.CdnHostRepository;
import app.core.RequestProvider;
import app.domain.executor.DataCommandExecutor;
import app.state.StateHost;
import app.state.StateOwner;
import app.consent2.ConsentModule.GdprManager;
import app.support.api.HelpCenterLauncher;

/**
 * Read each field by its type parameter. For example, navigator holds the StoreReloadDataCommand
 * provider, parser the InfoSystemReloadDataCommand provider, helper the HeadersSource provider and
 * viewModel the ScopedInitializer provider.
 */
public final class MainComponentFactory implements v.a.a {
    public final v.a.a<LocalConfigStore> network;
    public final v.a.a<ScopedInitializer> viewModel;
    public final v.a.a<SessionRepository> dispatcher;
    public final v.a.a<StateOwner> theme;
    public final v.a.a<SessionTracker> session;
    public final v.a.a<AdConfigDataRetrievalCommand> storage;
    public final v.a.a<AppSessionStore> clock;
    public final v.a.a<HeadersSource> helper;
    public final v.a.a<HelpCenterLauncher> gallery;
    public final v.a.a<AdComponent.AdSession> camera;
    public final v.a.a<RemoteConfigSource> binder;
    public final v.a.a<SessionData> settings;
    public final v.a.a<AnalyticsConfigDataRetrievalCommand> layout;
    public final v.a.a<RemoteConfigDataRetrievalCommand> logger;
    public final v.a.a<StoreInteractor> vault;
    public final v.a.a<StateHost> bus;
    public final v.a.a<SubscriptionValidationCommand> timer;
    public final v.a.a<GdprManager> reporter;
    public final v.a.a<ActivityStateHolder> prefs;
    public final v.a.a<CdnHostRepository> cache;
    public final v.a.a<ImageLoader2> broker;
    public final v.a.a<UserInfoDataCommand> router;
    public final v.a.a<ColorApiInitCommand> tracker;
    public final v.a.a<NoOpCommand> notifier;
    public final v.a.a<SubscriptionManager> queue;
    public final v.a.a<StoreReloadDataCommand> navigator;
    public final v.a.a<InfoSystemReloadDataCommand> parser;
    public final v.a.a<RequestProvider> context;
    public final v.a.a<AdvertisingController> ledger;
    public final v.a.a<GdprConsentCommand> formatter;
    public final v.a.a<AdvertisingInteractor> mapper;
    public final v.a.a<FacebookInitCommand> renderer;
    public final v.a.a<DataCommandExecutor> locale;

    /**
     * Parameters are stored one to one. vehicleSpecsReloadCommand carries the
     * StoreReloadDataCommand provider, vehicleSpecsIndicatorsReloadCommand the
     * InfoSystemReloadDataCommand provider and gdprConsentGrantCommand the GdprConsentCommand
     * provider.
     */
    public MainComponentFactory(v.a.a<RequestProvider> provider, v.a.a<ActivityStateHolder> provider2, v.a.a<DataCommandExecutor> provider3, v.a.a<SessionRepository> provider4, v.a.a<AppSessionStore> provider5, v.a.a<LocalConfigStore> provider6, v.a.a<CdnHostRepository> provider7, v.a.a<SessionData> provider8, v.a.a<AdConfigDataRetrievalCommand> provider9, v.a.a<AnalyticsConfigDataRetrievalCommand> provider10, v.a.a<RemoteConfigDataRetrievalCommand> provider11, v.a.a<UserInfoDataCommand> provider12, v.a.a<ColorApiInitCommand> provider13, v.a.a<SubscriptionValidationCommand> provider14, v.a.a<NoOpCommand> provider15, v.a.a<StoreReloadDataCommand> vehicleSpecsReloadCommand, v.a.a<InfoSystemReloadDataCommand> vehicleSpecsIndicatorsReloadCommand, v.a.a<GdprConsentCommand> gdprConsentGrantCommand, v.a.a<FacebookInitCommand> facebookInitCommand, v.a.a<StateOwner> provider19, v.a.a<StateHost> provider20, v.a.a<SessionTracker> provider21, v.a.a<GdprManager> provider22, v.a.a<HelpCenterLauncher> helpCenterLauncher, v.a.a<HeadersSource> provider24, v.a.a<StoreInteractor> provider25, v.a.a<SubscriptionManager> provider26, v.a.a<ImageLoader2> provider27, v.a.a<AdComponent.AdSession> provider28, v.a.a<AdvertisingController> provider29, v.a.a<AdvertisingInteractor> provider30, v.a.a<RemoteConfigSource> remoteConfigSource, v.a.a<ScopedInitializer> provider32) {
        // Assignments follow parameter order, not the order in which the fields are declared.
        this.context = provider;
        this.prefs = provider2;
        this.locale = provider3;
        this.dispatcher = provider4;
        this.clock = provider5;
        this.network = provider6;
        this.cache = provider7;
        this.settings = provider8;
        // The assignments from here through renderer store the eleven command providers, which get
        // passes on without resolving.
        this.storage = provider9;
        this.layout = provider10;
        this.logger = provider11;
        this.router = provider12;
        this.tracker = provider13;
        this.timer = provider14;
        this.notifier = provider15;
        // The two reload-command providers arrive under vehicleSpecs parameter names and are kept
        // in navigator and parser.
        this.navigator = vehicleSpecsReloadCommand;
        this.parser = vehicleSpecsIndicatorsReloadCommand;
        this.formatter = gdprConsentGrantCommand;
        this.renderer = facebookInitCommand;
        // From here on every stored provider is resolved in get.
        this.theme = provider19;
        this.bus = provider20;
        this.session = provider21;
        this.reporter = provider22;
        this.gallery = helpCenterLauncher;
        this.helper = provider24;
        this.vault = provider25;
        this.queue = provider26;
        this.broker = provider27;
        this.camera = provider28;
        this.ledger = provider29;
        this.mapper = provider30;
        // binder holds the RemoteConfigSource provider, and get passes it as the thirty-second
        // argument.
        this.binder = remoteConfigSource;
        // The ScopedInitializer provider is resolved last and supplied as the final, thirty-third
        // argument.
        this.viewModel = provider32;
    }

    /**
     * Each call builds a new StartupInteractor2. The arguments follow the constructor-parameter
     * order. Positions one to eight are resolved instances, from the request provider through
     * SessionData. Positions nine to nineteen are the command providers themselves: ninth is
     * storage, the AdConfigDataRetrievalCommand provider, and nineteenth is renderer, the
     * FacebookInitCommand provider. Positions twenty to thirty-three are again resolved, from
     * StateOwner through ScopedInitializer. Inserting a dependency means keeping this call, the
     * constructor and the field assignments aligned.
     */
    @Override
    public Object get() {
        // The command providers are handed over unresolved
        return new StartupInteractor2(this.context.get(), this.prefs.get(), this.locale.get(), this.dispatcher.get(), this.clock.get(), this.network.get(), this.cache.get(), this.settings.get(), this.storage, this.layout, this.logger, this.router, this.tracker, this.timer, this.notifier, this.navigator, this.parser, this.formatter, this.renderer, this.theme.get(), this.bus.get(), this.session.get(), this.reporter.get(), this.gallery.get(), this.helper.get(), this.vault.get(), this.queue.get(), this.broker.get(), this.camera.get(), this.ledger.get(), this.mapper.get(), this.binder.get(), this.viewModel.get());
    }
}
