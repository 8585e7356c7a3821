/*
 * Each get() reads the CdnClientHolder from cdnClientHolderProvider and passes it to a new
 * ImageFetcher, so every call returns a fresh fetcher.
 */
package app.image.fetch;

import app.network.CdnClientHolder;

public final class SingleArgumentFactory implements v.a.a {
    public final v.a.a<CdnClientHolder> cdnClientHolderProvider;

    public SingleArgumentFactory(v.a.a<CdnClientHolder> cdnClientHolderProvider) {
        this.cdnClientHolderProvider = cdnClientHolderProvider;
    }

    @Override
    public Object get() {
        return new ImageFetcher(cdnClientHolderProvider.get());
    }
}
