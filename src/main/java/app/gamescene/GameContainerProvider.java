/*
 * Exposes the GameSceneDataSource held in a GameContainer. get takes a container from the source
 * and reads its gameSceneDataSource field afresh on each call.
 */
package app.gamescene;

import java.util.Objects;

import app.seldazo.GameContainer;
import app.gamescene.interactor.GameSceneDataSource;
import javax.inject.Provider;

public final class GameContainerProvider implements a {
    public final EmptyMarker moduleInstance;
    public final a<GameContainer> gameContainerProvider;

    public GameContainerProvider(EmptyMarker moduleInstance, a<GameContainer> gameContainerProvider) {
        this.moduleInstance = moduleInstance;
        this.gameContainerProvider = gameContainerProvider;
    }

    @Override
    public Object get() {
        GameContainer container = gameContainerProvider.get();
        GameSceneDataSource dataSource = container.gameSceneDataSource;
        // Fails at once with a NullPointerException carrying this message if the container's field
        // is still null, instead of handing null on.
        Objects.requireNonNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
    }
}
