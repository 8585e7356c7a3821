/*
 * Final event sent to visitPurposeMap; delivery then unregisters EventListenerAdapter listeners.
 */
package consent.event;

public final class OneTimeErrorEvent extends Event {
    public OneTimeErrorEvent(String msg) {

    }
}
