/*
 * Exposes the GlyphPathSource held in a GameContainer. get takes a container from the source and
 * reads its glyphPathSource field afresh on each call.
 */
package app.gamescene;

import java.util.Objects;

import app.seldazo.GameContainer;
import javax.inject.Provider;

public final class GameContainerStateProvider implements a {
    public final EmptyMarker moduleInstance;
    public final a<GameContainer> gameContainerProvider;

    public GameContainerStateProvider(EmptyMarker moduleInstance, a<GameContainer> gameContainerProvider) {
        this.moduleInstance = moduleInstance;
        this.gameContainerProvider = gameContainerProvider;
    }

    @Override
    public Object get() {
        GameContainer container = gameContainerProvider.get();
        GlyphPathSource glyphPathSource = container.glyphPathSource;
        // Throws a NullPointerException with this message when the field is null, so callers never
        // receive a null GlyphPathSource.
        Objects.requireNonNull(glyphPathSource, "Cannot return null from a non-@Nullable @Provides method");
        return glyphPathSource;
    }
}
