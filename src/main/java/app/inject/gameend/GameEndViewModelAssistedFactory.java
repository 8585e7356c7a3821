/*
 * Creates GameEndViewModel objects from a SavedStateHandle given at call time plus ten
 * dependencies, each taken from a holder stored at construction. Nothing is fetched until create
 * runs, and each call then reads all ten holders again, so sharing between view models is decided
 * by the holders.
 */
package app.inject.gameend;

import app.ads.interactor.AdvertisingController;
import app.analytics.FragmentStateHost;
import app.core.RequestProvider;
import app.facebook.FacebookManager;
import app.gameend.interactor.GameEndFragmentInteractor;
import app.gameend.interactor.IdProvider;
import app.imageactions.ImageClickConsumer;
import app.info.viewmodel.InfoSystemActionsImpl;
import app.shape.layout.Labelled;
import app.ui.base.ScreenRouter;

import androidx.lifecycle.SavedStateHandle;

public final class GameEndViewModelAssistedFactory implements GameEndViewModel.Factory {

	/**
	 * Read these by type rather than name: contextProvider yields a RequestProvider,
	 * settingsProvider a GameEndFragmentInteractor, and resourcesProvider a FragmentStateHost.
	 */
	public final v.a.a<RequestProvider> contextProvider;

	public final v.a.a<ScreenRouter> repositoryProvider;

	public final v.a.a<GameEndFragmentInteractor> settingsProvider;

	public final v.a.a<FacebookManager> preferencesProvider;

	public final v.a.a<ImageClickConsumer> sessionProvider;

	public final v.a.a<AdvertisingController> gameRepositoryProvider;

	public final v.a.a<IdProvider> gameStateProvider;

	public final v.a.a<Labelled> soundProvider;

	public final v.a.a<InfoSystemActionsImpl> timerProvider;

	public final v.a.a<FragmentStateHost> resourcesProvider;

	/**
	 * Stores the holders unchecked; a null one surfaces as a NullPointerException only when create
	 * calls its get().
	 */
	public GameEndViewModelAssistedFactory(v.a.a<RequestProvider> contextProvider,
			v.a.a<ScreenRouter> repositoryProvider,
			v.a.a<GameEndFragmentInteractor> settingsProvider,
			v.a.a<FacebookManager> preferencesProvider,
			v.a.a<ImageClickConsumer> sessionProvider,
			v.a.a<AdvertisingController> gameRepositoryProvider,
			v.a.a<IdProvider> gameStateProvider,
			v.a.a<Labelled> soundProvider,
			v.a.a<InfoSystemActionsImpl> timerProvider,
			v.a.a<FragmentStateHost> resourcesProvider) {

		this.contextProvider = contextProvider;
		this.repositoryProvider = repositoryProvider;
		this.settingsProvider = settingsProvider;
		this.preferencesProvider = preferencesProvider;
		this.sessionProvider = sessionProvider;
		this.gameRepositoryProvider = gameRepositoryProvider;
		this.gameStateProvider = gameStateProvider;
		this.soundProvider = soundProvider;
		this.timerProvider = timerProvider;
		this.resourcesProvider = resourcesProvider;
	}

	@Override
	public GameEndViewModel create(SavedStateHandle savedStateHandle) {
		// The handle is passed first and the holder results follow in field order, from
		// RequestProvider to FragmentStateHost, evaluated left to right on every call.
		return new GameEndViewModel(savedStateHandle,
				this.contextProvider.get(), this.repositoryProvider.get(),
				this.settingsProvider.get(), this.preferencesProvider.get(), this.sessionProvider.get(),
				this.gameRepositoryProvider.get(), this.gameStateProvider.get(), this.soundProvider.get(),
				this.timerProvider.get(), this.resourcesProvider.get());
	}
}
