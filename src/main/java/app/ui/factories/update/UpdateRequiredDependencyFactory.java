package app.ui.factories.update;

import javax.inject.Provider;

public final class UpdateRequiredDependencyFactory implements a {
    public final a<UpdateRequiredBase> sessionProvider;

    public UpdateRequiredDependencyFactory(a<UpdateRequiredBase> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // sessionProvider's get is not called here; the holder receives it wrapped.
        t.a lazy = t.d.b.a(this.sessionProvider);
        return new UpdateRequiredArgsHolder(lazy);
    }
}
