/*
 * Supplies CompletedViewModelAssistedFactory instances built from eleven dependency holders it
 * receives once. Each get() hands the same holders to a new factory, so every factory it returns
 * resolves dependencies through identical holders. None of those holders is read until a factory's
 * create runs. newInstance is a static route to the same constructor.
 */
package app.completed.di;

import app.analytics.ItemCollector;
import app.ads.interactor.AdvertisingController;
import app.facebook.FacebookManager;
import app.holder.RepositoryHolder;
import app.imageactions.ImageActionsConsumer;
import app.info.model.AnalyticsTracker;
import app.init.AppRouter;
import app.screens.ChannelHolder;
import app.share.ShareManager;
import app.ui.base.ScreenRouter;

public final class CompletedViewModelAssistedFactoryProvider implements v.a.a {

	/**
	 * Held only to be passed on; this class never calls get() on any of them.
	 */
	public final v.a.a<AppRouter> appProvider;

	public final v.a.a<ScreenRouter> repositoryProvider;

	public final v.a.a<RepositoryHolder> analyticsProvider;

	public final v.a.a<CompletedArguments> adProvider;

	public final v.a.a<ChannelHolder> billingProvider;

	public final v.a.a<ImageActionsConsumer> levelProvider;

	public final v.a.a<AdvertisingController> colorPaletteProvider;

	public final v.a.a<FacebookManager> preferenceProvider;

	public final v.a.a<ShareManager> storageProvider;

	public final v.a.a<ItemCollector> clockProvider;

	public final v.a.a<AnalyticsTracker> drawingProvider;

	/**
	 * Keeps the holders exactly as given, with no null checks, so a null one surfaces only later
	 * inside CompletedViewModelAssistedFactory.create.
	 */
	public CompletedViewModelAssistedFactoryProvider(v.a.a<AppRouter> appProvider,
			v.a.a<ScreenRouter> repositoryProvider,
			v.a.a<RepositoryHolder> analyticsProvider,
			v.a.a<CompletedArguments> adProvider,
			v.a.a<ChannelHolder> billingProvider,
			v.a.a<ImageActionsConsumer> levelProvider,
			v.a.a<AdvertisingController> colorPaletteProvider,
			v.a.a<FacebookManager> preferenceProvider,
			v.a.a<ShareManager> storageProvider,
			v.a.a<ItemCollector> clockProvider,
			v.a.a<AnalyticsTracker> drawingProvider) {

		this.appProvider = appProvider;
		this.repositoryProvider = repositoryProvider;
		this.analyticsProvider = analyticsProvider;
		this.adProvider = adProvider;
		this.billingProvider = billingProvider;
		this.levelProvider = levelProvider;
		this.colorPaletteProvider = colorPaletteProvider;
		this.preferenceProvider = preferenceProvider;
		this.storageProvider = storageProvider;
		this.clockProvider = clockProvider;
		this.drawingProvider = drawingProvider;
	}

	/**
	 * Adds nothing over the constructor: the eleven holders go through in the same order, so a
	 * call site may use either.
	 */
	public static CompletedViewModelAssistedFactoryProvider newInstance(
			v.a.a<AppRouter> appProvider,
			v.a.a<ScreenRouter> repositoryProvider,
			v.a.a<RepositoryHolder> analyticsProvider,
			v.a.a<CompletedArguments> adProvider,
			v.a.a<ChannelHolder> billingProvider,
			v.a.a<ImageActionsConsumer> levelProvider,
			v.a.a<AdvertisingController> colorPaletteProvider,
			v.a.a<FacebookManager> preferenceProvider,
			v.a.a<ShareManager> storageProvider,
			v.a.a<ItemCollector> clockProvider,
			v.a.a<AnalyticsTracker> drawingProvider) {

		return new CompletedViewModelAssistedFactoryProvider(appProvider, repositoryProvider,
				analyticsProvider, adProvider, billingProvider, levelProvider,
				colorPaletteProvider, preferenceProvider, storageProvider, clockProvider,
				drawingProvider);
	}

	/**
	 * Returns Object because the implemented interface is used without a type argument, so a
	 * caller wanting the factory type has to cast. Each call allocates a new factory rather than
	 * reusing one, and that factory holds nothing but the shared holders.
	 */
	@Override
	public Object get() {
		return new CompletedViewModelAssistedFactory(
				appProvider,
				repositoryProvider,
				analyticsProvider,
				adProvider,
				billingProvider,
				levelProvider,
				colorPaletteProvider,
				preferenceProvider,
				storageProvider,
				clockProvider,
				drawingProvider
		);
	}
}
