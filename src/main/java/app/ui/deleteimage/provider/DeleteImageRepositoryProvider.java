package app.ui.deleteimage.provider;

/**
 * Builds a new DeleteImageInteractor on every call.
 */
public final class DeleteImageRepositoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<DeleteImageArguments> presenterProvider;

    public DeleteImageRepositoryProvider(javax.inject.Provider<DeleteImageArguments> provider) {
        this.presenterProvider = provider;
    }

    @Override
    public Object get() {
        // The arguments provider itself is passed on through DoubleCheck.lazy, not a value read from it.
        return new DeleteImageInteractor(dagger.internal.DoubleCheck.lazy(this.presenterProvider));
    }
}
