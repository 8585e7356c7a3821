/*
 * Builds a fresh AnalyticsEventConstructor on every get() from a SessionData, an AppSessionStore
 * and an AdShownCounter, each pulled from its own provider at that moment; the factory keeps only
 * the three providers and never the built object.
 */
package app.analytics.events;

import analytics.config.AnalyticsComponent.AdShownCounter;
import app.domain.repository.AppSessionStore;
import app.domain.repository.SessionData;
import javax.inject.Provider;

public final class ColoringSessionFactory implements Provider {
    public final Provider<SessionData> imageRepoProvider;
    public final Provider<AppSessionStore> settingsProvider;
    public final Provider<AdShownCounter> gameDataProvider;

    public ColoringSessionFactory(Provider<SessionData> imageRepoProvider, Provider<AppSessionStore> settingsProvider, Provider<AdShownCounter> gameDataProvider) {
        this.imageRepoProvider = imageRepoProvider;
        this.settingsProvider = settingsProvider;
        this.gameDataProvider = gameDataProvider;
    }

    @Override
    public Object get() {
        // The three values reach the constructor in the order SessionData, AppSessionStore,
        // AdShownCounter.
        return new AnalyticsEventConstructor(imageRepoProvider.get(), settingsProvider.get(), gameDataProvider.get());
    }
}
