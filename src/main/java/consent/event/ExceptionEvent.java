/*
 * Stateless event; EventDispatcher delivers it through listeners' visitVendor callback.
 */
package consent.event;

public class ExceptionEvent extends Event {
}
