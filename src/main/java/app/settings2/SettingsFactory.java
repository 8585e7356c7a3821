/*
 * Each get() reads a SettingsStore from settingsStoreProvider and wraps it in a new
 * SharedPrefsSettings, so repeated calls return distinct instances.
 */
package app.settings2;

import app.startup.data.SettingsStore;

public final class SettingsFactory implements v.a.a {
    public final v.a.a<SettingsStore> settingsStoreProvider;

    public SettingsFactory(v.a.a<SettingsStore> settingsStoreProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public Object get() {
        return new SharedPrefsSettings(settingsStoreProvider.get());
    }
}
