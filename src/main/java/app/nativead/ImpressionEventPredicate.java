/*
 * Shared stateless filter that passes a ViewabilityEvent only when its type is IMPRESSION and
 * rejects every other tracker type.
 */
package app.nativead;

import com.smaato.sdk.flow.Predicate1;

public final class ImpressionEventPredicate implements Predicate1 {
    public static final ImpressionEventPredicate INSTANCE = new ImpressionEventPredicate();

    @Override
    public final boolean test(Object object) {
        ViewabilityEvent event = (ViewabilityEvent)object;
        return ViewabilityEvent.Type.IMPRESSION == event.type();
    }
}
