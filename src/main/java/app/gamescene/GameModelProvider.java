/*
 * Constructs a PictureRenderer from a ScreenRouter, a RequestProvider, a GameLogic, a
 * GlyphPathSource and an Android Context. Each source is resolved once per get, and a new renderer
 * is returned every time.
 */
package app.gamescene;

import android.content.Context;

import app.core.RequestProvider;
import app.ui.base.ScreenRouter;
import javax.inject.Provider;

public final class GameModelProvider implements a {
    public final a<ScreenRouter> globalRouter;
    public final a<RequestProvider> dispatchers;
    public final a<GameLogic> gameState;
    public final a<GlyphPathSource> stateProvider;
    public final a<Context> contextProvider;

    /**
     * Keeps only the sources. get calls each one in field order, and the values go to the
     * renderer's constructor in that same order.
     */
    public GameModelProvider(

            a<ScreenRouter> globalRouter,
            a<RequestProvider> dispatchers,
            a<GameLogic> gameState,
            a<GlyphPathSource> stateProvider,
            a<Context> contextProvider
    ) {
        this.globalRouter = globalRouter;
        this.dispatchers = dispatchers;
        this.gameState = gameState;
        this.stateProvider = stateProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        ScreenRouter globalRouter = this.globalRouter.get();
        RequestProvider dispatchers = this.dispatchers.get();
        GameLogic gameState = this.gameState.get();
        GlyphPathSource stateProvider = this.stateProvider.get();
        Context context = contextProvider.get();

        // The Context is passed exactly as its source yields it, so the renderer holds whichever
        // Context that source supplies.
        return new PictureRenderer(
                globalRouter,
                dispatchers,
                gameState,
                stateProvider,
                context
        );
    }

}
