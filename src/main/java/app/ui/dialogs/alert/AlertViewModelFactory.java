/*
 * Creates a new AlertViewModel on every get() from the AlertArguments fetched at that moment, so
 * nothing is cached here.
 */
package app.ui.dialogs.alert;

import javax.inject.Provider;

public final class AlertViewModelFactory implements a {
    public final a<AlertArguments> argumentsProvider;

    public AlertViewModelFactory(a<AlertArguments> argumentsProvider) {
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public Object get() {
        AlertArguments argumentsHolder = this.argumentsProvider.get();
        return new AlertViewModel(argumentsHolder);
    }
}
