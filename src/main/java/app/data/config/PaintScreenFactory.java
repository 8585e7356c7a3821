/*
 * Creates a new RemoteConfigLocalDataSource on every get() from a SettingsDao and a Placeholder,
 * each taken from its provider during that call.
 */
package app.data.config;

import app.data.dao.SettingsDao;
import app.misc.Placeholder;
import javax.inject.Provider;

public final class PaintScreenFactory implements Provider {
    public final Provider<SettingsDao> shapeListProvider;
    public final Provider<Placeholder> paintStateProvider;

    public PaintScreenFactory(Provider<SettingsDao> shapeListProvider, Provider<Placeholder> paintStateProvider) {
        this.shapeListProvider = shapeListProvider;
        this.paintStateProvider = paintStateProvider;
    }

    @Override
    public Object get() {
        // SettingsDao is passed first and Placeholder second, matching the constructor.
        return new RemoteConfigLocalDataSource(shapeListProvider.get(), paintStateProvider.get());
    }
}
