/*
 * Each get() reads a GamePlayDataDao from gamePlayDataDaoProvider and passes it to a new
 * GamePlayDataLocalDataSource, returning a fresh instance per call.
 */
package app.wrapper.di;

import app.data.dao.GamePlayDataDao;

public final class WrapperFactory implements v.a.a {
    public final v.a.a<GamePlayDataDao> gamePlayDataDaoProvider;

    public WrapperFactory(v.a.a<GamePlayDataDao> gamePlayDataDaoProvider) {
        this.gamePlayDataDaoProvider = gamePlayDataDaoProvider;
    }

    @Override
    public Object get() {
        return new GamePlayDataLocalDataSource(gamePlayDataDaoProvider.get());
    }
}
