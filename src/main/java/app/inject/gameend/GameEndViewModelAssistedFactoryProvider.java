/*
 * Supplies GameEndViewModelAssistedFactory instances built from ten dependency holders it receives
 * once. Each get() wraps those same holders in a new factory, so every factory it returns resolves
 * dependencies identically. None of the holders is read here.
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

public final class GameEndViewModelAssistedFactoryProvider implements v.a.a {

	/**
	 * Kept only to be passed on; no get() is called on them in this class.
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
	 * Stores the holders as given, without null checks, so a null one fails only when a factory
	 * built from it runs create.
	 */
	public GameEndViewModelAssistedFactoryProvider(v.a.a<RequestProvider> contextProvider,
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
	public Object get() {
		// The return type is Object because the interface is implemented without a type argument,
		// so callers needing GameEndViewModel.Factory must cast. The holders are passed in the
		// constructor's parameter order.
		return new GameEndViewModelAssistedFactory(
				contextProvider,
				repositoryProvider,
				settingsProvider,
				preferencesProvider,
				sessionProvider,
				gameRepositoryProvider,
				gameStateProvider,
				soundProvider,
				timerProvider,
				resourcesProvider
		);
	}
}
