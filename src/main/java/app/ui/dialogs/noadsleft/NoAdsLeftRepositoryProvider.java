package app.ui.dialogs.noadsleft;

/**
 * Builds a new NoAdsLeftInteractor on each call.
 */
public final class NoAdsLeftRepositoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<NoAdsLeftArguments> sourceProvider;

    public NoAdsLeftRepositoryProvider(javax.inject.Provider<NoAdsLeftArguments> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public Object get() {
        // Passes the arguments provider through DoubleCheck.lazy instead of a resolved value.
        return new NoAdsLeftInteractor(dagger.internal.DoubleCheck.lazy(this.sourceProvider));
    }
}
