/*
 * Shared stateless predicate that negates a Boolean input; a null input throws
 * NullPointerException on unboxing.
 */
package app.interstitial.filter;

import com.smaato.sdk.core.util.fi.Predicate;

public final class NotPredicate implements Predicate {
    public static final NotPredicate INSTANCE = new NotPredicate();

    @Override
    public final boolean test(Object object) {
        return !((Boolean)object);
    }
}
