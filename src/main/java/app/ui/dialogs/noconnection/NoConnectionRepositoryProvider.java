package app.ui.dialogs.noconnection;

/**
 * Builds a new NoConnectionInteractor on every call.
 */
public final class NoConnectionRepositoryProvider implements v.a.a {
    public final v.a.a<NoConnectionPopupSource> sourceProvider;

    public NoConnectionRepositoryProvider(v.a.a<NoConnectionPopupSource> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public Object get() {
        // The popup source provider is handed on through t.d.b.a, not resolved here.
        return new NoConnectionInteractor(t.d.b.a(this.sourceProvider));
    }
}
