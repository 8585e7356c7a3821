/*
 * Constructs a new RestartImageViewModel on each get() from an ImageActionsConsumer, a
 * RestartImageInteractor and a ClickedImageProvider, each resolved at call time from its stored
 * provider.
 */
package app.di.restartimage;

import app.imageactions.ImageActionsConsumer;
import javax.inject.Provider;

public final class RestartImageViewModelFactory2 implements Provider<RestartImageViewModel> {

    public final Provider<ImageActionsConsumer> resourceProvider;
    public final Provider<RestartImageInteractor> useCaseProvider;
    public final Provider<ClickedImageProvider> listenerProvider;

    public RestartImageViewModelFactory2(Provider<ImageActionsConsumer> resourceProvider,
                                         Provider<RestartImageInteractor> useCaseProvider,
                                         Provider<ClickedImageProvider> listenerProvider) {
        this.resourceProvider = resourceProvider;
        this.useCaseProvider = useCaseProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public RestartImageViewModel get() {
        // Arguments go positionally in constructor order, with one get() per provider per call.
        // Nothing is retained between calls, so every view model receives whatever the providers
        // return then.
        return new RestartImageViewModel(
                resourceProvider.get(),
                useCaseProvider.get(),
                listenerProvider.get()
        );
    }
}
