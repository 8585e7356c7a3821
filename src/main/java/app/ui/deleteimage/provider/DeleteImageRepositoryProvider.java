package app.ui.deleteimage.provider;

/**
 * Builds a new DeleteImageInteractor on every call.
 */
public final class DeleteImageRepositoryProvider implements v.a.a {
    public final v.a.a<DeleteImageArguments> presenterProvider;

    public DeleteImageRepositoryProvider(v.a.a<DeleteImageArguments> provider) {
        this.presenterProvider = provider;
    }

    @Override
    public Object get() {
        // The arguments provider itself is passed on through t.d.b.a, not a value read from it.
        return new DeleteImageInteractor(t.d.b.a(this.presenterProvider));
    }
}
