/*
 * Stateless event; EventDispatcher delivers it through listeners' visitNamespaceMap callback.
 */
package consent.event;

public class DialogDismissedEvent extends Event {
}
