package app.ui.dialogs.noadsleft;

/**
 * Builds a new NoAdsLeftInteractor on each call.
 */
public final class NoAdsLeftRepositoryProvider implements v.a.a {
    public final v.a.a<NoAdsLeftArguments> sourceProvider;

    public NoAdsLeftRepositoryProvider(v.a.a<NoAdsLeftArguments> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public Object get() {
        // Passes the arguments provider through t.d.b.a instead of a resolved value.
        return new NoAdsLeftInteractor(t.d.b.a(this.sourceProvider));
    }
}
