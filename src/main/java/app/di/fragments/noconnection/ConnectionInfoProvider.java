/*
 * Builds a new NoConnectionInteractor on each get(). The interactor receives a Dagger Lazy over
 * the Arguments provider, plus the SessionRepository resolved at once. DoubleCheck.lazy defers the
 * Arguments lookup until first use, then keeps that value.
 */
package app.di.fragments.noconnection;

import app.domain.repository.SessionRepository;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ConnectionInfoProvider implements Provider {

    public final Provider<Arguments> dependencyProvider;
    public final Provider<SessionRepository> stateProvider;

    public ConnectionInfoProvider(Provider<Arguments> dependencyProvider, Provider<SessionRepository> stateProvider) {
        this.dependencyProvider = dependencyProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public Object get() {
        return new NoConnectionInteractor(
                DoubleCheck.lazy(this.dependencyProvider), this.stateProvider.get()
        );
    }
}
