/*
 * Assembles a DeleteImageViewModel from three providers: the DeleteImageInteractor, the
 * DeleteImageArguments and an ImageActionsConsumer.
 */
package app.ui.deleteimage.provider;

import app.imageactions.ImageActionsConsumer;

public final class DeleteImageControllerProvider implements v.a.a {
    public final v.a.a<DeleteImageInteractor> presenterProvider;
    public final v.a.a<DeleteImageArguments> repositoryProvider;
    public final v.a.a<ImageActionsConsumer> viewModelProvider;

    public DeleteImageControllerProvider(v.a.a<DeleteImageInteractor> provider, v.a.a<DeleteImageArguments> provider2, v.a.a<ImageActionsConsumer> provider3) {
        this.presenterProvider = provider;
        this.repositoryProvider = provider2;
        this.viewModelProvider = provider3;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the interactor, arguments and consumer are
        // resolved in that order, and each call makes a new view model.
        return new DeleteImageViewModel(this.presenterProvider.get(), this.repositoryProvider.get(), this.viewModelProvider.get());
    }
}
