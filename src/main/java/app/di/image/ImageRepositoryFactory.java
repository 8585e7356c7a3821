/*
 * Returns a new DefaultHeaderInterceptor per get(); needing no inputs, the factory is shared
 * through InstanceHolder.INSTANCE.
 */
package app.di.image;

import javax.inject.Provider;

public final class ImageRepositoryFactory implements Provider {
    @Override
    public Object get() {
        return new DefaultHeaderInterceptor();
    }

    public static final class InstanceHolder {
        public static final ImageRepositoryFactory INSTANCE = new ImageRepositoryFactory();
    }
}
