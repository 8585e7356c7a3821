/*
 * Stateless event; EventDispatcher delivers it through listeners' visitSpecialFeature callback.
 */
package consent.event;

public class VendorListLoadedEvent extends Event {
}
