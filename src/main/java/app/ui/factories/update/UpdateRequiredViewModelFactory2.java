/*
 * Builds a new UpdateRequiredViewModelImpl on each get() from an UpdateRequiredArgsHolder and an
 * UpdateRequiredBase, fetched in that order.
 */
package app.ui.factories.update;

import javax.inject.Provider;

public final class UpdateRequiredViewModelFactory2 implements a {
    public final a<UpdateRequiredArgsHolder> dependencyProvider;
    public final a<UpdateRequiredBase> sessionProvider;

    public UpdateRequiredViewModelFactory2(a<UpdateRequiredArgsHolder> provider, a<UpdateRequiredBase> provider2) {
        this.dependencyProvider = provider;
        this.sessionProvider = provider2;
    }

    @Override
    public Object get() {
        UpdateRequiredArgsHolder argumentsHolder = this.dependencyProvider.get();
        // sessionProvider yields the UpdateRequiredBase passed as actions, and it is fetched fresh
        // here rather than through the holder's Lazy.
        UpdateRequiredBase actions = this.sessionProvider.get();
        return new UpdateRequiredViewModelImpl(argumentsHolder, actions);
    }
}
