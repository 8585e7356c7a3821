/*
 * Stateless event; EventDispatcher delivers it through listeners' visitSpecialPurposeSet callback.
 */
package consent.event;

public class DialogErrorEvent extends Event {
}
