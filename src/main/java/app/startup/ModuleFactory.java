/*
 * Builds a new ModuleFactoryResult on every get call by resolving five providers: the GDPR
 * manager, settings store, command dispatcher, session clock and ad session.
 */
package app.startup;

import app.core.ads.sdk.session.AdComponent;
import app.core.client.startup.repository.CommandDispatcher;
import app.core.client.startup.repository.SessionClock;
import app.domain.repository.SettingsStore;
import app.consent2.ConsentModule.GdprManager;

public final class ModuleFactory implements v.a.a {
    public final v.a.a<SettingsStore> settings;
    public final v.a.a<AdComponent.AdSession> analytics;
    public final v.a.a<GdprManager> resources;
    public final v.a.a<SessionClock> clock;
    public final v.a.a<CommandDispatcher> dispatcher;

    /**
     * resources holds the GdprManager provider and analytics holds the AdComponent.AdSession
     * provider. Each argument is stored in the field matching its type.
     */
    public ModuleFactory(v.a.a<GdprManager> provider, v.a.a<SettingsStore> provider2, v.a.a<CommandDispatcher> provider3, v.a.a<SessionClock> provider4, v.a.a<AdComponent.AdSession> provider5) {
        this.resources = provider;
        this.settings = provider2;
        this.dispatcher = provider3;
        this.clock = provider4;
        this.analytics = provider5;
    }

    @Override
    public Object get() {
        // All five providers are resolved at call time and passed in parameter order.
        return new ModuleFactoryResult(this.resources.get(), this.settings.get(), this.dispatcher.get(), this.clock.get(), this.analytics.get());
    }
}
