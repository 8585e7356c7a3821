package app.di.provider.resource;

import app.analytics.StringCodec;

/**
 * Builds a new LegalNotesViewModelImpl on each call.
 */
public final class ResourceProvider implements v.a.a {
    public final v.a.a<StringCodec> sourceProvider;

    public ResourceProvider(v.a.a<StringCodec> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public Object get() {
        // The string codec is fetched from its provider anew each time.
        return new LegalNotesViewModelImpl(this.sourceProvider.get());
    }
}
