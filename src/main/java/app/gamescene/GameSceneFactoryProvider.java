/*
 * Produces GameSceneFactory instances that carry the same twenty sources this provider was built
 * with. get resolves none of them: it passes the sources themselves, so values are fetched only
 * later, when the factory's create runs. The work is split into two steps: wiring happens here
 * once per get, and object creation happens per view model inside the factory.
 */
package app.gamescene;

import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment;

import app.analytics.FragmentStateHost;
import app.analytics.TaskHandler;
import app.startup.data.ClockRepository;
import app.config.remote.RemoteConfigSource;
import app.core.RequestProvider;
import app.domain.repository.DeviceInfoProvider;
import app.domain.usecase.HasPremiumUseCase;
import app.seldazo.PreviewHolder;
import app.gamescene.interactor.GameSceneFragmentInteractor;
import app.gl.shader.GameSceneGLRenderer;
import app.handler.di.PopupActionQueue;
import app.infosystem.trigger.SavedStateHandler;
import app.info.model.AnalyticsTracker;
import app.init.AppRouter;
import app.ui.base.ScreenRouter;
import javax.inject.Provider;

public final class GameSceneFactoryProvider implements a {
    /**
     * Each field holds a source, not a value, and is read only to be forwarded to the factory.
     */
    public final a<RequestProvider> dispatchers ;
    public final a<GameSceneFragmentInteractor> gameRepository ;
    public final a<GameLogic> gameState ;
    public final a<ScreenRouter> globalRouter ;
    public final a<AppRouter> router ;
    public final a<GameSceneGLRenderer> boardStore ;
    public final a<PreviewHolder> gameArgs ;
    public final a<FocusListener> gameController ;
    public final a<SavedStateHandler> soundPlayer ;
    public final a<ClockRepository> levelProvider ;
    public final a<FragmentStateHost> timerProvider ;
    public final a<ClockRepository> progressProvider ;
    public final a<AnalyticsTracker> paletteProvider ;
    public final a<PopupActionQueue> analyticsProvider ;
    public final a<TaskHandler> billingProvider ;
    public final a<app.domain.device.AnalyticsTracker> promptProvider ;
    public final a<HasPremiumUseCase> colorProvider ;
    public final a<GameSceneFragment.Args> fragmentArgs ;
    public final a<RemoteConfigSource> rewardProvider ;
    public final a<DeviceInfoProvider> boardLayoutProvider ;

    /**
     * The parameter order is repeated unchanged in the GameSceneFactory call. Two ClockRepository
     * sources, and two AnalyticsTracker types from different packages, mean a swap would still
     * compile.
     */
    public GameSceneFactoryProvider(
            
            a<RequestProvider> dispatchers,
            a<GameSceneFragmentInteractor> gameRepository ,
            a<GameLogic> gameState ,
            a<ScreenRouter> globalRouter ,
            a<AppRouter> router ,
            a<GameSceneGLRenderer> boardStore ,
            a<PreviewHolder> gameArgs ,
            a<FocusListener> gameController ,
            a<SavedStateHandler> soundPlayer ,
            a<ClockRepository> levelProvider ,
            a<FragmentStateHost> timerProvider ,
            a<ClockRepository> progressProvider ,
            a<AnalyticsTracker> paletteProvider ,
            a<PopupActionQueue> analyticsProvider ,
            a<TaskHandler> billingProvider ,
            a<app.domain.device.AnalyticsTracker> promptProvider ,
            a<HasPremiumUseCase> colorProvider ,
            a<GameSceneFragment.Args> fragmentArgs ,
            a<RemoteConfigSource> rewardProvider ,
            a<DeviceInfoProvider> boardLayoutProvider 
    ) {
        this.dispatchers = dispatchers ;
        this.gameRepository = gameRepository ;
        this.gameState = gameState ;
        this.globalRouter = globalRouter ;
        this.router = router ;
        this.boardStore = boardStore ;
        this.gameArgs = gameArgs ;
        this.gameController = gameController ;
        this.soundPlayer = soundPlayer ;
        this.levelProvider = levelProvider ;
        this.timerProvider = timerProvider ;
        this.progressProvider = progressProvider ;
        this.paletteProvider = paletteProvider ;
        this.analyticsProvider = analyticsProvider ;
        this.billingProvider = billingProvider ;
        this.promptProvider = promptProvider ;
        this.colorProvider = colorProvider ;
        this.fragmentArgs = fragmentArgs ;
        this.rewardProvider = rewardProvider ;
        this.boardLayoutProvider = boardLayoutProvider ;
    }

    /**
     * Every get returns a new GameSceneFactory. Factories from separate calls share the same
     * source objects, so any sharing of the resolved values depends on those sources.
     */
    @Override public Object get() {
        // Because the arguments are sources rather than values, this call does no resolving;
        // GameSceneFactory's constructor only assigns fields.
        return new GameSceneFactory(
              
              dispatchers,
              gameRepository,
              gameState,
              globalRouter,
              router,
              boardStore,
              gameArgs,
              gameController,
              soundPlayer,
              levelProvider,
              timerProvider,
              progressProvider,
              paletteProvider,
              analyticsProvider,
              billingProvider,
              promptProvider,
              colorProvider,
              fragmentArgs,
              rewardProvider,
              boardLayoutProvider
          );
    }
}
