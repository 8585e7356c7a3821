/*
 * Creates a GameLogicUi from a RequestProvider, a GlyphPathSource and a GameSceneDataSource. get
 * resolves the three sources in that order and returns a new instance on each call.
 */
package app.gamescene;

import app.core.RequestProvider;
import app.gamescene.interactor.GameSceneDataSource;
import javax.inject.Provider;

public final class ServiceProvider implements a {
    public final a<RequestProvider> dispatchers;
    public final a<GlyphPathSource> stateProvider;
    public final a<GameSceneDataSource> pieceProvider;

    public ServiceProvider(

            a<RequestProvider> dispatchers,
            a<GlyphPathSource> stateProvider,
            a<GameSceneDataSource> pieceProvider
    ) {
        this.dispatchers = dispatchers;
        this.stateProvider = stateProvider;
        this.pieceProvider = pieceProvider;
    }

    @Override
    public Object get() {
        final RequestProvider dispatchers = this.dispatchers.get();
        final GlyphPathSource state = stateProvider.get();
        final GameSceneDataSource piece = pieceProvider.get();
        // Nothing is cached here, so whether GameLogicUi instances share state depends entirely on
        // what the three sources return.
        return new GameLogicUi(dispatchers, state, piece);
    }
}
