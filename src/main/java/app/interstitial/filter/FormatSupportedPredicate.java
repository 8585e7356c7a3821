/*
 * Filters presenter modules, passing only those that report support for the stored AdFormat with
 * InterstitialAdPresenter as the presenter type. Any input that is not an
 * AdPresenterModuleInterface throws ClassCastException.
 */
package app.interstitial.filter;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.core.util.fi.Predicate;

public final class FormatSupportedPredicate implements Predicate {
    public final AdFormat format;

    public FormatSupportedPredicate(AdFormat adFormat) {
        this.format = adFormat;
    }

    @Override
    public final boolean test(Object object) {
        AdFormat adFormat = this.format;
        return ((AdPresenterModuleInterface)object).isFormatSupported(adFormat, InterstitialAdPresenter.class);
    }
}
