/*
 * Builds a LegalNotesViewModelImpl around a StringCodec; get resolves the codec each time, so
 * every call returns a new instance.
 */
package app.di.provider.resource;

import app.analytics.StringCodec;

public final class ResourceProvider implements javax.inject.Provider {
    public final javax.inject.Provider<StringCodec> sourceProvider;

    public ResourceProvider(javax.inject.Provider<StringCodec> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public Object get() {
        return new LegalNotesViewModelImpl(this.sourceProvider.get());
    }
}
