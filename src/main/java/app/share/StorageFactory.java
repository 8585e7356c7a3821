/*
 * Each get() builds a new ShareManager from the Context and the ImageInteractor currently supplied
 * by the two provider fields, passed in that order. Nothing is stored, so every call gives a
 * separate instance.
 */
package app.share;

import android.content.Context;

import app.image.interactor.ImageInteractor;

public final class StorageFactory implements v.a.a {
    public final v.a.a<Context> contextProvider;

    public final v.a.a<ImageInteractor> imageInteractorProvider;

    public StorageFactory(v.a.a<Context> contextProvider,
            v.a.a<ImageInteractor> imageInteractorProvider) {
        this.contextProvider = contextProvider;
        this.imageInteractorProvider = imageInteractorProvider;
    }

    @Override
    public Object get() {
        return new ShareManager(contextProvider.get(), imageInteractorProvider.get());
    }
}
