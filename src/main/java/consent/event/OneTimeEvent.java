/*
 * Event sent to visitVendorMap; delivery then unregisters EventListenerAdapter listeners.
 */
package consent.event;

public class OneTimeEvent extends Event {
}
