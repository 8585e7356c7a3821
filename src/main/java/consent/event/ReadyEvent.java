/*
 * Stateless event; EventDispatcher delivers it through listeners' visitLegIntSet callback.
 */
package consent.event;

public class ReadyEvent extends Event {
}
