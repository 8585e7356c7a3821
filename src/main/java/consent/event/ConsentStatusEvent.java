/*
 * Stateless event; EventDispatcher delivers it through listeners' visitPurpose callback.
 */
package consent.event;

public class ConsentStatusEvent extends Event {
}
