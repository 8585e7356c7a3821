/*
 * Stateless event that EventDispatcher delivers through each listener's visitVendorSet.
 */
package consent.event;

public class CancelEvent extends Event {
}
