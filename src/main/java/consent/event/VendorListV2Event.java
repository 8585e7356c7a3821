/*
 * Stateless event; EventDispatcher delivers it through listeners' visitPurposeRef callback.
 */
package consent.event;

public class VendorListV2Event extends Event {
}
