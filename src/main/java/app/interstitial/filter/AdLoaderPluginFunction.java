/*
 * Maps a presenter module to the AdLoaderPlugin registered under that module's DI name, using
 * DiAdLayer.tryGetOrNull on the stored DiConstructor. The result may be null, so callers must
 * handle that, and any input that is not an AdPresenterModuleInterface throws ClassCastException.
 */
package app.interstitial.filter;

import com.smaato.sdk.core.ad.AdLoaderPlugin;
import com.smaato.sdk.core.ad.DiAdLayer;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.core.util.fi.NullableFunction;

public final class AdLoaderPluginFunction implements NullableFunction {
    public final DiConstructor diConstructor;

    public AdLoaderPluginFunction(DiConstructor diConstructor) {
        this.diConstructor = diConstructor;
    }

    @Override
    public final Object apply(Object object) {
        DiConstructor diConstructor = this.diConstructor;
        return DiAdLayer.tryGetOrNull(diConstructor, ((AdPresenterModuleInterface)object).moduleDiName(), AdLoaderPlugin.class);
    }
}
