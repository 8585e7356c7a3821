/*
 * Supplies the value that the GameEndUi from its holder returns from getScope(), fetching that
 * view model again on each call.
 */
package app.inject.gameend;

import app.screens.ScopeProvider;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

public final class GameEndViewModelServiceProvider implements v.a.a {

	public final GameEndModule module;

	public final v.a.a<GameEndUi> viewModelProvider;

	public GameEndViewModelServiceProvider(GameEndModule module,
			v.a.a<GameEndUi> viewModelProvider) {

		this.module = module;
		this.viewModelProvider = viewModelProvider;
	}

	@Override
	public Object get() {
		GameEndModule module = this.module;
		ScopeProvider viewModel = this.viewModelProvider.get();
		Objects.requireNonNull(module);
		k.u.c.i.f(viewModel, "viewModel");
		d0 scope = viewModel.getScope();
		// A null scope is rejected here with NullPointerException carrying this message, so
		// callers never receive null.
		Objects.requireNonNull(scope, "Cannot return null from a non-@Nullable @Provides method");
		return scope;
	}
}
