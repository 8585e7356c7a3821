package app.ui.dialogs.noconnection;

/**
 * Builds a new NoConnectionInteractor on every call.
 */
public final class NoConnectionRepositoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<NoConnectionPopupSource> sourceProvider;

    public NoConnectionRepositoryProvider(javax.inject.Provider<NoConnectionPopupSource> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public Object get() {
        // The popup source provider is handed on through DoubleCheck.lazy, not resolved here.
        return new NoConnectionInteractor(dagger.internal.DoubleCheck.lazy(this.sourceProvider));
    }
}
