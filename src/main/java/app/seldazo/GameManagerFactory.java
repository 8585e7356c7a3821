/*
 * Looks up the GameContainer whose id is the gameId in the SeldaZo fragment's args, asking the
 * SeldaZoManager fetched at the same call.
 */
package app.seldazo;

import com.garvolor.colorbynumber.ui.seldazo.SeldaZoFragment;

import java.util.Objects;

public final class GameManagerFactory implements v.a.a {
  public final SeldaZoConstants module;

  public final v.a.a<SeldaZoManager> gameManagerProvider;

  public final v.a.a<SeldaZoFragment.Args> argsProvider;

  public GameManagerFactory(SeldaZoConstants module,
      v.a.a<SeldaZoManager> gameManagerProvider, v.a.a<SeldaZoFragment.Args> argsProvider) {
    this.module = module;
    this.gameManagerProvider = gameManagerProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public Object get() {
    SeldaZoManager gameManager = gameManagerProvider.get();
    SeldaZoFragment.Args args = argsProvider.get();
    GameContainer game = gameManager.getGame(args.gameId);
    // When getGame returns null, this throws NullPointerException with this message instead of
    // handing null on.
    Objects.requireNonNull(game, "Cannot return null from a non-@Nullable @Provides method");
    return game;
  }
}
