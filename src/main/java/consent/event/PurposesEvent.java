/*
 * Stateless event; EventDispatcher delivers it through listeners' visitSpecialPurpose callback.
 */
package consent.event;

public class PurposesEvent extends Event {
}
