/*
 * Creates CompletedViewModel objects from a SavedStateHandle given at call time plus eleven
 * dependencies, each taken from a holder stored at construction. The constructor only keeps the
 * holders, and create calls get() on all eleven every time it runs. Whether two view models share
 * a dependency is therefore decided by the holders, not by this factory.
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

import androidx.lifecycle.SavedStateHandle;

public final class CompletedViewModelAssistedFactory implements CompletedViewModel.Factory {

	/**
	 * The generic type, not the field name, shows what each holder yields; for example
	 * repositoryProvider yields a ScreenRouter and drawingProvider yields an AnalyticsTracker.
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
	 * Only stores the holders, so building the factory builds no dependency; a null holder is not
	 * checked here and fails with NullPointerException only when create calls its get().
	 */
	public CompletedViewModelAssistedFactory(v.a.a<AppRouter> appProvider,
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

	@Override
	public CompletedViewModel create(SavedStateHandle savedStateHandle) {
		// Arguments are evaluated left to right: the handle first, then AppRouter through
		// AnalyticsTracker in field order, each fetched fresh from its holder on this call.
		return new CompletedViewModel(savedStateHandle, this.appProvider.get(),
				this.repositoryProvider.get(), this.analyticsProvider.get(), this.adProvider.get(),
				this.billingProvider.get(), this.levelProvider.get(), this.colorPaletteProvider.get(),
				this.preferenceProvider.get(), this.storageProvider.get(), this.clockProvider.get(),
				this.drawingProvider.get());
	}
}
