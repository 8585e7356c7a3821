/*
 * Creates a new VerifyPurchaseRemoteDataSource on each get(), handing it the AppApi that the
 * stored provider returns at that call.
 */
package app.billing;

import app.di.image.AppApi;
import javax.inject.Provider;

public final class ShapeListFactory implements Provider {
    public final Provider<AppApi> shapeRepoProvider;

    public ShapeListFactory(Provider<AppApi> shapeRepoProvider) {
        this.shapeRepoProvider = shapeRepoProvider;
    }

    @Override
    public Object get() {
        return new VerifyPurchaseRemoteDataSource(shapeRepoProvider.get());
    }
}
